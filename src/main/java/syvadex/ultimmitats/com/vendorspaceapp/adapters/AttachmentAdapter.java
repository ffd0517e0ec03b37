/*
 * Shows a list of attachments as rows built from the attachment_row layout. Each row shows the
 * file name and a type label, which is looked up by ID among the lookup types held by the Globals
 * application object. onBindViewHolder gives each row two click actions: viewing starts
 * AttachmentViewActivity with the path and file name, and deleting removes the entry from the
 * Globals attachment list and notifies the RecyclerView. The globals field is filled only inside
 * getType, which each bind runs before it attaches the delete listener, so a delete click finds it
 * already set.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AttachmentViewActivity;
import syvadex.ultimmitats.com.vendorspaceapp.fragments.CallbackInterface;
import syvadex.ultimmitats.com.vendorspaceapp.model.Attachment;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * The list read by onBindViewHolder and getItemCount; a null list counts as zero rows.
     */
    private ArrayList<Attachment> AttachmentList;
    private Context context;
    /**
     * Null until getType first runs, then reassigned from the application context on every call.
     */
    private Globals globals;
    private CallbackInterface mCallback;

    public AttachmentAdapter(ArrayList<Attachment> attachmentList, Context context, ArrayList <String> attachmentStringList, CallbackInterface callback) {
        this.AttachmentList = attachmentList;
        this.context = context;
        this.mCallback = callback;
    }

    /**
     * Finds the row's views once per inflated row, so binding only has to set text, visibility and
     * listeners.
     */
    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        public TextView attachmentName;
        public LinearLayout view;
        TextView attachmentType;
        TextView viewAttachment;
        TextView deleteAttachment;

        AttachmentViewHolder(View view) {
            super(view);
            attachmentName = view.findViewById(R.id.attachmentName);
            this.view = view.findViewById(R.id.view);
            attachmentType = view.findViewById(R.id.attachmentType);
            viewAttachment = view.findViewById(R.id.viewAtatchment);
            deleteAttachment = view.findViewById(R.id.deleteAtatchment);
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.attachment_row, parent, false);
        return new AttachmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder,  final int position) {

        // Declared final so the listeners created below capture this row's attachment; a recycled
        // row gets new listeners on its next bind.
        final Attachment attachment = AttachmentList.get(position);
        holder.attachmentName.setText(attachment.getFileName());
        holder.attachmentType.setText(getType(attachment.getAttachmentTypeID()));

        holder.viewAttachment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Attachments with source 2 are not opened, so the click does nothing for them.
                if(attachment.getSource() != 2){
                    // The file name goes in as the second argument, which viewAttachment sends
                    // under the "ext" extra.
                    viewAttachment(attachment.getPath(),attachment.getFileName());
                }
            }
        });

        if(attachment.getSource() == 0){
            // Attachments from source 0 can't be deleted
            holder.deleteAttachment.setVisibility(View.GONE);
        }else{
            // Visibility is set in both branches because rows are recycled: a row last bound to a
            // source-0 attachment would otherwise stay hidden.
            holder.deleteAttachment.setVisibility(View.VISIBLE);

            holder.deleteAttachment.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Removes from the application-wide attachment list using the row's position
                    // at click time; a row with no position yet is skipped. It then tells
                    // RecyclerView that this item and every item after it moved.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    globals.getAttachments().remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, globals.getAttachments().size());
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return AttachmentList != null ? AttachmentList.size() : 0;
    }

    /**
     * Scans every lookup type and keeps the name of the last one whose ID matches, so with
     * duplicate IDs the later entry wins. With no match the result is a single space; for example,
     * an absent ID 7 gives " ".
     */
    private String getType(int attachmentType) {
        globals = (Globals) context.getApplicationContext();
        String type = " ";
        for(int i = 0; i < globals.getLookUpIdTypes().size(); i++){
            if(globals.getLookUpIdTypes().get(i).getId() == attachmentType){
                type = globals.getLookUpIdTypes().get(i).getNameEn();
            }
        }
        return type;
    }

    /**
     * Opens the viewer screen, passing the link under "path" and the second argument under "ext".
     */
    private void viewAttachment(String attachmentLink,String attachmentExtension) {
        Intent intent = new Intent(context, AttachmentViewActivity.class);
        intent.putExtra("path", attachmentLink);
        intent.putExtra("ext", attachmentExtension);
        context.startActivity(intent);
    }
}
