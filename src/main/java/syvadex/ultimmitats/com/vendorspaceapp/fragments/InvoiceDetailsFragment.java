/*
 * Loads and edits one invoice through two chained requests. onCreateView reads the invoice id
 * argument and fetches the attachment lookup types into Globals, and only that callback goes on to
 * request the details. showInvoiceDetails keeps the server's InvoiceDetailsDataResponce in
 * mInvoiceDetails. Item taps, accept all and reject all, the date pickers and camera photos all
 * write into that same object, and submit posts it back whole. A successful submit requests the
 * details again, which rebuilds every adapter from the new response. The adapters call back
 * through the interfaces this fragment implements.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.CommentItemAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.InvoiceAttachmentAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.InvoiceItemAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Attachment;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceDetails;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceDetailsDataResponce;
import syvadex.ultimmitats.com.vendorspaceapp.model.InvoiceDetailsResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.Item;
import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpTypeIdResponse;
import syvadex.ultimmitats.com.vendorspaceapp.model.SubmitInvoiceModel;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AdapterProgressBarInterface;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DateFormater;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.ItemOnClickListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.OpenWebViewClickInterface;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.WaitingDialog;

/**
 * One invoice from the server: its header, items to accept or reject, accept dates, attachments
 * with a preview and a camera button, comment and workflow history, and the submit of the
 * decision. The actions are offered only while the invoice waits for approval (status 9).
 */
public class InvoiceDetailsFragment extends Fragment implements View.OnClickListener,
        ItemOnClickListener, AdapterProgressBarInterface, OpenWebViewClickInterface {

    /**
     * The key InvoiceDetailActivity stores the id under; if the bundle lacks it, getInt yields 0.
     */
    public static final String ARG_INVOICE_ID = "invoiceId";
    private static final String TAG = InvoiceDetailsFragment.class.getSimpleName();
    // lookup type of the attachment types that both attachment adapters name
    private static final int LOOKUP_TYPE_ATTACHMENT = 5;

    @BindView(R.id.textView_supplier_name)
    TextView mSupplierNameTextView;
    @BindView(R.id.textView_invoice_date)
    TextView mInvoiceDateTextView;
    @BindView(R.id.editText_from_date)
    EditText mFromDateEditText;
    @BindView(R.id.editText_to_date)
    EditText mToDateEditText;
    @BindView(R.id.frameLayout_from_date)
    FrameLayout mFromDateFrameLayout;
    @BindView(R.id.frameLayout_to_date)
    FrameLayout mToDateFrameLayout;
    @BindView(R.id.button_submit)
    Button mSubmitButton;
    @BindView(R.id.textView_invoice_price)
    TextView mInvoicePriceTextView;
    @BindView(R.id.textView_invoice_cur)
    TextView mInvoiceCurranceyTextView;
    @BindView(R.id.recyclerView_items)
    RecyclerView mItemsRecyclerView;
    @BindView(R.id.recyclerView_attachment)
    RecyclerView mAttachmentRecyclerView;
    @BindView(R.id.textView_invoice_status)
    TextView mInvoiceStatusTextView;
    @BindView(R.id.textView_invoice_no)
    TextView mInvoiceNoTextView;
    @BindView(R.id.linearLayout_accept_all)
    LinearLayout mAcceptAllLinearLayout;
    @BindView(R.id.imageView_action_accept_all)
    ImageView mAcceptAllImageView;
    @BindView(R.id.linearLayout_reject_all)
    LinearLayout mRejectAllLinearLayout;
    @BindView(R.id.imageView_reject)
    ImageView mRejectImageView;
    @BindView(R.id.add_attachment_fab)
    FloatingActionButton mAddAttachmentFloatingActionButton;
    @BindView(R.id.webView_preview_attachment)
    WebView mPreviewAttachmentWebView;
    @BindView(R.id.recyclerView_workFlow_history)
    RecyclerView mWorkFlowHistoryRecyclerView;
    @BindView(R.id.linearLayout_workFlow_history)
    LinearLayout mWorkFlowHistoryLinearLayout;
    @BindView(R.id.relativeLayout_workFlow_history)
    RelativeLayout mWorkFlowHistoryRelativeLayout;
    @BindView(R.id.relativeLayout_comment_history)
    RelativeLayout mCommentHistoryRelativeLayout;
    @BindView(R.id.linearLayout_comment_history)
    LinearLayout mCommentHistoryLinearLayout;
    @BindView(R.id.recyclerView_comments_history)
    RecyclerView mCommentHistoryRecyclerView;

    /**
     * Kept from onAttach, which runs before onCreateView, because the dialogs, toasts and adapters
     * all need a Context.
     */
    private Activity mActivity;
    /**
     * The application object cast to Globals; it holds the attachment lookup list and the
     * all-accepted and all-rejected flags app-wide, so these outlive this fragment.
     */
    private Globals globals;
    private WaitingDialog mWaitingDialog;
    /**
     * The invoice whose details are requested and reloaded; camera attachments are stamped with
     * it.
     */
    private int mInvoiceId;
    /**
     * What the server sent; the screen edits it in place and sends it back on submit.
     */
    private InvoiceDetailsDataResponce mInvoiceDetails;
    /**
     * Rebuilt on each details response and null until the first one, so accept all and reject all
     * need the details loaded.
     */
    private InvoiceItemAdapter mInvoiceItemAdapter;
    private InvoiceAttachmentAdapter mInvoiceAttachmentAdapter;
    /**
     * One calendar is shared by both pickers: each dialog opens on the last day picked in either
     * field, or on today before any pick.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity for the picker dialogs and the Globals lookup.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_details, container, false);
        ButterKnife.bind(this, view);
        // The manifest's application class must be Globals, or this cast throws
        // ClassCastException.
        globals = (Globals) mActivity.getApplicationContext();
        // Needs the arguments bundle the hosting activity sets; without one, getArguments returns
        // null.
        mInvoiceId = getArguments().getInt(ARG_INVOICE_ID);
        mItemsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAttachmentRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mCommentHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mWorkFlowHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // All the action views route to onClick, which tells them apart by view id.
        mAcceptAllLinearLayout.setOnClickListener(this);
        mRejectAllLinearLayout.setOnClickListener(this);
        mFromDateFrameLayout.setOnClickListener(this);
        mToDateFrameLayout.setOnClickListener(this);
        mAddAttachmentFloatingActionButton.setOnClickListener(this);
        mCommentHistoryRelativeLayout.setOnClickListener(this);
        mWorkFlowHistoryRelativeLayout.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        // The attachment adapter names each attachment's type from this lookup, so the details
        // are asked for once it is in Globals.
        sendGetAttachmentTypes();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Views with no matching case do nothing.
        switch (v.getId()) {
            case R.id.linearLayout_accept_all:
                // Both bulk actions write into mInvoiceDetails, so they assume the details have
                // loaded; their views are shown only after that.
                setAllItemsAction(AppConstants.STATUS_ACTION_ACCEPT);
                break;
            case R.id.linearLayout_reject_all:
                setAllItemsAction(AppConstants.STATUS_ACTION_REJECT);
                break;
            case R.id.frameLayout_from_date:
                showDatePicker(mFromDateEditText);
                break;
            case R.id.frameLayout_to_date:
                showDatePicker(mToDateEditText);
                break;
            case R.id.add_attachment_fab:
                // No output URI is passed, so the camera returns only a thumbnail Bitmap in the
                // "data" extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), AppConstants.REQUEST_TAKE_PHOTO);
                break;
            case R.id.relativeLayout_comment_history:
                toggleVisibility(mCommentHistoryLinearLayout);
                break;
            case R.id.relativeLayout_workFlow_history:
                toggleVisibility(mWorkFlowHistoryLinearLayout);
                break;
            case R.id.button_submit:
                sendSubmitInvoice();
                break;
        }
    }

    private void toggleVisibility(View view) {
        // Uses GONE rather than INVISIBLE, so a collapsed history takes no space in the layout.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void setAllItemsAction(int action) {
        // Overwrites every item's action, then rebinds the rows and recomputes the icons and flags
        // exactly as a single tap does.
        for (Item item : mInvoiceDetails.getItems()) {
            item.setAction(action);
        }
        mInvoiceItemAdapter.notifyDataSetChanged();
        onItemClickListener(action);
    }

    /**
     * Called by the item adapter after every accept or reject tap (and after accept all / reject
     * all): the all-icons and Globals' flags follow the items.
     */
    @Override
    public void onItemClickListener(int action) {
        // Both start true and are combined with &= for each item, so an empty item list counts as
        // all accepted and all rejected at once. Example: actions ACCEPT, ACCEPT, REJECT give
        // acceptedAll false on the third item and rejectedAll false on the first.
        boolean acceptedAll = true, rejectedAll = true;
        for (Item item : mInvoiceDetails.getItems()) {
            acceptedAll &= item.getAction() == AppConstants.STATUS_ACTION_ACCEPT;
            rejectedAll &= item.getAction() == AppConstants.STATUS_ACTION_REJECT;
        }
        // The result depends only on the items' actions, not on the argument, so any caller gets
        // the same state.
        globals.setAcceptedAll(acceptedAll);
        globals.setRejectedAll(rejectedAll);
        mAcceptAllImageView.setImageResource(acceptedAll ? R.drawable.accept_icon_resizer : R.mipmap.circuled_accept);
        mRejectImageView.setImageResource(rejectedAll ? R.drawable.ic_reject_icon_resizer : R.drawable.ic_cancel);
    }

    /**
     * The picked day goes into the details as "yyyy-MM-dd'T'00:00:00" and shows as yyyy-MM-dd.
     */
    private void showDatePicker(final EditText dateEditText) {
        new DatePickerDialog(mActivity, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker's month is zero-based, like Calendar's, so it is passed unchanged.
                // The calendar keeps its time of day, which the pattern then ignores.
                calendar.set(year, month, dayOfMonth);
                // Locale.US keeps ASCII digits whatever the device locale, and the time is literal
                // text, so every stored date is midnight.
                String date = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(calendar.getTime());
                // The field is told apart by reference to the EditText passed to showDatePicker;
                // any other field is treated as the to date.
                if (dateEditText == mFromDateEditText) {
                    mInvoiceDetails.getInvoiceDetails().setAcceptFromDate(date);
                } else {
                    mInvoiceDetails.getInvoiceDetails().setAcceptToDate(date);
                }
                // The stored value goes through the same readable formatting the server's dates
                // get, so the fields look alike.
                dateEditText.setText(readableDate(date));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * On a ParseException the raw string is shown instead, so an unexpected server format still
     * appears in the field.
     */
    private String readableDate(String date) {
        try {
            return DateFormater.convertDateToReadable(date);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Shows an attachment's base64 content in the preview: a local one's own content, or what the
     * server sent for the others. The type comes from the file's extension.
     */
    @Override
    public void openWebViewClickInterface(String content, String fileExtension, String fileName, String mimeType, int source) {
        Log.d(TAG, "openWebViewClickInterface:fileName: " + fileName + " source: " + source);
        // loadData with "base64" makes the WebView decode the content itself. The MIME type comes
        // from the lowercased extension, so "PDF" and "pdf" both match, and an unknown extension
        // gives a null type. fileExtension must not be null.
        mPreviewAttachmentWebView.loadData(content,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase(Locale.US)), "base64");
    }

    /**
     * The camera's thumbnail becomes a new local attachment (source 2) with base64 JPEG content.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled capture adds nothing.
        if (requestCode == AppConstants.REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the whole compressed byte array becomes the
            // attachment's content.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Attachment attachment = new Attachment();
            attachment.setSource(2);
            attachment.setInvoiceID(mInvoiceId);
            // Takes the first lookup type. An empty list throws IndexOutOfBoundsException, which
            // is the state left when the lookup reply had no body.
            attachment.setAttachmentTypeID(globals.getLookUpIdTypes().get(0).getId());
            // The millisecond timestamp gives each photo taken in a session its own file name.
            attachment.setFileName("IMG_" + System.currentTimeMillis() + ".jpg");
            attachment.setFileExtention("jpg");
            attachment.setMimiType("image/jpeg");
            // NO_WRAP leaves out line breaks, so the content is a single base64 string.
            attachment.setFileContent(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
            // Added to the details that submit posts; notifyDataSetChanged then asks the
            // attachment list to redraw.
            mInvoiceDetails.getAttachments().add(attachment);
            mInvoiceAttachmentAdapter.notifyDataSetChanged();
        }
    }

    private void sendGetAttachmentTypes() {
        showProgress();
        // Fetches up to 50 attachment types in one request.
        RetrofitClient.getInstance().getApi().getType(getToken(), LOOKUP_TYPE_ATTACHMENT, 50, 0)
                .enqueue(new Callback<LookUpTypeIdResponse>() {
                    @Override
                    public void onResponse(Call<LookUpTypeIdResponse> call, Response<LookUpTypeIdResponse> response) {
                        // Any reply, even an error code with no body, stores a list and goes on to
                        // the details; a missing body stores an empty list rather than null.
                        hideProgress();
                        globals.setLookUpIdTypes(response.body() != null
                                ? response.body().getLookUpIdType() : new ArrayList<>());
                        sendGetInvoiceDetails();
                    }

                    // After a network failure the details are never requested, so the screen stays
                    // empty.
                    @Override
                    public void onFailure(Call<LookUpTypeIdResponse> call, Throwable t) {
                        hideProgress();
                        showFailure(t);
                    }
                });
    }

    private void sendGetInvoiceDetails() {
        showProgress();
        // Sends the device header along with the bearer token, like submit.
        RetrofitClient.getInstance().getApi().getInvoiceDetails(AppSharedMethod.getDevice(), getToken(), mInvoiceId)
                .enqueue(new Callback<InvoiceDetailsResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceDetailsResponse> call, Response<InvoiceDetailsResponse> response) {
                        hideProgress();
                        // Both the body and its data must be present. Otherwise the server's
                        // requestError is shown when a body came back, and a generic message when
                        // it did not.
                        if (response.body() != null && response.body().getInvoiceDetailsDataResponce() != null) {
                            showInvoiceDetails(response.body().getInvoiceDetailsDataResponce());
                        } else {
                            Toast.makeText(mActivity, response.body() != null ? response.body().getRequestError()
                                    : getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceDetailsResponse> call, Throwable t) {
                        hideProgress();
                        showFailure(t);
                    }
                });
    }

    private void showInvoiceDetails(InvoiceDetailsDataResponce invoiceDetails) {
        // Keeps the server's object itself, so later edits land in exactly what submit sends.
        mInvoiceDetails = invoiceDetails;
        InvoiceDetails invoice = invoiceDetails.getInvoiceDetails();
        mInvoiceNoTextView.setText(invoice.getInvoiceNo());
        mSupplierNameTextView.setText(invoice.getSupplierName());
        mInvoiceDateTextView.setText(readableDate(invoice.getInvoiceDate()));
        // "#,###.00" groups thousands and always prints two decimals with the default locale's
        // symbols; in an English locale 1234.5 shows as 1,234.50, and 0.5 shows as .50 because no
        // integer digit is required.
        mInvoicePriceTextView.setText(new DecimalFormat("#,###.00").format(invoice.getTotal()));
        mInvoiceCurranceyTextView.setText(invoice.getCurrencyEn());
        mInvoiceStatusTextView.setText(invoice.getStatusEn());
        mFromDateEditText.setText(readableDate(invoice.getAcceptFromDate()));
        mToDateEditText.setText(readableDate(invoice.getAcceptToDate()));
        // A new item adapter is built for each response, so a reload after submit shows the items
        // as the server now has them.
        mInvoiceItemAdapter = new InvoiceItemAdapter(mActivity, invoiceDetails.getItems(), invoice.getCurrencyEn(), this);
        mItemsRecyclerView.setAdapter(mInvoiceItemAdapter);
        mInvoiceAttachmentAdapter = new InvoiceAttachmentAdapter(mActivity, invoiceDetails.getAttachments(), this, this, this);
        mAttachmentRecyclerView.setAdapter(mInvoiceAttachmentAdapter);
        mCommentHistoryRecyclerView.setAdapter(new CommentItemAdapter(invoiceDetails.getComments()));
        mWorkFlowHistoryRecyclerView.setAdapter(new CommentItemAdapter(invoiceDetails.getWorkflowHistory()));
        // Run once with no tap, so the all-icons and the Globals flags match the freshly loaded
        // items.
        onItemClickListener(0);
        // Any other status hides the actions and disables the pickers, so a decided invoice shows
        // as read-only.
        boolean waitingApproval = invoice.getStatus() == AppConstants.STATUS_INVOICE_WAITING_APPROVAL;
        int actionsVisibility = waitingApproval ? View.VISIBLE : View.GONE;
        mAcceptAllLinearLayout.setVisibility(actionsVisibility);
        mRejectAllLinearLayout.setVisibility(actionsVisibility);
        mAddAttachmentFloatingActionButton.setVisibility(actionsVisibility);
        mSubmitButton.setVisibility(actionsVisibility);
        // the dates stay shown, but only pickable while the invoice waits for approval
        mFromDateFrameLayout.setEnabled(waitingApproval);
        mToDateFrameLayout.setEnabled(waitingApproval);
    }

    /**
     * Sends the details back with the items' actions and comments, the dates and the attachments;
     * on success the invoice is loaded again with its new status and history.
     */
    private void sendSubmitInvoice() {
        showProgress();
        // Posts mInvoiceDetails as the screen left it; the server's answer decides whether it is
        // accepted.
        RetrofitClient.getInstance().getApi().submitInvoice(AppSharedMethod.getDevice(), getToken(), mInvoiceDetails)
                .enqueue(new Callback<SubmitInvoiceModel>() {
                    @Override
                    public void onResponse(Call<SubmitInvoiceModel> call, Response<SubmitInvoiceModel> response) {
                        hideProgress();
                        SubmitInvoiceModel submitInvoiceModel = response.body();
                        // Success requires a body whose status equals REQUEST_STATUS_SUCCESS; a
                        // 2xx reply with another status still shows its requestError.
                        if (submitInvoiceModel != null && AppConstants.REQUEST_STATUS_SUCCESS.equals(submitInvoiceModel.getStatus())) {
                            // The reload picks up the new status, which may hide the actions,
                            // along with the updated comment and workflow history.
                            sendGetInvoiceDetails();
                        } else {
                            Toast.makeText(mActivity, submitInvoiceModel != null ? submitInvoiceModel.getRequestError()
                                    : getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitInvoiceModel> call, Throwable t) {
                        hideProgress();
                        showFailure(t);
                    }
                });
    }

    private String getToken() {
        // Read again on every request, so a token stored later is picked up without recreating the
        // fragment.
        return "Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, mActivity);
    }

    /**
     * Shared by all three requests: it logs the throwable and shows the same network message.
     */
    private void showFailure(Throwable t) {
        Log.d(TAG, "onFailure: " + t.toString());
        Toast.makeText(mActivity, getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        // Also serves as the AdapterProgressBarInterface callback. One dialog is created on first
        // use and reused, including across the chained lookup and details requests.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(mActivity);
        }
        mWaitingDialog.showDialog();
    }

    @Override
    public void hideProgress() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismissDialog();
        }
    }
}
