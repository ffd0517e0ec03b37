/*
 * Holds one status label with its invoice count, read by Gson from the Status and InvoicesCount
 * keys. A missing count stays 0 and a missing status stays null.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartColumn {

    @Expose
    @SerializedName("Status")
    private String Status; // the status

    @Expose
    @SerializedName("InvoicesCount")
    private int invoicesCount;

    public int getInvoicesCount() {
        return invoicesCount;
    }

    public void setInvoicesCount(int invoicesCount) {
        this.invoicesCount = invoicesCount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
