/*
 * Receives a reply in which Gson reads both RequestError and Status as strings. A key that is
 * absent leaves its field null.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class AddDelegateResponse {

    @SerializedName("RequestError")
    String RequestError;
    @SerializedName("Status")
    String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRequestError() {
        return RequestError;
    }

    public void setRequestError(String requestError) {
        RequestError = requestError;
    }
}
