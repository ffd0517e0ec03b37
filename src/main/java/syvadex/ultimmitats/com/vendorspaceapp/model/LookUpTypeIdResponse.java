/*
 * Wraps a lookup reply whose "Data" array Gson maps into a list of LookUpIdType, alongside a
 * boolean error flag and a status string.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LookUpTypeIdResponse {

     private boolean RequestError;
     private String Status;

    /**
     * Stays null, not empty, when "Data" is absent, so callers should check for null before
     * iterating.
     */
    @Expose
    @SerializedName("Data")
    private ArrayList<LookUpIdType> lookUpIdType;

    public boolean isRequestError() {
        return RequestError;
    }

    public void setRequestError(boolean requestError) {
        RequestError = requestError;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<LookUpIdType> getLookUpIdType() {
        return lookUpIdType;
    }

    public void setLookUpIdType(ArrayList<LookUpIdType> lookUpIdType) {
        this.lookUpIdType = lookUpIdType;
    }
}
