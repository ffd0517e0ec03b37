package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Invoice counts by status for one role of the user.
 */
public class Chart {

    @SerializedName("RoleName")
    private String roleName;

    @SerializedName("ChartColumns")
    private ArrayList<ChartColumn> chartColumns;

    public String getRoleName() {
        return roleName;
    }

    public ArrayList<ChartColumn> getChartColumns() {
        return chartColumns;
    }
}
