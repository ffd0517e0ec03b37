/*
 * Wraps a reply made of an error flag, a status text and a list of Chart items read from the Data
 * key.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChartsInfoResponse {

    /**
     * These two fields have no SerializedName, so Gson matches them by field name to the
     * RequestError and Status keys. Renaming either field means it is no longer filled.
     */
    private boolean RequestError;
    private String Status;
    @SerializedName("Data")
    private ArrayList<Chart> charts;

    public ChartsInfoResponse() {

    }

    public ChartsInfoResponse(boolean requestError, String status, ArrayList<Chart> charts) {
        RequestError = requestError;
        Status = status;
        this.charts = charts;
    }

    public boolean isError() {
        return RequestError;
    }

    public String getStatus() {
        return Status;
    }

    public ArrayList<Chart> getCharts() {
        return charts;
    }
}
