/*
 * Binds each view field of an InvoiceItemAdapter.ViewHolder to the matching child of the row
 * layout, and unbind() releases them again. The constructor fills all seven fields from the source
 * view. unbind() drops its own target reference first, then nulls the same seven fields, so a
 * second call fails.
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

public class InvoiceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceItemAdapter.ViewHolder target;

  @UiThread
  public InvoiceItemAdapter$ViewHolder_ViewBinding(InvoiceItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view is not of the
    // given class; the quoted field name only feeds that error message.
    target.mInvoiceItemNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_item_name, "field 'mInvoiceItemNameTextView'", TextView.class);
    target.mInvoiceActionAcceptImageView = Utils.findRequiredViewAsType(source, R.id.imageView_action_accept, "field 'mInvoiceActionAcceptImageView'", ImageView.class);
    target.mInvoiceActionRejectImageView = Utils.findRequiredViewAsType(source, R.id.imageView_action_reject, "field 'mInvoiceActionRejectImageView'", ImageView.class);
    target.mInvoiceItemPriceTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_item_price, "field 'mInvoiceItemPriceTextView'", TextView.class);
    target.mBoarderView = Utils.findRequiredView(source, R.id.view_boarder, "field 'mBoarderView'");
    target.mCommentImageView = Utils.findRequiredViewAsType(source, R.id.imageView_comment, "field 'mCommentImageView'", ImageView.class);
    target.mInvoiceItemCommentTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice_item_comment, "field 'mInvoiceItemCommentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceItemAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceItemNameTextView = null;
    target.mInvoiceActionAcceptImageView = null;
    target.mInvoiceActionRejectImageView = null;
    target.mInvoiceItemPriceTextView = null;
    target.mBoarderView = null;
    target.mCommentImageView = null;
    target.mInvoiceItemCommentTextView = null;
  }
}
