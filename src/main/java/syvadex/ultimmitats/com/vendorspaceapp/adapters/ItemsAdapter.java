/*
 * Shows one RecyclerView row per invoice line item, with its name, quantity, unit, unit price and
 * received quantity, plus an accept/reject radio pair. onBindViewHolder gets the Globals
 * application object, sets the two radio icons from the item's stored action and attaches a
 * listener. Tapping accept or reject sets that action on the matching items in the list, clears
 * the accepted-all and rejected-all flags in Globals and hands the list to Globals. Rejecting also
 * opens showRejectPopUp, whose save button stores the typed reason as the comment on the matching
 * items held by Globals. For AP users, getInvoicestatus uses the invoice status in Globals to
 * decide whether the radio pair is hidden.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.Item;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemViewHolder> {

    /**
     * Held by reference: actions are set on these same Item objects and the list itself is passed
     * to Globals, so the caller's list carries the changes.
     */
    private ArrayList<Item> itemList;
    /**
     * Assigned at each bind from the application context, so the Application must be a Globals;
     * getInvoicestatus and the reject pop-up read it and depend on a bind having set it first.
     */
    private Globals globals;
    /**
     * Replaced with a new instance on every bind and shared by all rows' listeners; each accept or
     * reject tap writes the item id and a false status into it.
     */
    private ItemStatus itemStatus;
    private Context context;

    public ItemsAdapter(ArrayList<Item> itemList, Context context) {
        this.itemList = itemList;
        this.context=context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_row, viewGroup, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        globals  = (Globals) context.getApplicationContext();
        itemStatus= new ItemStatus();

       // Final so the listener can capture it; each rebind installs a new listener bound to the
       // new item.
       final Item item = itemList.get(position);
        holder.itemName.setText(item.getItemName());
        // Appending "" turns the number into text for setText, which given a bare int would treat
        // it as a string resource id.
        holder.itemQuantity.setText(item.getQuantity()+"");
        holder.itemUnit.setText(item.getUnit());
        holder.itemUnitPrice.setText(item.getPrice()+"");
        holder.itemRecived.setText(item.getReciverQuantity()+"");
        // An AP user viewing an invoice whose status is Approved, Reserved or Rejected By AP gets
        // no accept/reject choice for the items.
        if(SharedPrefManager.getInstance(context).getUser().isAp() ) {
            if(getInvoicestatus()){
                holder.acceptRejectRadioGroupe.setVisibility(View.GONE);
            }
        }
        // The stored action picks the icons: ACCEPT shows the filled accept icon with the plain
        // cancel icon, REJECT the filled reject icon with the plain accept icon, and 0 both plain
        // icons; any other value leaves the icons the recycled holder already had.
        if(item.getAction()==AppConstants.STATUS_ACTION_ACCEPT){
            holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accept_icon_resizer, 0
                    , 0, 0);
            holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cancel
                    , 0, 0, 0);
        }
        if(item.getAction()==AppConstants.STATUS_ACTION_REJECT){
            holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reject_icon_resizer, 0
                    , 0, 0);
            holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circuled_accept
                    , 0, 0, 0);
        }
        if(item.getAction()==0){
            holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circuled_accept, 0
                    , 0, 0);
            holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cancel
                    , 0, 0, 0);
        }
        // A recycled holder's checked radio is cleared (with no listener, so no item changes), so
        // tapping either choice fires for this item.
        holder.acceptRejectRadioGroupe.setOnCheckedChangeListener(null);
        holder.acceptRejectRadioGroupe.clearCheck();
        holder.acceptRejectRadioGroupe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               RadioButton radioButton= group.findViewById(checkedId);
                // radioButton was found by checkedId, so its id is the checked id; only the accept
                // and reject buttons change anything.
                switch (radioButton.getId()) {
                    case R.id.accept:
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accept_icon_resizer, 0
                                , 0, 0);
                        holder.reject.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cancel
                                , 0, 0, 0);
                        itemStatus.setId(item.getId());
                        itemStatus.setStatus(false);
                        globals.setAcceptedAll(false);
                        globals.setRejectedAll(false);
                        // Every entry with this item's id is marked, not only the bound position,
                        // and Globals receives the whole list after each match.
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getId() == item.getId()) {
                                (itemList.get(i)).setAction(AppConstants.STATUS_ACTION_ACCEPT);
                                globals.setItems(itemList);
                                globals.setAcceptedAll(false);
                            }
                        }
                        break;
                    case R.id.reject:
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reject_icon_resizer, 0
                                , 0, 0);
                        holder.accept.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.circuled_accept
                                , 0, 0, 0);
                        itemStatus.setId(item.getId());
                        globals.setRejectedAll(false);
                        globals.setAcceptedAll(false);
                        itemStatus.setStatus(false);
                        // The dialog does not block: show() returns at once, so the loop below
                        // marks the item rejected and stores the list in Globals before the user
                        // can tap save.
                        showRejectPopUp(item.getId());
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getId() == item.getId()) {
                                (itemList.get(i)).setAction(AppConstants.STATUS_ACTION_REJECT);
                                globals.setItems(itemList);
                                globals.setRejectedAll(false);
                            }
                        }
                        break;
                    default: // Nothing to do
                }

            }
        });

    }
    @Override
    public int getItemCount() {
        return (itemList != null) ? itemList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row, so each bind only sets values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView itemUnit;
        TextView itemQuantity;
        TextView itemUnitPrice;
        TextView itemRecived;
        RadioGroup acceptRejectRadioGroupe;
        public RadioButton accept;
        public RadioButton reject;


        ItemViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.itemName);
            itemUnit=view.findViewById(R.id.unit);
            itemUnitPrice = view.findViewById(R.id.unitPrice);
            itemQuantity=view.findViewById(R.id.quantity);
            itemRecived=view.findViewById(R.id.recived);
            acceptRejectRadioGroupe=view.findViewById(R.id.acceptReject);
            accept = view.findViewById(R.id.accept);
            reject = view.findViewById(R.id.reject);
        }
    }

    /**
     * Pairs an item id with a flag; the listener sets both on each accept or reject tap.
     */
    class ItemStatus{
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
     * Asks for a rejection reason for the item with the given id. The view is inflated with no
     * parent, which is why InflateParams is suppressed.
     */
    private void showRejectPopUp(final int itemId) {
        //created view
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.reject_reson_popup, null);

        //AlertDialogBuilder
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        //set the inflated view on the dialog builder
        alertDialogBuilderUserInput.setView(view);
        final EditText userInputDialogEditText = view.findViewById(R.id.userInputDialog);
        // create() and show() come before the button layout below, because AlertDialog builds its
        // buttons only when shown, so getButton would find nothing earlier.
        final AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();

        LinearLayout.LayoutParams dimensions = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The save button belongs to the inflated layout, not to the dialog's own positive and
        // negative buttons.
        Button mButtonOk = view.findViewById(R.id.save);
        mButtonOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The entered text becomes the comment of the rejected item (every entry in
                // Globals with its id).
                for (int i = 0; i < globals.getItems().size(); i++) {
                    // Matches by id against the list Globals holds, which the reject tap stored
                    // right after opening this dialog.
                    if (globals.getItems().get(i).getId() == itemId) {
                        (globals.getItems().get(i)).setComment(userInputDialogEditText.getText().toString());
                    }
                    alertDialogAndroid.cancel();
                }
            }
        });
        // Margins are in pixels: 20 left and 20 top, none right or bottom.
        dimensions.setMargins(20, 20, 0, 0);
        alertDialogAndroid.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(dimensions);
        alertDialogAndroid.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(dimensions);
        alertDialogAndroid.getContext().setTheme(R.style.AlertDialogCustom);
    }

    /**
     * True when the invoice status in Globals equals "Approved By AP", "Reserved By AP" or
     * "Rejected By AP", ignoring case; for example "approved by ap" gives true and any other text
     * gives false.
     */
    public boolean getInvoicestatus(){
        if(globals.inStatus.equalsIgnoreCase("Approved By AP")||
                globals.inStatus.equalsIgnoreCase("Reserved By AP")||
                globals.inStatus.equalsIgnoreCase("Rejected By AP")){return true;}
        else {return false;}
    }
}
