/*
 * Carries one invoice's identifiers, supplier, date, total and currency as Gson parses them from
 * JSON, matching each field to the name in its @SerializedName. There are only getters, so every
 * value is set once during parsing and then only read.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of an invoice list. Serializable so it can travel in the "invoice" extra.
 */
public class Invoice implements Serializable {

    @SerializedName("ID")
    private int id;

    @SerializedName("InvoiceNum")
    private String invoiceNum;

    @SerializedName("SupplierName")
    private String supplierName;

    @SerializedName("SupplierID")
    private String supplierID;

    @SerializedName("InvoiceDate")
    private String invoiceDate;

    /**
     * A double, so an answer without Total leaves it at 0.0; a missing ID likewise leaves id at 0,
     * while missing text fields stay null.
     */
    @SerializedName("Total")
    private double total;

    @SerializedName("CurrencyEn")
    private String currencyEn;

    public int getId() {
        return id;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierID() {
        return supplierID;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public double getTotal() {
        return total;
    }

    public String getCurrencyEn() {
        return currencyEn;
    }
}
