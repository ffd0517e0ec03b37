/*
 * Wires the views of an invoice details layout into the fields of an InvoiceDetailsFragment and
 * later releases them. The constructor looks up each view by resource ID inside the given root
 * view, checks its type and stores it straight into the fragment's fields. unbind sets those same
 * fields back to null and drops its own reference to the fragment. The two calls must be paired:
 * unbind works only once per binding, and the fragment's fields hold views only between
 * construction and unbind.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import syvadex.ultimmitats.com.vendorspaceapp.R;

/**
 * Implements Butterknife's Unbinder so callers can release the bindings through that interface
 * without knowing the concrete fragment type.
 */
public class InvoiceDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds a value from construction until the first unbind and is null afterwards, which is how
     * a repeated unbind is detected.
     */
    private InvoiceDetailsFragment target;

    /**
     * source must be the inflated root that contains every listed ID. Utils.findRequiredViewAsType
     * throws an exception naming the quoted field when an ID is absent or the view is not of the
     * expected class. A layout change that removes or retypes any of these views therefore fails
     * here, during binding, rather than later when the field is used.
     */
    public InvoiceDetailsFragment_ViewBinding(InvoiceDetailsFragment target, View source) {
        this.target = target;

        // Each quoted string only labels the field in the error message and does not choose which
        // field is assigned, so renaming a field means updating both the assignment and its label.
        target.mSupplierNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_supplier_name, "field 'mSupplierNameTextView'", TextView.class);
        target.mInvoiceDateTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_date, "field 'mInvoiceDateTextView'", TextView.class);
        target.mFromDateEditText = Utils.findRequiredViewAsType(source, R.id.editText_from_date, "field 'mFromDateEditText'", EditText.class);
        target.mToDateEditText = Utils.findRequiredViewAsType(source, R.id.editText_to_date, "field 'mToDateEditText'", EditText.class);
        target.mFromDateFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_from_date, "field 'mFromDateFrameLayout'", FrameLayout.class);
        target.mToDateFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_to_date, "field 'mToDateFrameLayout'", FrameLayout.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'mSubmitButton'", Button.class);
        target.mInvoicePriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_price, "field 'mInvoicePriceTextView'", TextView.class);
        target.mInvoiceCurranceyTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_cur, "field 'mInvoiceCurranceyTextView'", TextView.class);
        target.mItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_items, "field 'mItemsRecyclerView'", RecyclerView.class);
        target.mAttachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_attachment, "field 'mAttachmentRecyclerView'", RecyclerView.class);
        target.mInvoiceStatusTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_status, "field 'mInvoiceStatusTextView'", TextView.class);
        target.mInvoiceNoTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_no, "field 'mInvoiceNoTextView'", TextView.class);
        target.mAcceptAllLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_accept_all, "field 'mAcceptAllLinearLayout'", LinearLayout.class);
        target.mAcceptAllImageView = Utils.findRequiredViewAsType(source, R.id.imageView_action_accept_all, "field 'mAcceptAllImageView'", ImageView.class);
        target.mRejectAllLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_reject_all, "field 'mRejectAllLinearLayout'", LinearLayout.class);
        target.mRejectImageView = Utils.findRequiredViewAsType(source, R.id.imageView_reject, "field 'mRejectImageView'", ImageView.class);
        // FloatingActionButton comes from the Material library, so the layout must declare that
        // class or a subclass for this type check to pass.
        target.mAddAttachmentFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.add_attachment_fab, "field 'mAddAttachmentFloatingActionButton'", FloatingActionButton.class);
        target.mPreviewAttachmentWebView = Utils.findRequiredViewAsType(source, R.id.webView_preview_attachment, "field 'mPreviewAttachmentWebView'", WebView.class);
        target.mWorkFlowHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_workFlow_history, "field 'mWorkFlowHistoryRecyclerView'", RecyclerView.class);
        target.mWorkFlowHistoryLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_workFlow_history, "field 'mWorkFlowHistoryLinearLayout'", LinearLayout.class);
        target.mWorkFlowHistoryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workFlow_history, "field 'mWorkFlowHistoryRelativeLayout'", RelativeLayout.class);
        target.mCommentHistoryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_comment_history, "field 'mCommentHistoryRelativeLayout'", RelativeLayout.class);
        target.mCommentHistoryLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_comment_history, "field 'mCommentHistoryLinearLayout'", LinearLayout.class);
        target.mCommentHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_comments_history, "field 'mCommentHistoryRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The reference is kept in a local before clearing so the fragment's fields can still be
        // reached after this.target is set to null.
        InvoiceDetailsFragment target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here so the fragment keeps no references
        // to the views, and a field added to one list must also be added to the other.
        target.mSupplierNameTextView = null;
        target.mInvoiceDateTextView = null;
        target.mFromDateEditText = null;
        target.mToDateEditText = null;
        target.mFromDateFrameLayout = null;
        target.mToDateFrameLayout = null;
        target.mSubmitButton = null;
        target.mInvoicePriceTextView = null;
        target.mInvoiceCurranceyTextView = null;
        target.mItemsRecyclerView = null;
        target.mAttachmentRecyclerView = null;
        target.mInvoiceStatusTextView = null;
        target.mInvoiceNoTextView = null;
        target.mAcceptAllLinearLayout = null;
        target.mAcceptAllImageView = null;
        target.mRejectAllLinearLayout = null;
        target.mRejectImageView = null;
        target.mAddAttachmentFloatingActionButton = null;
        target.mPreviewAttachmentWebView = null;
        target.mWorkFlowHistoryRecyclerView = null;
        target.mWorkFlowHistoryLinearLayout = null;
        target.mWorkFlowHistoryRelativeLayout = null;
        target.mCommentHistoryRelativeLayout = null;
        target.mCommentHistoryLinearLayout = null;
        target.mCommentHistoryRecyclerView = null;
    }
}
