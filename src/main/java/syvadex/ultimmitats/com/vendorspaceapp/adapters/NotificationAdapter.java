/*
 * Lists notifications in a RecyclerView, each row showing the title and elapsed time on a light
 * background when read and a dark one when not. updateCollection adds new notifications at the
 * top, and updateData swaps in a whole list. Tapping a row may mark it read. When the network is
 * connected, the tap then passes the notification's fields to the click interface supplied by the
 * activity; otherwise it shows a toast.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.NotificationModel;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.OnAdapterNotificationClickInterface;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private final String TAG = NotificationAdapter.class.getSimpleName();
    private final String OPEN_DETAIL_SALES_EVENT_TYPE_NO = "1";
    private ArrayList<NotificationModel> mNotificationModelArrayList;
    private Activity mActivity;
    private OnAdapterNotificationClickInterface mOnAdapterNotificationClickInterface;

    public NotificationAdapter(Activity activity, ArrayList<NotificationModel> notificationModelArrayList,
                               OnAdapterNotificationClickInterface onAdapterNotificationClickInterface) {
        this.mActivity = activity;
        this.mNotificationModelArrayList = notificationModelArrayList;
        this.mOnAdapterNotificationClickInterface = onAdapterNotificationClickInterface;
    }

    /**
     * Creates the list if none was given, inserts at index 0 so the newest notification comes
     * first, and rebinds every row.
     */
    public void updateCollection(NotificationModel notificationModel) {
        if (mNotificationModelArrayList == null){
            mNotificationModelArrayList = new ArrayList<>();
        }
        mNotificationModelArrayList.add(0,notificationModel);
        notifyDataSetChanged();
    }
    /**
     * Keeps the given reference; a null list shows no rows.
     */
    public void updateData(ArrayList<NotificationModel> notificationModelArrayList) {
        this.mNotificationModelArrayList = notificationModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return (mNotificationModelArrayList != null ? mNotificationModelArrayList.size() : 0);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear at the
     * next rebind.
     */
    public ArrayList<NotificationModel> getNotificationModelArrayList() {
        return mNotificationModelArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.relativeLayout_notification)
        RelativeLayout mNotificationItemRelativeLayout;
        @BindView(R.id.textView_notification_time)
        TextView mNotificationTimeTextView;
        @BindView(R.id.textView_notification_body)
        TextView mNotificationBodyTextView;
        @BindView(R.id.view_divider)
        View mDividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener per holder; onClick reads the current adapter position instead of one
            // fixed at bind time.
            mNotificationItemRelativeLayout.setOnClickListener(this);
        }

        private void bind(int position) {
            // Reads through the adapter field, so after updateData the rows bind from the new
            // list.
            NotificationModel notificationModel = mNotificationModelArrayList.get(position);
            mNotificationBodyTextView.setText(notificationModel.getTitle());
            mNotificationTimeTextView.setText(notificationModel.getElapsedTime());

            // The background is set in both branches because recycled rows would otherwise keep
            // their previous color.
            if (notificationModel.getRead()) {
                int descColorLight = mActivity.getResources().getColor(R.color.colorLightGray);
                mNotificationItemRelativeLayout.setBackgroundColor(descColorLight);
            } else {
                int descColorDark = mActivity.getResources().getColor(R.color.colorDarkGray);
                mNotificationItemRelativeLayout.setBackgroundColor(descColorDark);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == mNotificationItemRelativeLayout) {
                // A row tapped before the list is laid out again has no position yet.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                 NotificationModel notificationModel = mNotificationModelArrayList
                         .get(getAdapterPosition());
                // Only a notification with id 0 is marked read here; any other keeps its read
                // flag, which is passed to the callback unchanged.
                if(notificationModel.getId()== 0){
                    mNotificationItemRelativeLayout.setBackgroundColor(
                            mActivity.getResources().getColor(R.color.colorLightGray));
                    notificationModel.setRead(true);
                }

                // When online, the row turns light and the callback receives the event id, record
                // id, id, body, image, url, title and read flag; when offline only the toast
                // shows, although an id 0 row has already turned light and been marked read.
                if(AppSharedMethod.isNetworkConnected(mActivity)){
                    mNotificationItemRelativeLayout.setBackgroundColor(
                            mActivity.getResources().getColor(R.color.colorLightGray));
                    mOnAdapterNotificationClickInterface.onNotificationClick(notificationModel.getEventId(), notificationModel.getRecordId(),
                            notificationModel.getId(), notificationModel.getBody(), notificationModel.getImage(),
                            notificationModel.getUrl(), notificationModel.getTitle(), notificationModel.getRead());
                }else {
                    Toast.makeText(mActivity.getApplicationContext(),
                            mActivity.getString(R.string.msg_check_network_connection),
                            Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
