/*
 * Lists comments in rows built from item_comment, each showing the trimmed user name, the comment
 * text and a reformatted date. ButterKnife fills the holder's views in its constructor.
 * onBindViewHolder hands the position to the holder's bind, which reads the comment from the
 * adapter's list.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Comment;

public class CommentItemAdapter extends RecyclerView.Adapter<CommentItemAdapter.ViewHolder> {

    private List<Comment> mCommentsList;

    public CommentItemAdapter(List<Comment> commentList) {
        this.mCommentsList = commentList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mCommentsList != null ? mCommentsList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_item_comment)
        TextView mItemCommentTextView;
        @BindView(R.id.textView_item_userName)
        TextView mItemUserNameTextView;
        @BindView(R.id.textView_item_comment_date)
        TextView mItemCommentDateTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before bind, which uses the three TextView fields it fills.
            ButterKnife.bind(this,itemView);
        }

        private void bind(int position) {
            final Comment commentModel = mCommentsList.get(position);
            mItemUserNameTextView.setText(commentModel.getUserName().trim());

            // When the date is null the date view is not set at all, while the name and text are
            // still shown.
            if(commentModel.getCommentDate() != null) {
                String date = "", time = "";
                // The date comes before the "T" and the time after it. Without a "T", dateTime[1]
                // is out of range, which is caught below like a ParseException.
                String dateTime[] = commentModel.getCommentDate().split("T");
                // The time part is read as 24-hour and rewritten as 12-hour with an English AM/PM,
                // so 14:05:30 becomes 02:05:30 PM. parse ignores anything after the seconds, such
                // as a fraction.
                DateFormat format= new SimpleDateFormat("HH:mm:ss");
                try {
                    Date dt = format.parse(dateTime[1]);
                    time = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH).format(dt);
                } catch (ParseException | ArrayIndexOutOfBoundsException e) { e.printStackTrace(); }

                // The date part is rewritten from year-month-day order to day/month/year order.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date newDate = null;
                try {
                    newDate = format1.parse(dateTime[0]);
                    date = format2.format(newDate);
                } catch (ParseException e) { e.printStackTrace(); }
                // A part that failed to parse stays empty, so the view can show just the date,
                // just the time, or a lone space.
                mItemCommentDateTextView.setText(TextUtils.concat(date," ", time));
            }
            mItemCommentTextView.setText(commentModel.getCommentText());
        }
    }
}
