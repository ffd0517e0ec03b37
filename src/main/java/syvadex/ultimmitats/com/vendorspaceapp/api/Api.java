/*
 * Declares the server's REST calls for Retrofit; each method returns a Call that the caller
 * enqueues. Paths are relative to the client's base URL. Authorization takes the full header
 * value, which the screens build as "Bearer " plus the stored access token. The calls that also
 * carry HEADER_DEVICE take that value from the caller. Retrofit leaves a null @Query parameter out
 * of the URL, while int parameters are always sent.
 */
package syvadex.ultimmitats.com.vendorspaceapp.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import syvadex.ultimmitats.com.vendorspaceapp.model.AddDelegateResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.AllUsersResponseModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.ChartsInfoResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.DelegateReqeustModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetMinVersionRequest;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetUserNotificationsResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.GetUserRolesRequest;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceDetailsDataResponce;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceDetailsResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceListResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.LoginResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpTypeIdResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.RegisterTokenModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.SubmitInvoiceModel;
import syvadex.ultimmitats.com.vendorspaceapp.model.UserDelegatesResponse;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

/**
 * The PortalAPI calls, relative to the base URL (".../PortalAPI/api/"). Paging indexes start at 1
 * (0 also means the first page).
 */
public interface Api {

    /**
     * Carries no authorization header, so it can be called before anyone has logged in.
     */
    @GET("settings/minAppVersion")
    Call<GetMinVersionRequest> getMinAppVersionToUpdate();

    // OAuth password grant
    @FormUrlEncoded
    @POST("token")
    Call<LoginResponse> userLogin(@Header(AppConstants.HEADER_DEVICE) String device,
                                  @Field("username") String userName,
                                  @Field("password") String password,
                                  @Field("grant_type") String grantType);

    /**
     * searchBy narrows the list, and pageSize and pageIndex are ints, so every request states its
     * page.
     */
    @GET("invoices")
    Call<InvoiceListResponse> getUserInvoices(@Header(AppConstants.HEADER_DEVICE) String device,
                                              @Header("Authorization") String authorization,
                                              @Query("userId") int userId,
                                              @Query("pageSize") int pageSize,
                                              @Query("pageIndex") int pageIndex,
                                              @Query("searchBy") String searchBy);

    /**
     * Each filter is a String query, so a null filter is left out of the URL. Content-Type is
     * passed as a plain header because this GET has no body.
     */
    @GET("invoices/search")
    Call<InvoiceListResponse> advanceInvoicesSearch(@Header(AppConstants.HEADER_DEVICE) String device,
                                                    @Header("Authorization") String authorization,
                                                    @Query("userId") int userId,
                                                    @Header("Content-Type") String contentType,
                                                    @Query("invoiceNo") String invoiceNo,
                                                    @Query("dateFrom") String dateFrom,
                                                    @Query("dateTo") String dateTo,
                                                    @Query("docType") String docType,
                                                    @Query("docNumber") String docNumber,
                                                    @Query("supplier") String supplier,
                                                    @Query("currency") String currency,
                                                    @Query("status") String status,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("pageIndex") int pageIndex);

    /**
     * Returns the data the detail screen edits in place and later posts back through
     * submitInvoice.
     */
    @GET("invoices/details")
    Call<InvoiceDetailsResponse> getInvoiceDetails(@Header(AppConstants.HEADER_DEVICE) String device,
                                                   @Header("Authorization") String authorization,
                                                   @Query("invoiceId") int invoiceId);

    /**
     * Gson serializes the whole edited details object as the body, including attachments added on
     * the device with their base64 content.
     */
    @POST("invoices/submit")
    Call<SubmitInvoiceModel> submitInvoice(@Header(AppConstants.HEADER_DEVICE) String device,
                                           @Header("Authorization") String authorization,
                                           @Body InvoiceDetailsDataResponce details);

    // the attachment's base64 content as plain text
    @GET("attachments")
    Call<String> getAttachmentByIdCall(@Header("Authorization") String authorization,
                                       @Query("id") String id);

    /**
     * typeId selects which lookup list comes back; the invoice detail screen asks for type 5 with
     * page size 50 and index 0.
     */
    @GET("lookups")
    Call<LookUpTypeIdResponse> getType(@Header("Authorization") String authorization,
                                       @Query("typeId") int typeId,
                                       @Query("pageSize") int pageSize,
                                       @Query("pageIndex") int pageIndex);

    /**
     * Takes no user id, only the token, so the same list comes back for any caller the server
     * accepts.
     */
    @GET("users")
    Call<AllUsersResponseModel> getAllUsers(@Header("Authorization") String authorization);

    @GET("users/roles")
    Call<GetUserRolesRequest> getUserRoles(@Header("Authorization") String authorization,
                                           @Query("userId") int userId);

    @GET("delegates")
    Call<UserDelegatesResponse> getUserDelegates(@Header("Authorization") String authorization,
                                                 @Query("userId") int userId);

    /**
     * Sends the new delegation as a JSON body and carries the device header together with the
     * token.
     */
    @POST("delegates")
    Call<AddDelegateResponse> addDelegateUpdated(@Header(AppConstants.HEADER_DEVICE) String device,
                                                 @Header("Authorization") String authorization,
                                                 @Body DelegateReqeustModel delegate);

    /**
     * The profile screen treats a 401 reply from this call as an ended session and returns to
     * login.
     */
    @GET("charts")
    Call<ChartsInfoResponse> getUserCharts(@Header("Authorization") String authorization,
                                           @Query("userId") int userId);

    /**
     * The invoice list screen loads only page 1 of this list.
     */
    @GET("notifications")
    Call<GetUserNotificationsResponse> getUserNotifications(@Header("Authorization") String authorization,
                                                            @Query("userId") int userId,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("pageIndex") int pageIndex);

    /**
     * Call<Void> has no body to parse, so callers look only at the status code.
     */
    @POST("notifications/registerToken")
    Call<Void> registerToken(@Header("Authorization") String authorization,
                             @Body RegisterTokenModel model);

    /**
     * Takes the same model as registerToken, so the token string that was registered is the one to
     * send here.
     */
    @POST("notifications/unregisterToken")
    Call<Void> unRegisterToken(@Header("Authorization") String authorization,
                               @Body RegisterTokenModel model);
}
