/*
 * Wraps a reply with a boolean error flag, a status string and a "Data" list of Delegate. The
 * class has no setters, so its fields are filled only by Gson or the constructor.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserDelegatesResponse {

    private boolean RequestError;
    private String Status;

    @SerializedName("Data")
    private ArrayList<Delegate> delegate;

    public UserDelegatesResponse(boolean requestError, String status, ArrayList<Delegate> delegate) {
        RequestError = requestError;
        Status = status;
        this.delegate = delegate;
    }

    public boolean isError() {
        return RequestError;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Returns null if "Data" was absent from the JSON.
     */
    public ArrayList<Delegate> getDelegates() {
        return delegate;
    }
}
