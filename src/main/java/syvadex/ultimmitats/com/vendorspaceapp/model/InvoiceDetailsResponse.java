/*
 * Wraps an invoice-details reply made of an error string, a status string and the "Data" object.
 * RequestError and Status have no @SerializedName, so under Gson's default naming they match JSON
 * keys spelled exactly like the fields.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

public class InvoiceDetailsResponse {

    private String RequestError;
    private String Status;

    @SerializedName("Data")
     private InvoiceDetailsDataResponce invoiceDetailsDataResponce;

    /**
     * Gson does not call this constructor when parsing; it serves code that builds a response by
     * hand.
     */
    public InvoiceDetailsResponse(String requestError, String status, InvoiceDetailsDataResponce invoiceDetailsDataResponce) {
        RequestError = requestError;
        Status = status;
        this.invoiceDetailsDataResponce = invoiceDetailsDataResponce;
    }

    public String getRequestError() {
        return RequestError;
    }

    public void setRequestError(String requestError) {
        RequestError = requestError;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setInvoiceDetailsDataResponce(InvoiceDetailsDataResponce invoiceDetailsDataResponce) {
        this.invoiceDetailsDataResponce = invoiceDetailsDataResponce;
    }

    public String getStatus() {
        return Status;
    }

    public InvoiceDetailsDataResponce getInvoiceDetailsDataResponce() {
        return invoiceDetailsDataResponce;
    }
}
