/*
 * Shows invoice attachments in a RecyclerView, one row per Attachment with its file name and a
 * type label looked up in the application's lookup table. Each row's view icon opens the
 * attachment through the caller's OpenWebViewClickInterface. Attachments whose source is 2 go
 * straight through with their stored content, while any other attachment is first fetched from the
 * server by id, with the caller's progress interface shown during the request. The delete icon
 * removes the entry from the caller's list and redraws the rows. Row views are filled by
 * ButterKnife through the generated binding class.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AttachmentViewActivity;
import syvadex.ultimmitats.com.vendorspaceapp.api.Api;
import syvadex.ultimmitats.com.vendorspaceapp.api.RetrofitClient;
import syvadex.ultimmitats.com.vendorspaceapp.model.Attachment;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpIdType;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AdapterProgressBarInterface;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppSharedMethod;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.ItemOnClickListener;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.LocaleHelper;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.OpenWebViewClickInterface;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class InvoiceAttachmentAdapter extends RecyclerView.Adapter<InvoiceAttachmentAdapter.ViewHolder> {
    private final String TAG = InvoiceAttachmentAdapter.class.getSimpleName();
    /**
     * Only INVOICE_ITEM_ACCEPT (0) is used, as the source argument for server-fetched attachments.
     * Source 2 attachments pass a literal 2 instead.
     */
    private static final int INVOICE_ITEM_ACCEPT = 0;
    private static final int INVOICE_ITEM_REJECT = 1;
    private static final int INVOICE_ITEM_ACCEPTED = 2;
    private static final int INVOICE_ITEM_REJECTED = 3;

    /**
     * Used as the context for string resources, toasts, shared preferences and the
     * application-wide lookup table.
     */
    private Activity mActivity;
    private ItemOnClickListener mOnItemClickListener;
    /**
     * Held by reference from the constructor, so deletes made here change the caller's list too.
     */
    private ArrayList<Attachment> mAttachmentArrayList;
    private Globals globals;
    private final String IMAGE_TYPE_JPG = "jpg";
    private final String IMAGE_TYPE_PNG = "png";
    private final String IMAGE_TYPE_XLSX = "xlsx";
    private Api mAPIService;
    private AdapterProgressBarInterface mAdapterProgressBarInterface;
    private OpenWebViewClickInterface mOpenWebViewClickInterface;

    public InvoiceAttachmentAdapter(Activity activity, ArrayList<Attachment> attachmentArrayList,
                                    ItemOnClickListener onItemClickListener,
                                    AdapterProgressBarInterface adapterProgressBarInterface,
                                    OpenWebViewClickInterface openWebViewClickInterface) {
        this.mActivity = activity;
        this.mAttachmentArrayList = attachmentArrayList;
        this.mOnItemClickListener = onItemClickListener;
        this.mAdapterProgressBarInterface = adapterProgressBarInterface;
        // The API client is taken once from the RetrofitClient singleton and reused for every
        // fetch.
        this.mAPIService = RetrofitClient.getInstance().getApi();
        this.mOpenWebViewClickInterface = openWebViewClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still taking layout parameters from the parent.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_invoice_attachment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mAttachmentArrayList != null ? mAttachmentArrayList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textView_invoice_attachment_name)
        TextView mInvoiceItemNameTextView;
        @BindView(R.id.textView_invoice_attachment_type)
        TextView mInvoiceAttachmentTypeTextView;
        @BindView(R.id.imageView_invoice_attachment_view)
        ImageView mInvoiceAttachmentActionViewImageView;
        @BindView(R.id.view_boarder)
        View mBoarderView;
        @BindView(R.id.imageView_invoice_attachment_delete)
        ImageView mInvoiceAttachmentDeleteImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through InvoiceAttachmentAdapter$ViewHolder_ViewBinding;
            // the fields stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        private void bind(int position) {
            Attachment attachment = mAttachmentArrayList.get(position);
            mInvoiceItemNameTextView.setText(attachment.getFileName());
            mInvoiceAttachmentTypeTextView.setText(getType(attachment.getAttachmentTypeID()));
            // The holder is the listener for both icons and reads the position only when tapped,
            // so a recycled row does not act on the item it was bound to earlier.
            mInvoiceAttachmentActionViewImageView.setOnClickListener(this);
            mInvoiceAttachmentDeleteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row tapped before the list is laid out again has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (v == mInvoiceAttachmentActionViewImageView) {
                Attachment attachment = mAttachmentArrayList.get(getAdapterPosition());
                Log.d(TAG, "onClick:mAttachment:AtPosition " + getAdapterPosition() + " " + new Gson().toJson(attachment));
                // Source 2 attachments already carry their content, so they are opened directly
                // with their own MIME type; any other source is fetched from the server by id
                // first.
                if (attachment.getSource() == 2) {
                    String fileName = attachment.getFileName();
                    String mimiType = attachment.getMimiType();
                    // The extension is the text after the last dot; with no dot, lastIndexOf gives
                    // -1 and the whole name is used, e.g. "scan.v2.pdf" gives "pdf" and "README"
                    // gives "README", while a name ending in a dot gives an empty extension.
                    String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    Log.d(TAG, "onClick:mAttachment:Type01: " + fileExt);
                    mOpenWebViewClickInterface.openWebViewClickInterface(attachment.getFileContent(), fileExt, fileName, mimiType, 2);
                } else {
                    int id = attachment.getId();
                    String fileName = attachment.getFileName();
                    // Same extension rule as above, applied to the name of a server-side
                    // attachment.
                    String fileExt01 = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    String fileExt02 = fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length());
                    Log.d(TAG, "onClick:mAttachment:Type01: " + fileExt01 + " Type02: " + fileExt02);
                    sendGetAttachmentDetail(id, attachment.getFileName(), fileExt01);
                }
            }

            if (v == mInvoiceAttachmentDeleteImageView) {
                // Removing by the current adapter position keeps the index right after earlier
                // deletes; notifyDataSetChanged then redraws every row.
                mAttachmentArrayList.remove(getAdapterPosition());
                notifyDataSetChanged();
            }
        }

        private void sendGetAttachmentDetail(int id, final String attachmentName, final String attachmentType) {
            Log.d(TAG, "sendGetAttachmentDetail:id " + id + " attachmentName: " + attachmentName + " attachmentType: " + attachmentType);
            // The caller's progress indicator is shown here and hidden at the start of both
            // callbacks, so every finished request clears it.
            mAdapterProgressBarInterface.showProgress();
            // The access token stored in shared preferences is sent as a Bearer header, and the id
            // is sent as a string.
            Call<String> call = mAPIService.getAttachmentByIdCall("Bearer " + AppSharedMethod.getStringFromSharedPreferences(AppConstants.ACCESS_TOKEN, mActivity), String.valueOf(id));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    mAdapterProgressBarInterface.hideProgress();
                    Log.d(TAG, "sendGetAttachmentDetail:onResponse: " + response.toString());
                    // The body is the attachment content as a string; it is passed on with the
                    // extension and name computed at click time, the literal MIME value "backend"
                    // and source 0.
                    if (response.isSuccessful()) {
                        Log.d(TAG, "sendGetAttachmentDetail:onResponse:response " + response.body());
                        mOpenWebViewClickInterface.openWebViewClickInterface(response.body(), attachmentType, attachmentName, "backend", INVOICE_ITEM_ACCEPT);
                    } else if (response.errorBody() != null) {
                        try {
                            // The server's error body is read as JSON and its "Message" value is
                            // shown; optString gives an empty string if the key is absent.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(mActivity.getApplicationContext(), jsonObject.optString("Message"), Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {
                            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_some_error_happens), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    mAdapterProgressBarInterface.hideProgress();
                    Log.d(TAG, "sendGetAttachmentDetail:onFailure: " + t.toString());
                    t.printStackTrace();
                    // Connect and timeout errors are matched on the throwable or its cause, and an
                    // unknown host on the throwable itself. The first match wins, so reordering
                    // changes which message appears.
                    if (t instanceof ConnectException || t.getCause() instanceof ConnectException) {
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
                    } else if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
                    } else if (t instanceof UnknownHostException) {
                        //show toast when there is no internet
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.error_server_unreacable), Toast.LENGTH_LONG).show();
                    } else {
                        // Any other failure, including an unknown host that arrives only as the
                        // cause, gets the general network message.
                        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_network_general_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        private String getType(int id) {
            // The application object must be a Globals instance; the cast runs on every call and
            // the result is kept in the adapter field.
            globals = ((Globals) (mActivity.getApplicationContext()));
            // A single space is returned when no lookup entry has the id.
            String type = " ";
            // The scan has no break, so the last entry with a matching id wins: with entries (1,
            // Invoice) and (3, Receipt), id 3 gives Receipt and id 7 gives a space.
            for (int i = 0; i < globals.getLookUpIdTypes().size(); i++) {
                if (globals.getLookUpIdTypes().get(i).getId() == id) {
                    type = globals.getLookUpIdTypes().get(i).getNameEn();
                }
            }
            return type;
        }

        private void viewAttachment(String path, String ext) {
            Log.d(TAG, "viewAttachment:path " + path + " extention: " + ext);
            // Opens AttachmentViewActivity with the file path and extension as the "path" and
            // "ext" extras.
            Intent intent = new Intent(mActivity, AttachmentViewActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("ext", ext);
            mActivity.startActivity(intent);
        }

        private void showPreviewAttachmentDialog(String base64ImageString) {
            // A theme id of 0 makes the builder use the context's default alert dialog theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, 0);
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View mPreviewAttachmentDialogLayoutView = inflater.inflate(R.layout.dialog_preview_attachment, null);
            builder.setView(mPreviewAttachmentDialogLayoutView);
            Dialog mPreviewAttachmentDialog = builder.create();
            Button backButton = mPreviewAttachmentDialogLayoutView.findViewById(R.id.button_back);
            PhotoView mPreviewAttachmentPhotoView = mPreviewAttachmentDialogLayoutView.findViewById(R.id.photoView_preview_attachment);
            ProgressBar mProgressBar = mPreviewAttachmentDialogLayoutView.findViewById(R.id.progressBar_loading);

            // The string must be valid Base64, since Base64.decode throws IllegalArgumentException
            // otherwise; the decoded bytes are then loaded into the zoomable PhotoView together
            // with the dialog's progress bar.
            byte[] decodedString = Base64.decode(base64ImageString, Base64.DEFAULT);
            LocaleHelper.setBase64ImageWithProgress(mActivity,
                                                    decodedString,
                                                    mPreviewAttachmentPhotoView,
                                                    mProgressBar, R.mipmap.ic_launcher);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button closes the dialog the same way as a tap outside it, which is
                    // enabled below.
                    mPreviewAttachmentDialog.cancel();
                }
            });

            mPreviewAttachmentDialog.setCanceledOnTouchOutside(true);
            if (mPreviewAttachmentDialog.getWindow() != null) {
                // Makes the window background transparent so only the inflated layout is visible.
                mPreviewAttachmentDialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
            }
            mPreviewAttachmentDialog.show();
        }
    }
}
