/*
 * Carries one invoice as Gson maps it from JSON keys with a leading underscore, such as
 * "_invoiceNo" and "_total", and exposes each value through a getter and setter. Amounts are
 * doubles, and status arrives both as a numeric code and as an English label. Every date stays an
 * unparsed String, so callers must parse or format dates themselves.
 */
package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceDetails {

    @SerializedName("_acceptToDate")
    String acceptToDate ;

    @SerializedName("_acceptFromDate")
    String acceptFromDate ;

    @SerializedName("_invoiceNo")
    String invoiceNo ;

    @SerializedName("_supplierName")
    String supplierName ;



    /**
     * A missing "_taxAmount" leaves 0.0. Because this is a double, sums of money values can carry
     * binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Expose
    @SerializedName("_taxAmount")
    private double taxAmount;
    @Expose
    @SerializedName("_invoiceDate")
    private String invoiceDate;
    @Expose
    @SerializedName("_paymentTermEn")
    private String paymentTermEn;
    @Expose
    @SerializedName("_total")
    private double total;
    @Expose
    @SerializedName("_currencyEn")
    private String currencyEn;
    @Expose
    @SerializedName("_receivingDate")
    private String receivingDate;
    @Expose
    @SerializedName("_documentTypeEn")
    private String documentTypeEn;
    @Expose
    @SerializedName("_statusEn")
    private String statusEn;
    /**
     * "_status" and "_statusEn" are read independently, and nothing here keeps the numeric code
     * and the label in step. A missing "_status" leaves 0.
     */
    @Expose
    @SerializedName("_status")
    private int status;
    /**
     * A primitive int, so an absent "_id" reads as 0 rather than null. Code cannot tell a missing
     * id from an id of 0.
     */
    @Expose
    @SerializedName("_id")
    private int id;

    public String getReceivingDate() {
        return receivingDate;
    }

    public void setReceivingDate(String receivingDate) {
        this.receivingDate = receivingDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getPaymentTermEn() {
        return paymentTermEn;
    }

    public void setPaymentTermEn(String paymentTermEn) {
        this.paymentTermEn = paymentTermEn;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getCurrencyEn() {
        return currencyEn;
    }

    public void setCurrencyEn(String currencyEn) {
        this.currencyEn = currencyEn;
    }

    public String getDocumentTypeEn() {
        return documentTypeEn;
    }

    public void setDocumentTypeEn(String documentTypeEn) {
        this.documentTypeEn = documentTypeEn;
    }

    public String getStatusEn() {
        return statusEn;
    }

    public void setStatusEn(String statusEn) {
        this.statusEn = statusEn;
    }


    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getAcceptToDate() {
        return acceptToDate;
    }

    public void setAcceptToDate(String acceptToDate) {
        this.acceptToDate = acceptToDate;
    }

    public String getAcceptFromDate() {
        return acceptFromDate;
    }

    public void setAcceptFromDate(String acceptFromDate) {
        this.acceptFromDate = acceptFromDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
