/*
 * Tests the invoice details screen under Robolectric against the local portal server, which is
 * started and logged into as "ahmed" before each test. Each test drives the screen through its
 * views, then reads the server's JSON store to check what the app sent. Every test opens
 * InvoiceDetailActivity through open, which builds the activity and finds the details fragment in
 * its frame. It then waits for the items list to get an adapter. The fields activity and details
 * are replaced on each open, so the helpers act on the screen opened last.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.pickDate;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.settle;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;

import portalstub.PortalServer;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AttachmentViewActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoiceDetailActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoicesActivity;
import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

/**
 * The invoice details screen (seed invoice 101: three items, two attachments) and its rules, and the
 * attachment viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsTest {

    /**
     * The thumbnail handed back as the camera result; jpegBase64 compresses this same bitmap, so
     * the expected upload and the sent one come from one image.
     */
    private Bitmap photo;
    private InvoiceDetailActivity activity;
    /**
     * Null until open runs; every view helper reads it, so each test must call open before
     * touching the screen.
     */
    private InvoiceDetailsFragment details;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void reviewAndSubmitAnInvoiceFromTheList() {
        // a comment dated without a time
        serverInvoice(101).getAsJsonArray("Comments").get(1).getAsJsonObject().addProperty("CommentDate", "2024-06-29");
        // The details screen is reached by clicking a list row; the intent that click starts is
        // handed to open unchanged.
        InvoicesActivity list = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.invoice_list);
        // The list fills over the network, so the test waits for rows. Then settle lays them out,
        // without which findViewHolderForAdapterPosition(0) returns null.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        settle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout_invoice_item).performClick();
        open(shadowOf(list).getNextStartedActivity());

        assertEquals("INV-2024-001", text(details.mInvoiceNoTextView));
        assertEquals("Al Noor Trading", text(details.mSupplierNameTextView));
        assertEquals("2024-06-27", text(details.mInvoiceDateTextView));
        // Price and currency are separate views; joining them with a space checks both, e.g.
        // "2,300.00" + " " + "IQD".
        assertEquals("2,300.00 IQD", text(details.mInvoicePriceTextView) + " " + text(details.mInvoiceCurranceyTextView));
        assertEquals("Waiting Approval", text(details.mInvoiceStatusTextView));
        assertEquals(2, details.mAttachmentRecyclerView.getAdapter().getItemCount());
        // The history header toggles its section: this click shows it, and the second click
        // further down hides it again.
        details.mCommentHistoryRelativeLayout.performClick();
        assertEquals(View.VISIBLE, details.mCommentHistoryLinearLayout.getVisibility());
        settle();
        // The CommentDate set above without a time is expected as day/month/year followed by a
        // trailing space.
        assertEquals("29/06/2024 ", text(details.mCommentHistoryRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_item_comment_date)));
        details.mCommentHistoryRelativeLayout.performClick();
        assertEquals(View.GONE, details.mCommentHistoryLinearLayout.getVisibility());

        // Rejecting item 1 opens the comment dialog at once, so writeNote must come right after
        // this click to fill and confirm it.
        item(1, R.id.imageView_action_reject).performClick();
        writeNote("Two screens cracked");
        item(0, R.id.imageView_action_accept).performClick();
        item(2, R.id.imageView_action_accept).performClick();
        // The month passed here counts from zero: 6 shows as July, "2024-07-01", and the next
        // line's 31 becomes 2024-07-31.
        pickDate(details.mFromDateFrameLayout, 2024, 6, 1);
        pickDate(details.mToDateFrameLayout, 2024, 6, 31);
        assertEquals("2024-07-01", text(details.mFromDateEditText));
        takePhoto();
        details.mSubmitButton.performClick();
        // Submission is asynchronous; with one item rejected, the screen is expected to reload
        // with the status Rejected.
        waitFor(() -> text(details.mInvoiceStatusTextView).equals("Rejected"));

        // The server's stored invoice shows what was sent: 39 for accepted items, 40 for the
        // rejected one with its comment, both dates and the photo as the third attachment.
        JsonObject invoice = serverInvoice(101);
        JsonArray items = invoice.getAsJsonArray("Items");
        assertEquals(39, items.get(0).getAsJsonObject().get("action").getAsInt());
        assertEquals(40, items.get(1).getAsJsonObject().get("action").getAsInt());
        assertEquals("Two screens cracked", items.get(1).getAsJsonObject().get("comment").getAsString());
        assertEquals(39, items.get(2).getAsJsonObject().get("action").getAsInt());
        // Dates picked as yyyy-MM-dd are stored with a zero time, e.g. "2024-07-01T00:00:00".
        assertEquals("2024-07-01T00:00:00", invoice.get("AcceptFromDate").getAsString());
        assertEquals("2024-07-31T00:00:00", invoice.get("AcceptToDate").getAsString());
        JsonObject photoAttachment = invoice.getAsJsonArray("Attachments").get(2).getAsJsonObject();
        // The uploaded content must match a quality-100 JPEG of the same bitmap, Base64 without
        // line breaks, character for character.
        assertEquals(jpegBase64(), photoAttachment.get("FileContent").getAsString());
        assertEquals("image/jpeg", photoAttachment.get("MIMIType").getAsString());

        // reloaded: the new status and history entries, and no more actions
        assertEquals(3, details.mAttachmentRecyclerView.getAdapter().getItemCount());
        // After the reload, the attachments, workflow history and comment history each hold three
        // entries.
        assertEquals(3, details.mWorkFlowHistoryRecyclerView.getAdapter().getItemCount());
        assertEquals(3, details.mCommentHistoryRecyclerView.getAdapter().getItemCount());
        // Once the invoice is no longer waiting, the submit button is hidden.
        assertEquals(View.GONE, details.mSubmitButton.getVisibility());
        // the item's saved comment shows on its row
        View comment = item(1, R.id.textView_invoice_item_comment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        assertEquals("Two screens cracked", text((TextView) comment));
    }

    @Test
    public void allIconsFollowTheItemsAndARejectionAsksForAComment() {
        // invoiceIntent carries only the ID, so the screen has to fetch everything it shows.
        open(invoiceIntent(101));
        // The application object is Globals, whose flags record whether all items are accepted or
        // all rejected.
        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        // Accept all sets every item to 39, switches the accept-all icon to accept_icon_resizer
        // and sets the accepted-all flag.
        details.mAcceptAllLinearLayout.performClick();
        settle();
        assertActions(39, 39, 39);
        assertIcons(R.drawable.accept_icon_resizer, R.drawable.ic_cancel);
        assertTrue(globals.isAcceptedAll());

        // Rejecting one item after accept all asks for a comment. It leaves the items mixed, so
        // both all-flags end up false.
        item(0, R.id.imageView_action_reject).performClick();
        AlertDialog note = writeNote("Wrong model");
        assertEquals("Wrong model", text((TextView) item(0, R.id.textView_invoice_item_comment)));
        assertActions(40, 39, 39);
        assertIcons(R.mipmap.circuled_accept, R.drawable.ic_cancel);
        assertFalse(globals.isAcceptedAll());
        assertFalse(globals.isRejectedAll());

        // Reject all turns every item to 40, switches the reject-all icon and sets the
        // rejected-all flag.
        details.mRejectAllLinearLayout.performClick();
        settle();
        assertActions(40, 40, 40);
        assertIcons(R.mipmap.circuled_accept, R.drawable.ic_reject_icon_resizer);
        assertTrue(globals.isRejectedAll());

        // an item that already has a comment is rejected without asking again
        item(0, R.id.imageView_action_accept).performClick();
        // Item 0 still holds "Wrong model", so rejecting it again opens no dialog. With every item
        // rejected again, the reject-all icon stays selected.
        item(0, R.id.imageView_action_reject).performClick();
        // assertSame checks identity, so any newly built dialog would fail here, even one with the
        // same text.
        assertSame(note, ShadowAlertDialog.getLatestAlertDialog());
        assertIcons(R.mipmap.circuled_accept, R.drawable.ic_reject_icon_resizer);
    }

    @Test
    public void previewShowsServerAttachmentsByIdAndLocalOnesFromTheirContent() {
        open(invoiceIntent(101));
        // The shadow records the data last loaded into the preview web view.
        ShadowWebView preview = shadowOf(details.mPreviewAttachmentWebView);
        // A server attachment is previewed by its ID, so its content arrives after a network round
        // trip; hence the waitFor.
        attachment(0, R.id.imageView_invoice_attachment_view).performClick();
        waitFor(() -> preview.getLastLoadData() != null);
        String seeded = serverInvoice(101).getAsJsonArray("Attachments").get(0).getAsJsonObject().get("FileContent").getAsString();
        assertEquals(seeded, preview.getLastLoadData().data);
        assertEquals("image/png", preview.getLastLoadData().mimeType);

        // The photo becomes attachment 2; its preview is loaded straight from its own Base64
        // content, with no wait.
        takePhoto();
        attachment(2, R.id.imageView_invoice_attachment_view).performClick();
        assertEquals(jpegBase64(), preview.getLastLoadData().data);
        assertEquals("image/jpeg", preview.getLastLoadData().mimeType);
        assertEquals("base64", preview.getLastLoadData().encoding);

        // Deleting the local attachment removes its row, leaving the two server attachments.
        attachment(2, R.id.imageView_invoice_attachment_delete).performClick();
        assertEquals(2, details.mAttachmentRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anUndecidedItemGetsTheServersError() {
        open(invoiceIntent(101));
        // Items 0 and 1 get an action, while item 2 gets none.
        item(0, R.id.imageView_action_accept).performClick();
        item(1, R.id.imageView_action_accept).performClick();
        details.mSubmitButton.performClick();
        // The server refuses the submit, and its message arrives as a toast once the request
        // completes.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Item Keyboard has no action.", ShadowToast.getTextOfLatestToast());
        assertEquals(9, serverInvoice(101).get("StatusID").getAsInt());
    }

    @Test
    public void aNotificationOrTheStoredIdOpensTheInvoiceAndOnlyAWaitingOneOffersActions() {
        // A notification passes only the record ID as an extra; invoice 120 is already Approved.
        open(new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                .putExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, 120));
        assertEquals("INV-2024-020", text(details.mInvoiceNoTextView));
        assertEquals("Approved", text(details.mInvoiceStatusTextView));
        // For a non-waiting invoice, the bulk actions, the add-attachment button and submit are
        // hidden, and the from-date picker is disabled.
        assertEquals(View.GONE, details.mAcceptAllLinearLayout.getVisibility());
        assertEquals(View.GONE, details.mRejectAllLinearLayout.getVisibility());
        assertEquals(View.GONE, details.mAddAttachmentFloatingActionButton.getVisibility());
        assertEquals(View.GONE, details.mSubmitButton.getVisibility());
        assertFalse(details.mFromDateFrameLayout.isEnabled());

        // With no extra in the intent, the screen falls back to the ID saved under the preference
        // key "ivoiceID".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("ivoiceID", 102).apply();
        open(new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class));
        assertEquals("INV-2024-002", text(details.mInvoiceNoTextView));
        assertEquals(View.VISIBLE, details.mSubmitButton.getVisibility());
        assertTrue(details.mFromDateFrameLayout.isEnabled());
    }

    @Test
    public void theAttachmentViewerOpensItsPathInTheWebView() {
        // startServer's return value serves as the base URL for the attachment path.
        String path = AppTestSupport.startServer() + "attachments?id=501";
        AttachmentViewActivity viewer = Robolectric.buildActivity(AttachmentViewActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        // The viewer loads its "path" extra unchanged as the web view's URL.
        assertEquals(path, shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private void open(Intent intent) {
        // setup runs create, start and resume, so the fragment is attached by the time it is
        // looked up.
        activity = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        details = (InvoiceDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_invoice_details);
        // Waits until the invoice has loaded and the items adapter is set; settle then lays out
        // the rows so view holders exist.
        waitFor(() -> details.mItemsRecyclerView.getAdapter() != null);
        settle();
    }

    private static Intent invoiceIntent(int id) {
        // Gson builds an Invoice from {"ID": 101}-style JSON, so only ID is set and every other
        // field keeps its default.
        return new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                .putExtra("invoice", new Gson().fromJson("{\"ID\": " + id + "}", Invoice.class));
    }

    private View item(int position, int id) {
        // Clicks can rebind rows, so layout is settled first; otherwise the view holder can be
        // null and the lookup throws NullPointerException.
        settle();
        return details.mItemsRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private View attachment(int position, int id) {
        settle();
        return details.mAttachmentRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static AlertDialog writeNote(String comment) {
        // Fails unless the latest dialog is showing; the dialog is returned so a caller can later
        // check that no new one replaced it.
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(note.isShowing());
        ((EditText) note.findViewById(R.id.editText_comment)).setText(comment);
        note.findViewById(R.id.button_confirm).performClick();
        return note;
    }

    /** The FAB asks the camera; its answer carries the thumbnail in "data". */
    private void takePhoto() {
        // The button starts ACTION_IMAGE_CAPTURE for a result; the test answers it with RESULT_OK
        // and the photo under "data".
        details.mAddAttachmentFloatingActionButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The photo joins the two server attachments, so this check holds only for the first photo
        // on a screen.
        assertEquals(3, details.mAttachmentRecyclerView.getAdapter().getItemCount());
    }

    private String jpegBase64() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The tests compare this string exactly with what was uploaded and previewed, so the
        // quality and NO_WRAP settings are part of the expectation.
        photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }

    /** Each item's icons show its action (39 accepted, 40 rejected). */
    private void assertActions(int... actions) {
        for (int i = 0; i < actions.length; i++) {
            // 39 expects the filled accept icon and the plain cancel icon; any other value expects
            // the filled reject icon and the outline accept icon.
            boolean accepted = actions[i] == 39;
            assertIcon((ImageView) item(i, R.id.imageView_action_accept), accepted ? R.drawable.accept_icon_resizer : R.mipmap.circuled_accept);
            assertIcon((ImageView) item(i, R.id.imageView_action_reject), accepted ? R.drawable.ic_cancel : R.drawable.ic_reject_icon_resizer);
        }
    }

    private void assertIcons(int acceptAll, int rejectAll) {
        // Checks the two bulk-action icons in the header.
        assertIcon(details.mAcceptAllImageView, acceptAll);
        assertIcon(details.mRejectImageView, rejectAll);
    }

    private static void assertIcon(ImageView view, int drawable) {
        // Robolectric records the resource a drawable was created from, so this compares resource
        // ids, not pixels.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static JsonObject serverInvoice(int id) {
        // Reads the server's live data, so writes the app made during the test show up; an unknown
        // ID fails with AssertionError.
        for (JsonElement invoice : PortalServer.data().getAsJsonArray("Invoices")) {
            if (invoice.getAsJsonObject().get("ID").getAsInt() == id) {
                return invoice.getAsJsonObject();
            }
        }
        throw new AssertionError("no invoice " + id);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
