/*
 * Shows invoices as cards in a RecyclerView, each with its number, a readable date, the supplier
 * name and the total with its currency. Only one view type is ever created, so every holder is an
 * InvoiceViewHolder. Tapping a card stores the invoice id in the default SharedPreferences and
 * then reports the card's position to the ItemOnClickListener given at construction. That listener
 * can look up the invoice through getItem or getInvoiceList.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.DateFormater;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.ItemOnClickListener;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private ItemOnClickListener mItemOnClickListener;
    // View Types
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean isLoadingAdded = false;
    private Context context;
    private Globals globals;
    private List<Invoice> invoiceList;
    private int selectedPosition =-1;// no selected position by default

    public PaginationAdapter(Context context, ItemOnClickListener mItemOnClickListener) {
        this.context = context;
        this.mItemOnClickListener = mItemOnClickListener;
        // Starts empty so counts and binds work before the first updateData.
        invoiceList = new ArrayList<>();
    }


    /**
     * Replaces the list reference and rebinds all rows, which also refreshes the positions the
     * click listeners captured; a null list shows no rows.
     */
    public void updateData(List<Invoice> invoiceList) {
        this.invoiceList = invoiceList;
        notifyDataSetChanged();
    }
    public List<Invoice> getInvoiceList() {
        return invoiceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return getViewHolder(parent, inflater);
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.invoice_cardview_updated, parent, false);
        return new InvoiceViewHolder(v1);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because getViewHolder only builds InvoiceViewHolder.
            InvoiceViewHolder invoiceViewHolder= (InvoiceViewHolder) holder;
            invoiceViewHolder.bind(position);
    }


    @Override
    public int getItemCount() {

        return invoiceList == null ? 0 : invoiceList.size();
    }

    /**
     * Throws for positions outside the list, as List.get does.
     */
    public Invoice getItem(int position) {
        return invoiceList.get(position);
    }

    protected class LoadingVH extends RecyclerView.ViewHolder  {


        LoadingVH(View itemView) {
            super(itemView);


        }


    }

   class InvoiceViewHolder extends RecyclerView.ViewHolder {

       TextView invoiceNumber;
       TextView invoiceDate;
       TextView  invoiceSupplierName;
       TextView invoiceCurrency;
       LinearLayout minvoiceItemLinearLayout;
       CardView mInvoiceItemCardView;

       InvoiceViewHolder(View itemView) {
           super(itemView);

           invoiceNumber = itemView.findViewById(R.id.invoiceID);
           invoiceDate = itemView.findViewById(R.id.dateAndTime);
           invoiceSupplierName = itemView.findViewById(R.id.supplierName);
           invoiceCurrency = itemView.findViewById(R.id.invoiceCurrency);
           minvoiceItemLinearLayout=itemView.findViewById(R.id.linearLayout_invoice_item);
       }
       private void bind(final int position) {
        Invoice invoice = invoiceList.get(position);
           try {
               // On a ParseException the date text is cleared and the rest of the row still
               // binds.
               String date= DateFormater.convertDateToReadable(invoice.getInvoiceDate());
               invoiceDate.setText(date);
           } catch (ParseException e) {
               e.printStackTrace();
               invoiceDate.setText("");
           }
           // Formatted with grouping and exactly two decimals: 1234.5 becomes "1,234.50", and 0.5
           // becomes ".50" because the pattern has no required integer digit.
           double number = invoice.getTotal();
           DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
            String total= decimalFormat.format(number);
            invoiceCurrency.setText(TextUtils.concat(total, " ", invoice.getCurrencyEn()));
            invoiceSupplierName.setText(invoice.getSupplierName());
            invoiceNumber.setText(invoice.getInvoiceNum());
           minvoiceItemLinearLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The id is written under the key "ivoiceID"; apply() saves to disk in the
                   // background, but the in-memory preferences already hold the new value when the
                   // listener runs.
                   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                   SharedPreferences.Editor editor = preferences.edit();
                   editor.putInt("ivoiceID",invoice.getId());
                   editor.apply();
                   // Passes the position captured at bind time, not the invoice itself.
                   mItemOnClickListener.onItemClickListener(position);
               }
           });
       }
   }

}
