/*
 * Drives the advanced search form under Robolectric against the local PortalServer. Each test
 * fills text fields, spinners and date pickers, presses search and checks which invoice numbers
 * the launched result screen lists. setUp starts the server, logs in and waits until the three
 * lookup spinners have loaded from the server before anything touches the form. The search helper
 * captures the intent the form starts, builds the result activity from it and waits for its
 * progress view to hide, so every check runs against a finished list. Results are compared as
 * sorted invoice numbers, so the server's ordering never affects an assertion.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.pickDate;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.settle;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import portalstub.PortalServer;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.adapters.PaginationAdapter;
import syvadex.ultimmitats.com.vendorspaceapp.model.Invoice;
import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpIdType;

/** The advanced search (ahmed's 25 seed invoices) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {

    /**
     * The form under test, rebuilt for each test in setUp; every view helper below looks its view
     * up in this activity.
     */
    private AdvancedSearchActivity form;

    @Before
    public void setUp() throws Exception {
        // The server and a stored login must exist before the activity is built, because the form
        // starts loading its spinner lists as soon as it is set up; the waitFor below then blocks
        // until those lists have arrived.
        AppTestSupport.startServer();
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        form = Robolectric.buildActivity(AdvancedSearchActivity.class).setup().get();
        // placeholder row + 3 document types, 5 statuses, 3 currencies
        waitFor(() -> spinner(R.id.docType).getCount() == 4 && spinner(R.id.statusSpinner).getCount() == 6
                && spinner(R.id.currencySpinner).getCount() == 4);
        settle();
    }

    @Test
    public void searchBySupplierStatusAndCurrencyListsTheMatchesAndOpensOne() {
        // Before any pick, each spinner shows its placeholder row, whose text is the matching
        // select_* string.
        assertEquals(form.getString(R.string.select_doc_type), shown(R.id.docType));
        assertEquals(form.getString(R.string.select_invoice_status), shown(R.id.statusSpinner));
        assertEquals(form.getString(R.string.select_currency), shown(R.id.currencySpinner));

        // The supplier text is lower case, yet two invoices still match below, so case does not
        // have to match for this criterion.
        edit(R.id.supplier).setText("al noor");
        pick(R.id.statusSpinner, "Waiting Approval");
        pick(R.id.currencySpinner, "USD");
        assertEquals("USD", shown(R.id.currencySpinner));
        InvoiceListActivitySearch results = search();
        assertEquals(Arrays.asList("INV-2024-005", "INV-2024-017"), numbers(results));

        // The tapped child is whatever the adapter placed second, which need not be the second of
        // the sorted numbers; the assertion below expects the invoice with id 117.
        RecyclerView rows = results.findViewById(R.id.filteredInvoices);
        View second = rows.getChildAt(1);
        // The tap point is the centre of the row, e.g. a row at y=120 with height 80 is tapped at
        // y=160.
        float x = second.getX() + second.getWidth() / 2f, y = second.getY() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point is what the list treats as a
        // click on that row.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click must start InvoiceDetailActivity with the tapped Invoice as a serializable
        // extra named "invoice".
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(117, ((Invoice) details.getSerializableExtra("invoice")).getId());
    }

    @Test
    public void eachCriterionReachesTheServer() {
        // Each criterion is set alone, with a clear before it, so each result shows that this one
        // field reaches the server query.
        edit(R.id.invoiceNum).setText("INV-2024-003");
        assertEquals(Arrays.asList("INV-2024-003"), numbers(search()));

        form.findViewById(R.id.clear).performClick();
        edit(R.id.docNumber).setText("DOC-5010");
        assertEquals(Arrays.asList("INV-2024-010"), numbers(search()));

        form.findViewById(R.id.clear).performClick();
        pick(R.id.docType, "Debit Note");
        assertEquals(Arrays.asList("INV-2024-004", "INV-2024-008", "INV-2024-012", "INV-2024-016", "INV-2024-020",
                "INV-2024-024"), numbers(search()));

        form.findViewById(R.id.clear).performClick();
        // The month passed to pickDate is zero-based, so 2024, 2, 1 appears in the field as
        // "03/01/24" in MM/dd/yy form.
        pickDate(form.findViewById(R.id.dateFrom), 2024, 2, 1);
        pickDate(form.findViewById(R.id.dateTo), 2024, 2, 20);
        assertEquals("03/01/24", edit(R.id.dateFrom).getText().toString());
        assertEquals("03/20/24", edit(R.id.dateTo).getText().toString());
        // The range 1 to 20 March yields three invoices, including the debit note INV-2024-020
        // also found by the type search above.
        assertEquals(Arrays.asList("INV-2024-018", "INV-2024-019", "INV-2024-020"), numbers(search()));
    }

    @Test
    public void noMatchGivesAnEmptyList() {
        // Supplier and type together can leave no match; search() still returns once loading ends,
        // with an empty adapter.
        edit(R.id.supplier).setText("tigris");
        pick(R.id.docType, "Invoice");
        assertEquals(Collections.emptyList(), numbers(search()));
    }

    @Test
    public void clearEmptiesTheFormAndDropsThePicks() {
        pickDate(form.findViewById(R.id.dateFrom), 2024, 5, 1);
        edit(R.id.invoiceNum).setText("INV-2024-001");
        edit(R.id.supplier).setText("al noor");
        pick(R.id.docType, "Credit Note");
        pick(R.id.statusSpinner, "Paid");
        pick(R.id.currencySpinner, "EUR");

        // Clear must empty every text field, including the ones this test never filled, and return
        // each spinner to its placeholder.
        form.findViewById(R.id.clear).performClick();
        settle();
        for (int id : new int[]{R.id.dateFrom, R.id.dateTo, R.id.paymnetDate, R.id.docNumber, R.id.invoiceNum,
                R.id.supplier, R.id.paymentReciver, R.id.description}) {
            assertEquals("", edit(id).getText().toString());
        }
        assertEquals(form.getString(R.string.select_doc_type), shown(R.id.docType));
        assertEquals(form.getString(R.string.select_invoice_status), shown(R.id.statusSpinner));
        assertEquals(form.getString(R.string.select_currency), shown(R.id.currencySpinner));
        // With nothing set, the search returns all 25 seed invoices, which shows that clear also
        // drops the picked spinner values and not only the visible text.
        assertEquals(25, numbers(search()).size());
    }

    @Test
    public void scrollingToTheEndOfTheResultsAppendsTheNextPage() {
        // Holds the PortalServer class lock while adding rows to the shared server data, as the
        // other tests do whenever they change it.
        synchronized (PortalServer.class) {
            JsonArray invoices = PortalServer.data().getAsJsonArray("Invoices");
            JsonObject first = invoices.get(0).getAsJsonObject();
            // Adds 480 copies of the first invoice with ids 1000 to 1479 and fresh numbers,
            // bringing an unfiltered search to 25 + 480 = 505 matches.
            for (int id = 1000; id < 1480; id++) {
                JsonObject copy = first.deepCopy();
                copy.addProperty("ID", id);
                copy.addProperty("InvoiceNum", "INV-X-" + id);
                invoices.add(copy);
            }
        }
        InvoiceListActivitySearch results = search();
        // The first result page holds 500 rows, which leaves 5 for the next page.
        assertEquals(500, numbers(results).size());
        ((RecyclerView) results.findViewById(R.id.filteredInvoices)).scrollToPosition(499);
        settle();
        // Advances the main looper clock by a second so any delayed page-loading work gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> numbers(results).size() >= 505);
        // The HashSet confirms that the 505 numbers are all distinct, so the appended page repeats
        // no row of the first one.
        assertEquals(505, new HashSet<>(numbers(results)).size());
    }

    /**
     * Robolectric only records started activities, so the result screen has to be built here from
     * the captured intent; a GONE listProgress marks its load as done.
     */
    private InvoiceListActivitySearch search() {
        form.findViewById(R.id.search).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InvoiceListActivitySearch.class.getName(), next.getComponent().getClassName());
        InvoiceListActivitySearch results = Robolectric.buildActivity(InvoiceListActivitySearch.class, next).setup().get();
        waitFor(() -> results.findViewById(R.id.listProgress).getVisibility() == View.GONE);
        settle();
        return results;
    }

    /**
     * Reads the adapter's whole invoice list rather than only the visible rows, then sorts the
     * numbers in natural string order.
     */
    private static List<String> numbers(InvoiceListActivitySearch results) {
        RecyclerView rows = results.findViewById(R.id.filteredInvoices);
        List<String> numbers = new ArrayList<>();
        for (Invoice invoice : ((PaginationAdapter) rows.getAdapter()).getInvoiceList()) {
            numbers.add(invoice.getInvoiceNum());
        }
        numbers.sort(null);
        return numbers;
    }

    /** Picks the row with that name, as a tap in the spinner's list does. */
    private void pick(int spinnerId, String name) {
        Spinner spinner = spinner(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every spinner row, the placeholder included, is cast to LookUpIdType and matched by
            // English name; a name with no row throws, so a misspelt pick fails the test instead
            // of searching unfiltered.
            if (((LookUpIdType) spinner.getItemAtPosition(i)).getNameEn().equals(name)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private String shown(int spinnerId) {
        // Reads the text of the view the spinner currently shows, which is what the user sees,
        // rather than the selected item object.
        return ((TextView) spinner(spinnerId).getSelectedView()).getText().toString();
    }

    private Spinner spinner(int id) {
        return form.findViewById(id);
    }

    private EditText edit(int id) {
        return form.findViewById(id);
    }
}
