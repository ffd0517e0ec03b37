/*
 * Binds FragmentNavigationDrawer's annotated view fields to views found under a given root view,
 * and releases them again.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import syvadex.ultimmitats.com.vendorspaceapp.R;

public class FragmentNavigationDrawer_ViewBinding implements Unbinder {
  private FragmentNavigationDrawer target;

  /**
   * Each lookup throws if the id is missing under the root view or the view has another type,
   * naming the field in the message.
   */
  public FragmentNavigationDrawer_ViewBinding(FragmentNavigationDrawer target, View source) {
    this.target = target;

    target.mInvoiceLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_invoice, "field 'mInvoiceLinearLayout'", LinearLayout.class);
    target.mSearchLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_search, "field 'mSearchLinearLayout'", LinearLayout.class);
    target.mProfileLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_profile, "field 'mProfileLinearLayout'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.mLogoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_logout, "field 'mLogoutLinearLayout'", LinearLayout.class);
    target.mDelegateLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_delegate, "field 'mDelegateLinearLayout'", LinearLayout.class);
    target.mAppVersionTextView = Utils.findRequiredViewAsType(source, R.id.textView_app_version, "field 'mAppVersionTextView'", TextView.class);
    target.mWaitingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_waiting, "field 'mWaitingProgressBar'", ProgressBar.class);
  }

  /**
   * Can run only once: the target reference is cleared first, so a second call throws
   * IllegalStateException, and every bound field is set back to null so the fragment no longer
   * holds its views.
   */
  @Override
  public void unbind() {
    FragmentNavigationDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceLinearLayout = null;
    target.mSearchLinearLayout = null;
    target.mProfileLinearLayout = null;
    target.userName = null;
    target.mLogoutLinearLayout = null;
    target.mDelegateLinearLayout = null;
    target.mAppVersionTextView = null;
    target.mWaitingProgressBar = null;
  }
}
