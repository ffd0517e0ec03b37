package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of invoices with the count of all invoices that match.
 */
public class InvoiceData {

    @SerializedName("Count")
    private int count;

    @SerializedName("Invoices")
    private ArrayList<Invoice> invoices;

    public int getCount() {
        return count;
    }

    public ArrayList<Invoice> getInvoices() {
        return invoices;
    }
}
