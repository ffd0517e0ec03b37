/*
 * Shows the line items of an invoice as RecyclerView rows, each with a name, a "quantity x price =
 * total" line, accept and reject toggles and an optional comment. Rows read from and write into
 * the shared itemsArrayList. Taps on the toggles change an item's action in place and then report
 * the tapped toggle to the ItemOnClickListener. A comment dialog stores its text on the item at
 * the position captured when it opened. updateItemAction swaps the whole list and redraws every
 * row.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.Item;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.ItemOnClickListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class InvoiceItemAdapter extends RecyclerView.Adapter<InvoiceItemAdapter.ViewHolder> {
    private final String TAG = InvoiceItemAdapter.class.getSimpleName();
    private String testItemName = "Acme Support 2019-2020 /10-11-2019t";
    private Activity mActivity;
    private ArrayList<Item> itemsArrayList;
    private ItemOnClickListener mOnItemClickListener;
    private String itemCurrency;
    private int mDefaultItemStatus = -1;
    private Globals globals;

    private static final int INVOICE_ITEM_ACCEPT = 0;
    private static final int INVOICE_ITEM_REJECT = 1;
    private static final int INVOICE_ITEM_ACCEPTED = 2;
    private static final int INVOICE_ITEM_REJECTED = 3;

    /**
     * The activity's application context must be the Globals class, or the cast here throws
     * ClassCastException.
     */
    public InvoiceItemAdapter(Activity mActivity, ArrayList<Item> itemsArrayList, String itemCurrency, ItemOnClickListener onItemClickListener) {
        this.mActivity = mActivity;
        this.itemsArrayList = itemsArrayList;
        this.mOnItemClickListener = onItemClickListener;
        this.itemCurrency = itemCurrency;
        globals = (Globals) mActivity.getApplicationContext();
    }

    /**
     * Keeps the caller's list itself, so later edits from the rows land in that list; every row is
     * rebound.
     */
    public void updateItemAction(ArrayList<Item> itemsArrayList) {
        this.itemsArrayList = itemsArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return itemsArrayList != null ? itemsArrayList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textView_invoice_item_name)
        TextView mInvoiceItemNameTextView;
        @BindView(R.id.imageView_action_accept)
        ImageView mInvoiceActionAcceptImageView;
        @BindView(R.id.imageView_action_reject)
        ImageView mInvoiceActionRejectImageView;
        @BindView(R.id.textView_invoice_item_price)
        TextView mInvoiceItemPriceTextView;
        @BindView(R.id.view_boarder)
        View mBoarderView;
        @BindView(R.id.imageView_comment)
        ImageView mCommentImageView;
        @BindView(R.id.textView_invoice_item_comment)
        TextView mInvoiceItemCommentTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the ViewBinding class; this happens once per
            // holder, before any bind call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws every part of the row from the item at position, since a recycled holder still
         * carries the previous item's text, icons and listeners.
         */
        private void bind(int position) {
            Item item = itemsArrayList.get(position);
            mInvoiceItemNameTextView.setText(item.getItemName());
            double itemTotalPrice = item.getRecivedQuantity() * item.getPrice();
            // Grouping pattern with no decimals: a received quantity of 3 at price 2500 gives
            // 7500, shown as "7,500"; fractions are rounded half-even, so 1234.5 shows as 1,234.
            String itemFormatedTotalPrice = new DecimalFormat("#,###").format(itemTotalPrice);
            mInvoiceItemPriceTextView.setText(TextUtils.concat(String.valueOf(item.getRecivedQuantity()), " x ", String.valueOf(item.getPrice()), " = ", itemFormatedTotalPrice));
            // Default outlined icons for an item with no decision; the switch swaps in the filled
            // icon of whichever choice the item holds.
            int acceptCirculedIcon = R.mipmap.circuled_accept;
            int rejectCirculedIcon = R.drawable.ic_cancel;
            // action codes: 39 = accepted, 40 = rejected, 0 = no action
            switch (item.getAction()) {
                case AppConstants.STATUS_ACTION_ACCEPT:
                    acceptCirculedIcon = R.drawable.accept_icon_resizer;
                    break;
                case AppConstants.STATUS_ACTION_REJECT:
                    rejectCirculedIcon = R.drawable.ic_reject_icon_resizer;
                    break;
            }
            mCommentImageView.setVisibility(View.VISIBLE);
            // The item's own comment, or none, replaces what a recycled holder still shows.
            mInvoiceItemCommentTextView.setText(item.getComment());
            mInvoiceItemCommentTextView.setVisibility(TextUtils.isEmpty(item.getComment()) ? View.GONE : View.VISIBLE);
            // The listener looks up the position at tap time, not the bound position, so it edits
            // whatever item the row shows after moves.
            mCommentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    showNoteAlertDialog(itemsArrayList.get(getAdapterPosition()).getComment(),getAdapterPosition());
                }
            });
            setImageDrawable(acceptCirculedIcon, rejectCirculedIcon);
            // Both toggles share the holder's onClick, which tells them apart by comparing the
            // clicked view.
            mInvoiceActionAcceptImageView.setOnClickListener(this);
            mInvoiceActionRejectImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row tapped before the list is laid out again has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Accept toggles: from rejected or undecided it becomes accepted, and from accepted it
            // returns to 0 with the outlined accept icon.
            if (v == mInvoiceActionAcceptImageView) {
                Item item = itemsArrayList.get(getAdapterPosition());
                if (item.getAction() == AppConstants.STATUS_ACTION_REJECT || item.getAction() == 0) {
                    setImageDrawable(R.drawable.accept_icon_resizer, R.drawable.ic_cancel);
                    item.setAction(AppConstants.STATUS_ACTION_ACCEPT);
                } else {
                    item.setAction(0);
                    setImageDrawable(R.drawable.circled_accept_icon_resizer, R.drawable.ic_cancel);
                }
                // The item was changed in place, so this set stores the same object back.
                itemsArrayList.set(getAdapterPosition(), item);
                // Reports the accept constant whether the toggle was turned on or off; the
                // listener has to read the items to learn the new state.
                mOnItemClickListener.onItemClickListener(AppConstants.STATUS_ACTION_ACCEPT);
            }
            if (v == mInvoiceActionRejectImageView) {
                Item item = itemsArrayList.get(getAdapterPosition());
                // Reject mirrors accept, but turning reject on also opens the comment dialog when
                // the item has no comment yet.
                if (item.getAction() == AppConstants.STATUS_ACTION_ACCEPT || item.getAction() == 0) {
                    setImageDrawable(R.mipmap.circuled_accept, R.drawable.ic_reject_icon_resizer);
                    item.setAction(AppConstants.STATUS_ACTION_REJECT);

                    if(itemsArrayList.get(getAdapterPosition()).getComment() == null || itemsArrayList.get(getAdapterPosition()).getComment().isEmpty()){
                        showAddCommentView();
                    }
                } else {
                    item.setAction(0);
                    setImageDrawable(R.drawable.circled_accept_icon_resizer, R.drawable.ic_cancel);
                }
                itemsArrayList.set(getAdapterPosition(), item);
                mOnItemClickListener.onItemClickListener(AppConstants.STATUS_ACTION_REJECT);
            }
        }

        /**
         * Makes the comment icon visible, rewires it to reopen the dialog, and opens the dialog at
         * once for the current position.
         */
        private void showAddCommentView() {
            mCommentImageView.setVisibility(View.VISIBLE);
            mCommentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    showNoteAlertDialog(itemsArrayList.get(getAdapterPosition()).getComment(),getAdapterPosition());
                }
            });
            showNoteAlertDialog(itemsArrayList.get(getAdapterPosition()).getComment(), getAdapterPosition());
        }

        /**
         * Hides the comment icon and text and clears the item's comment to an empty string, not
         * null.
         */
        private void hideAddCommentView() {
            mCommentImageView.setVisibility(View.GONE);
            mInvoiceItemCommentTextView.setVisibility(View.GONE);
            itemsArrayList.get(getAdapterPosition()).setComment("");
        }


        /**
         * The first id goes to the accept image and the second to the reject image; callers pass
         * drawable or mipmap resource ids.
         */
        private void setImageDrawable(int acceptCirculedIcon, int rejectCirculedIcon) {
            mInvoiceActionAcceptImageView.setImageDrawable(mActivity.getResources().getDrawable(acceptCirculedIcon));
            mInvoiceActionRejectImageView.setImageDrawable(mActivity.getResources().getDrawable(rejectCirculedIcon));
        }

        /**
         * The position is fixed when the dialog opens. Confirm or the send key writes the edited
         * text to that item and to this holder's comment view, while Cancel or back leaves the
         * comment unchanged.
         */
        public void showNoteAlertDialog(String comment, int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, 0);

            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View alertDialogLayout = inflater.inflate(R.layout.dialog_add_note, null);
            builder.setView(alertDialogLayout);
            AlertDialog mNoteAlertDialog = builder.create();
            Button mCancelButton, mConfirmButton;
            mConfirmButton = alertDialogLayout.findViewById(R.id.button_confirm);
            mCancelButton = alertDialogLayout.findViewById(R.id.button_cancel);
            EditText mCommentEditText = alertDialogLayout.findViewById(R.id.editText_comment);
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoteAlertDialog.dismiss();
                }
            });
            // A null or empty comment leaves the field blank.
            if (comment != null && !comment.isEmpty()) {
                mCommentEditText.setText(comment);
            }
            // The keyboard shows a send action, which the listener below treats like Confirm.
            mCommentEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            mCommentEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);

            mCommentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Accepts either the IME send action or a hardware Enter press (ACTION_DOWN
                    // only, so the key release does not save twice); returning true consumes the
                    // event.
                    if (i == EditorInfo.IME_ACTION_SEND
                            || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        Log.d(TAG, "showNoteAlertDialog:Search " + mCommentEditText.getText().toString());
                        itemsArrayList.get(position).setComment(mCommentEditText.getText().toString());
                        mInvoiceItemCommentTextView.setVisibility(View.VISIBLE);
                        mInvoiceItemCommentTextView.setText(mCommentEditText.getText().toString());
                        mNoteAlertDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            mConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemsArrayList.get(position).setComment(mCommentEditText.getText().toString());
                    mInvoiceItemCommentTextView.setVisibility(View.VISIBLE);
                    mInvoiceItemCommentTextView.setText(mCommentEditText.getText().toString());
                    mNoteAlertDialog.dismiss();
                }
            });
            // Taps outside the dialog do not close it, but the back key still does.
            mNoteAlertDialog.setCanceledOnTouchOutside(false);
            mNoteAlertDialog.setCancelable(true);
            // getWindow can be null, so the background is only set when a window exists.
            if (mNoteAlertDialog.getWindow() != null) {
                mNoteAlertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
            }
            mNoteAlertDialog.show();
        }

    }


}
