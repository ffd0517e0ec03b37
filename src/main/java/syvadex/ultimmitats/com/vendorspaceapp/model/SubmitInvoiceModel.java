/*
 * Holds two strings mapped from the JSON keys "Status" and "RequestError", each left null when its
 * key is missing.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class SubmitInvoiceModel {

    @SerializedName("Status")
    String Status;

    /**
     * A String here, so error checks compare text rather than test a boolean.
     */
    @SerializedName("RequestError")
    String RequestError ;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getRequestError() {
        return RequestError;
    }

    public void setRequestError(String requestError) {
        RequestError = requestError;
    }
}
