/*
 * Fills the three TextView fields of a CommentItemAdapter.ViewHolder by looking up their IDs in
 * the row view, and clears them again in unbind. Each lookup throws if the ID is missing or the
 * view is not a TextView, and the error message names the field.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import syvadex.ultimmitats.com.vendorspaceapp.R;

public class CommentItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentItemAdapter.ViewHolder target;

  public CommentItemAdapter$ViewHolder_ViewBinding(CommentItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemCommentTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_comment, "field 'mItemCommentTextView'", TextView.class);
    target.mItemUserNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_userName, "field 'mItemUserNameTextView'", TextView.class);
    target.mItemCommentDateTextView = Utils.findRequiredViewAsType(source, R.id.textView_item_comment_date, "field 'mItemCommentDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentItemAdapter.ViewHolder target = this.target;
    // unbind can run only once: target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemCommentTextView = null;
    target.mItemUserNameTextView = null;
    target.mItemCommentDateTextView = null;
  }
}
