package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An invoice with its items, attachments, comments and workflow history. The server sends it with
 * the details and the app sends it back on submit with the items' actions and comments, the accept
 * dates and the new attachments (source 2).
 */
public class InvoiceDetailsDataResponce {

    @SerializedName("InvoiceDetails")
    private InvoiceDetails invoiceDetails;

    @SerializedName("Items")
    private ArrayList<Item> items;

    @SerializedName("Attachments")
    private ArrayList<Attachment> attachments;

    @SerializedName("Comments")
    private ArrayList<Comment> comments;

    @SerializedName("WorkflowHistory")
    private ArrayList<Comment> workflowHistory;

    public InvoiceDetails getInvoiceDetails() {
        return invoiceDetails;
    }

    public void setInvoiceDetails(InvoiceDetails invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public ArrayList<Comment> getWorkflowHistory() {
        return workflowHistory;
    }

    public void setWorkflowHistory(ArrayList<Comment> workflowHistory) {
        this.workflowHistory = workflowHistory;
    }
}
