/*
 * Lists invoice items as expandable rows showing name, quantity, unit, unit price and received
 * quantity, with an accept/reject radio pair. Choosing an option marks every item in itemList with
 * the same id as accepted or rejected, clears the accept-all and reject-all flags on the Globals
 * application object and stores itemList there. Choosing reject also opens a reason dialog whose
 * Save writes the comment into globals.getItems(). globals is assigned only in onBindViewHolder,
 * so the radio handlers, the dialog and getInvoicestatus rely on at least one row having been
 * bound.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.Item;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class ItemExpandableRecyclerViewAdapter extends RecyclerView.Adapter<ItemExpandableRecyclerViewAdapter.ItemViewHolder> {
    private ArrayList<Item> itemList;
    private Context context;
    private Globals globals;

    /**
     * One instance is shared by all rows: each choice overwrites its id with the chosen item's id
     * and always sets status to false.
     */
    private ItemStatus itemStatus = new ItemStatus();

    public ItemExpandableRecyclerViewAdapter(ArrayList<Item> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemExpandableRecyclerViewAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_row, parent, false);
        return new ItemExpandableRecyclerViewAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemExpandableRecyclerViewAdapter.ItemViewHolder holder, final int position) {

        // Cast from the application context on each bind; the application class must be Globals.
        globals = ((Globals) context.getApplicationContext());

        final Item item = itemList.get(position);
        holder.itemName.setText(item.getItemName());
        // Appending "" turns the numbers into strings for setText.
        holder.itemQuantity.setText(item.getQuantity() + "");
        holder.itemUnit.setText(item.getUnit());
        holder.itemUnitPrice.setText(item.getPrice() + "");

        holder.itemRecived.setText(item.getReciverQuantity() + "");
        // Every bind resets the row to collapsed: the arrow icon and the details panel.
        holder.arrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_resizer, 0, 0, 0);
        holder.expand.setVisibility(View.GONE);

        // For an AP user viewing an invoice that AP has approved, reserved or rejected, the accept
        // and reject buttons are hidden.
        if (SharedPrefManager.getInstance(context).getUser().isAp() && getInvoicestatus()) {
            holder.accept.setVisibility(View.GONE);
            holder.reject.setVisibility(View.GONE);
        }

        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each row expands or collapses by its own panel's state.
                if (holder.expand.getVisibility() != View.VISIBLE) {
                    holder.expand.setVisibility(View.VISIBLE);
                    holder.arrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_resizer, 0, 0, 0);
                } else {
                    holder.expand.setVisibility(View.GONE);
                    holder.arrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_resizer, 0, 0, 0);
                }

            }
        });


        // accepted
        if (item.getAction() == AppConstants.STATUS_ACTION_ACCEPT) {
            // Filled accept icon with outlined reject icon; the three blocks here pick icons from
            // the stored action, while the radios' checked state is cleared below.
            holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accept_icon_resizer, 0, 0, 0);
            holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circiled_reject_icon_resizer, 0, 0, 0);
        }

        // rejected
        if (item.getAction() == AppConstants.STATUS_ACTION_REJECT) {
            holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reject_icon_resizer, 0, 0, 0);
            holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circled_accept_icon_resizer, 0, 0, 0);
        }

        // no action yet
        if (item.getAction() == 0) {
            holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circled_accept_icon_resizer, 0, 0, 0);
            holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circiled_reject_icon_resizer, 0, 0, 0);
        }


        // A recycled row's checked radio is cleared (with no listener, so no item changes), so
        // tapping either choice fires for this item.
        holder.acceptRejectRadioGroupe.setOnCheckedChangeListener(null);
        holder.acceptRejectRadioGroupe.clearCheck();
        holder.acceptRejectRadioGroupe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is the chosen button's id, so the switch matches it against the two
                // radio ids of the row layout.
                RadioButton radioButton = group.findViewById(checkedId);
                switch (radioButton.getId()) {
                    case R.id.accept:
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accept_icon_resizer, 0, 0, 0);
                        holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circiled_reject_icon_resizer, 0, 0, 0);

                        itemStatus.setId(item.getId());
                        itemStatus.setStatus(false);

                        // A single choice means the list is no longer all accepted or all
                        // rejected, so both flags are cleared before the item changes.
                        globals.setAcceptedAll(false);
                        globals.setRejectedAll(false);

                        // Every item with the chosen item's id becomes accepted, not just this
                        // row: with ids 7, 3, 7 and a tap on either id-7 row, both id-7 entries
                        // change. globals.setItems stores the whole list once per match.
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getId() == item.getId()) {
                                itemList.get(i).setAction(AppConstants.STATUS_ACTION_ACCEPT);
                                globals.setItems(itemList);
                                globals.setAcceptedAll(false);


                            }

                        }
                        break;
                    case R.id.reject:
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reject_icon_resizer, 0, 0, 0);
                        holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circled_accept_icon_resizer, 0, 0, 0);

                        itemStatus.setId(item.getId());

                        globals.setRejectedAll(false);
                        globals.setAcceptedAll(false);
                        itemStatus.setStatus(false);
                        // The reject dialog opens before the loop marks the items rejected; its
                        // Save runs later, so by then the list in Globals already holds the
                        // rejected actions.
                        showRejectPopUp(item.getId());


                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getId() == item.getId()) {
                                itemList.get(i).setAction(AppConstants.STATUS_ACTION_REJECT);
                                globals.setItems(itemList);
                                globals.setRejectedAll(false);
                            }

                        }
                        break;
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return itemList != null ? itemList.size() : 0;
    }

    /**
     * Looks up each child view once when the holder is created, so binds can reuse the references.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemName, itemUnitPrice, itemUnit, itemQuantity, itemRecived;
        public RadioButton accept;
        public RadioButton reject;
        RadioGroup acceptRejectRadioGroupe;
        LinearLayout expand;
        TextView arrow;


        ItemViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.itemName);
            itemUnit = itemView.findViewById(R.id.unit);
            itemUnitPrice = itemView.findViewById(R.id.unitPrice);
            itemQuantity = itemView.findViewById(R.id.Quantity);
            itemRecived = itemView.findViewById(R.id.recivedQuantity);
            acceptRejectRadioGroupe = itemView.findViewById(R.id.acceptReject);
            accept = itemView.findViewById(R.id.accept);
            reject = itemView.findViewById(R.id.reject);

            expand = itemView.findViewById(R.id.expanded);
            arrow = itemView.findViewById(R.id.arrow);

        }

    }

    /**
     * Plain id and flag pair kept by the adapter for the last radio choice.
     */
    class ItemStatus {
        int id;
        boolean status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }


    /**
     * Save writes the entered text as the comment of the items in globals.getItems() with the
     * rejected item's id. It needs the list to be set in Globals before Save is tapped.
     */
    private void showRejectPopUp(final int itemId) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.reject_reson_popup, null);

        // Themed with AlertDialogCustom through a ContextThemeWrapper, so the builder picks up
        // that style.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        alertDialogBuilder.setView(dialogView);

        final EditText userInputDialogEditText = dialogView.findViewById(R.id.userInputDialog);

        final AlertDialog alertDialogAndroid = alertDialogBuilder.create();
        // Shown before the buttons are fetched below, since AlertDialog.getButton returns the
        // button views only after the dialog has been shown.
        alertDialogAndroid.show();

        final Button save = dialogView.findViewById(R.id.save);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the text into every item in globals.getItems() with this id; cancel()
                // sits inside the loop, so it closes the dialog on the first pass and later passes
                // only repeat it.
                for (int i = 0; i < globals.getItems().size(); i++) {
                    if (globals.getItems().get(i).getId() == itemId) {
                        globals.getItems().get(i).setComment(userInputDialogEditText.getText().toString());
                    }
                    alertDialogAndroid.cancel();
                }
            }
        });

        // 20-pixel left and top margins, applied to the dialog's negative and positive buttons.
        params.setMargins(20, 20, 0, 0);

        Button btnNegative = alertDialogAndroid.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setLayoutParams(params);
        Button btnPositive = alertDialogAndroid.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setLayoutParams(params);

        alertDialogAndroid.getContext().setTheme(R.style.AlertDialogCustom);

    }

    /**
     * True when the invoice status in Globals matches, ignoring case, one of three AP statuses;
     * inStatus must be non-null and globals must already be set by a bind.
     */
    public boolean getInvoicestatus() {

        String status = globals.inStatus;

        // "approved by ap" also matches, since case is ignored.
        return status.equalsIgnoreCase("Approved By AP") || status.equalsIgnoreCase("Reserved By AP") || status.equalsIgnoreCase("Rejected By AP");
    }
}
