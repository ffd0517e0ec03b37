/*
 * Connects the five views of one invoice-attachment row to the fields of
 * InvoiceAttachmentAdapter.ViewHolder, and later clears them. The constructor looks up each view
 * by id in the inflated row and assigns it to the holder. unbind then releases the holder and
 * nulls the same fields, and it works only once.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import syvadex.ultimmitats.com.vendorspaceapp.R;

public class InvoiceAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceAttachmentAdapter.ViewHolder target;

  @UiThread
  public InvoiceAttachmentAdapter$ViewHolder_ViewBinding(InvoiceAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has the wrong class, so the layout must contain all five ids.
    target.mInvoiceItemNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_attachment_name, "field 'mInvoiceItemNameTextView'", TextView.class);
    target.mInvoiceAttachmentTypeTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_attachment_type, "field 'mInvoiceAttachmentTypeTextView'", TextView.class);
    target.mInvoiceAttachmentActionViewImageView = Utils.findRequiredViewAsType(source, R.id.imageView_invoice_attachment_view, "field 'mInvoiceAttachmentActionViewImageView'", ImageView.class);
    target.mBoarderView = Utils.findRequiredView(source, R.id.view_boarder, "field 'mBoarderView'");
    target.mInvoiceAttachmentDeleteImageView = Utils.findRequiredViewAsType(source, R.id.imageView_invoice_attachment_delete, "field 'mInvoiceAttachmentDeleteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAttachmentAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceItemNameTextView = null;
    target.mInvoiceAttachmentTypeTextView = null;
    target.mInvoiceAttachmentActionViewImageView = null;
    target.mBoarderView = null;
    target.mInvoiceAttachmentDeleteImageView = null;
  }
}
