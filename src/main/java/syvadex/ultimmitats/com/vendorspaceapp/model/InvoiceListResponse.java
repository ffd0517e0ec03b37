/*
 * Wraps an invoice-list reply holding "RequestError" and "Status" strings and the "Data" payload
 * as an InvoiceData.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceListResponse {

    @SerializedName("RequestError")
    private String RequestError;

    @SerializedName("Status")
    private String Status;

    @SerializedName("Data")
    private InvoiceData invoices;

    public InvoiceListResponse(String requestError, String status, InvoiceData invoices) {
        RequestError = requestError;
        Status = status;
        this.invoices = invoices;
    }

    public String getRequestError() {
        return RequestError;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * getInvoiceData and getInvoices return the same field, so either one can be used.
     */
    public InvoiceData getInvoiceData() {
        return invoices;
    }

    public InvoiceData getInvoices() {
        return invoices;
    }

    public void setInvoices(InvoiceData invoices) {
        this.invoices = invoices;
    }


    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Despite the is prefix, returns the same String as getRequestError rather than a boolean, and
     * null when the key is absent.
     */
    public String isRequestError() {
        return RequestError;
    }

    public void setRequestError(String requestError) {
        RequestError = requestError;
    }
}
