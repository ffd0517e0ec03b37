/*
 * Holds a reply listing users: Gson fills the status, the error text and a list of Data records
 * from the Status, RequestError and Data keys. getUsers returns that same list object, not a copy.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllUsersResponseModel {

    @Expose
    @SerializedName("RequestError")
    private String RequestError;
    @Expose
    @SerializedName("Status")
    private String Status;
    @Expose
    @SerializedName("Data")
    private ArrayList<Data> Data;

    /**
     * With no no-argument constructor, Gson creates instances without running any constructor, so
     * a missing Data key leaves the list null rather than empty.
     */
    public AllUsersResponseModel(String requestError, String status, ArrayList<syvadex.ultimmitats.com.vendorspaceapp.model.Data> data) {
        RequestError = requestError;
        Status = status;
        Data = data;
    }

    public String getStatus() {
        return Status;
    }

    public ArrayList<syvadex.ultimmitats.com.vendorspaceapp.model.Data> getUsers() {
        return Data;
    }
}
