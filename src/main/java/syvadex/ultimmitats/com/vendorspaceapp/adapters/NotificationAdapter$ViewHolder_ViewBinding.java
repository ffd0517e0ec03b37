/*
 * Binds a NotificationAdapter.ViewHolder's four view fields to the row's layout and clears them on
 * unbind. The constructor looks up each view by id, and the typed lookups fail when a view is
 * missing or has another type.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import syvadex.ultimmitats.com.vendorspaceapp.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  /**
   * Must run on the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNotificationItemRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_notification, "field 'mNotificationItemRelativeLayout'", RelativeLayout.class);
    target.mNotificationTimeTextView = Utils.findRequiredViewAsType(source, R.id.textView_notification_time, "field 'mNotificationTimeTextView'", TextView.class);
    target.mNotificationBodyTextView = Utils.findRequiredViewAsType(source, R.id.textView_notification_body, "field 'mNotificationBodyTextView'", TextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationItemRelativeLayout = null;
    target.mNotificationTimeTextView = null;
    target.mNotificationBodyTextView = null;
    target.mDividerView = null;
  }
}
