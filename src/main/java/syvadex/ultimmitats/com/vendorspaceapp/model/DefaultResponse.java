/*
 * Carries a generic reply in which Gson reads RequestError as a boolean, unlike the string
 * AddDelegateResponse uses for the same key, along with its status message.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class DefaultResponse {

    @SerializedName("RequestError")
    private boolean err;

    @SerializedName("Status")
    private String status;

    public DefaultResponse(boolean err, String status) {
        this.err = err;
        this.status = status;
    }

    public boolean isErr() {
        return err;
    }

    public String getStatus() {
        return status;
    }
}
