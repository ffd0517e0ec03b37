/*
 * Exercises the invoice list screen under Robolectric against the local PortalServer: paging,
 * refresh, the keyword filter, session expiry, and odd or failing server replies. Most tests log
 * in through AppTestSupport and then call open, which waits until the first page of 20 rows is in
 * the adapter. The search helper types a keyword, fires the keyboard search action and returns the
 * sorted invoice numbers left in the adapter. Two tests remove the stored base URL and install
 * interceptors on the client so they can control the list request's reply or failure.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.settle;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.waitFor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.PaginationAdapter;

/** The invoice list (ahmed has 25 invoices in the seed data) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListTest {

    /**
     * Both are set by open(); tests that build the screen themselves set only list.
     */
    private InvoicesActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void loginShowsTheFirstPageOfInvoices() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText("ahmed");
        ((EditText) login.findViewById(R.id.password)).setText("Ahmed@123");
        ((EditText) login.findViewById(R.id.organization)).setText("ultimit");
        // The login reply arrives asynchronously, so waitFor blocks until the login screen has
        // started its next activity.
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(InvoicesActivity.class.getName(), next.getComponent().getClassName());

        // Opening the list with the login screen's own intent checks that the screen works when
        // launched by that intent.
        open(next);
        // The first row shows the number, the date as yyyy-MM-dd, the amount with a thousands
        // separator, two decimals and the currency code, and the supplier name.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("INV-2024-001", text(first, R.id.invoiceID));
        assertEquals("2024-06-27", text(first, R.id.dateAndTime));
        assertEquals("2,300.00 IQD", text(first, R.id.invoiceCurrency));
        assertEquals("Al Noor Trading", text(first, R.id.supplierName));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLastOneAndRefreshReloadsPageOne() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        open(null);
        // Scrolling to the 20th row, the end of page one, requests page two, which brings the
        // count to 25.
        rows.scrollToPosition(19);
        waitFor(() -> rows.getAdapter().getItemCount() == 25);
        assertEquals("INV-2024-021", adapter().getItem(20).getInvoiceNum());
        assertEquals("INV-2024-025", adapter().getItem(24).getInvoiceNum());

        // 24 / 40 = 0: page 2 was the last, so the end of the list asks for nothing more.
        rows.scrollToPosition(24);
        // Nothing here can be awaited, so the loop runs the looper 20 times with 25 ms sleeps,
        // about half a second, to give any extra page request time to land before the count is
        // checked.
        for (int i = 0; i < 20; i++) {
            settle();
            Thread.sleep(25);
        }
        assertEquals(25, rows.getAdapter().getItemCount());

        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection calls the screen's refresh handler without simulating a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipeRefresh_invoice))).onRefresh();
        // Refresh replaces the list with page one again: the count drops back to 20 and the list
        // starts at INV-2024-001.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("INV-2024-001", adapter().getItem(0).getInvoiceNum());
    }

    @Test
    public void keywordFiltersTheLoadedPageAndMustNotBeEmpty() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        open(null);
        // The keyword ignores case, as "inv-2024-003" finds INV-2024-003, and it also matches text
        // other than the invoice number, as "tigris" and "S-400" show.
        assertEquals(Arrays.asList("INV-2024-003"), search("inv-2024-003"));
        assertEquals(Arrays.asList("INV-2024-003", "INV-2024-007", "INV-2024-011", "INV-2024-015", "INV-2024-019"),
                search("tigris"));
        assertEquals(Arrays.asList("INV-2024-004", "INV-2024-008", "INV-2024-012", "INV-2024-016", "INV-2024-020"),
                search("S-400"));

        // An empty keyword only toasts; the adapter keeps the 5 rows left by the previous search,
        // so the filter works on the loaded rows and an empty keyword does not reload them.
        search("");
        assertEquals(list.getString(R.string.msg_invoice_cant_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void searchAfterTheSessionLifetimeLeadsBackToLogin() throws Exception {
        // expires_in is taken as seconds: the stored login time is moved back by the lifetime plus
        // 60 s, so the session looks a minute past its expiry.
        long lifetime = AppTestSupport.loginAs("ahmed", "Ahmed@123").getExpires_in();
        open(null);
        Date loggedIn = new Date(System.currentTimeMillis() - (lifetime + 60) * 1000);
        // The value must use the same key and the dd/M/yyyy hh:mm:ss aa pattern the app uses for
        // the login date.
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putString("androidx.multidex.LAST_LOGIN_DATE", new SimpleDateFormat("dd/M/yyyy hh:mm:ss aa").format(loggedIn))
                .apply();

        search("tigris");
        // The expired session stops the filter: all 20 rows stay, a dialog shows, and confirming
        // it starts LoginActivity and finishes the list.
        assertEquals(20, rows.getAdapter().getItemCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_confirm).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aListReplyWithoutInvoiceDataShowsNoInvoices() throws Exception {
        stayOnTheTestsClient();
        // Replaces the /invoices reply body with a JSON object that carries only Status, so the
        // list sees a successful reply with no invoice data in it.
        AppTestSupport.intercept("/invoices", chain -> chain.proceed(chain.request()).newBuilder()
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"Status\":\"Success\"}")).build());
        list = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        waitFor(() -> "There is no invoices".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.invoice_list)).getAdapter().getItemCount());
    }

    @Test
    public void aListRequestFailingAfterTheScreenWasLeftOnlyToasts() throws Exception {
        stayOnTheTestsClient();
        // The latch holds the intercepted request until the screen has been paused, stopped and
        // destroyed; only then does the request throw IOException, so the failure handling runs
        // for a screen that is gone and must still show the general network error toast.
        CountDownLatch left = new CountDownLatch(1);
        AppTestSupport.intercept("/invoices", chain -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the thread running the call can still see it.
                Thread.currentThread().interrupt();
            }
            throw new IOException("network gone");
        });
        ActivityController<InvoicesActivity> screen = Robolectric.buildActivity(InvoicesActivity.class).setup();
        screen.pause().stop().destroy();
        left.countDown();
        String message = screen.get().getString(R.string.msg_network_general_error);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in without a stored base URL, so the screen keeps the client that the test intercepts. */
    private static void stayOnTheTestsClient() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        // apply() updates the in-memory preferences at once, so the screen built next already
        // finds BASE_URL gone.
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().remove("BASE_URL").apply();
    }

    /**
     * A null intent leaves Robolectric to create the default launch intent.
     */
    private void open(Intent intent) {
        list = Robolectric.buildActivity(InvoicesActivity.class, intent).setup().get();
        rows = list.findViewById(R.id.invoice_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        settle();
    }

    /**
     * Sets the keyword and fires IME_ACTION_SEARCH, as the keyboard's search key would, then
     * collects and sorts the numbers still in the adapter.
     */
    private List<String> search(String keyword) {
        EditText box = list.findViewById(R.id.search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            numbers.add(adapter().getItem(i).getInvoiceNum());
        }
        numbers.sort(null);
        return numbers;
    }

    private PaginationAdapter adapter() {
        return (PaginationAdapter) rows.getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
