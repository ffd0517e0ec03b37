/*
 * Robolectric tests of AddDelegateActivity against PortalServer. Each test logs a seeded user in
 * and opens the screen. It then drives the SearchableSpinner picker, the date pickers and the save
 * confirmation. It checks the toast, whether the screen finished and the Delegates record the
 * server holds for that user. setUp reloads the server's seed before every test, so a record
 * written by one test is gone in the next. Two tests slow down or break one endpoint through
 * AppTestSupport.intercept, to check that the result holds when that answer comes late or never.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.pickDate;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.settle;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.waitForCalls;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.LockSupport;

import portalstub.PortalServer;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Data;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.SearchableSpinner.SearchableSpinner;

/** Setting a delegate (ahmed holds AP, CFO and Buyer; sara delegates to omar in the seed) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class AddDelegateTest {

    /**
     * Set by open; every test builds its own screen.
     */
    private AddDelegateActivity screen;

    @Before
    public void setUp() {
        // Must run before loginAs, which reaches the server through RetrofitClient once
        // startServer has pointed it there.
        AppTestSupport.startServer();
    }

    @Test
    public void addingADelegateFromTheDrawerStoresItOnTheServer() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        InvoicesActivity invoices = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        invoices.findViewById(R.id.linearLayout_delegate).performClick();
        // The drawer row only records the Intent it starts; open builds the activity from that
        // Intent, so its extras are passed on.
        Intent next = shadowOf(invoices).getNextStartedActivity();
        assertEquals(AddDelegateActivity.class.getName(), next.getComponent().getClassName());
        open(next);

        SearchableSpinner users = screen.findViewById(R.id.usersSpinner);
        // The spinner holds three users; filtering in the dialog works on a copy and leaves this
        // count alone.
        assertEquals(3, users.getCount());
        AlertDialog picker = openPicker();
        assertEquals("Select Delegate", ((TextView) picker.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Cancel", picker.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ListView list = picker.findViewById(R.id.listItems);
        ((EditText) picker.findViewById(R.id.searchBox)).setText("sa");
        // ArrayAdapter's filter works on a background thread and publishes on the main looper, so
        // the row count is polled until one row is left.
        waitFor(() -> list.getCount() == 1);
        // SearchableSpinner maps filtered row 0 back to the item's spinner position, which
        // getSelectedItem then reports.
        list.performItemClick(null, 0, 0);
        settle();
        assertFalse(picker.isShowing());
        assertEquals("sara", ((Data) users.getSelectedItem()).getUserName());

        // The month argument is zero-based as in DatePickerDialog.updateDate, so month 0 shows as
        // 01 in the field.
        pickDate(screen.findViewById(R.id.startDate), 2025, 0, 10);
        pickDate(screen.findViewById(R.id.endDate), 2025, 0, 20);
        assertEquals("2025-01-10", text(R.id.startDate));
        screen.findViewById(R.id.saveDelegate).performClick();
        // Save opens a custom confirm dialog, and its button_confirm view sends the request.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm).performClick();
        // A finished screen marks a successful save; waitFor runs the main looper until the answer
        // has been handled.
        waitFor(() -> screen.isFinishing());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        JsonObject stored = delegateOf(1);
        assertEquals(2, stored.get("DelegateUser").getAsInt());
        // The server stores each picked day at midnight in this date-time form.
        assertEquals("2025-01-10T00:00:00", stored.get("DelegateStartDate").getAsString());
        assertEquals("2025-01-20T00:00:00", stored.get("DelegateEndDate").getAsString());
        // The three roles the logged-in user holds are stored as true, and the five in the next
        // loop as false.
        for (String role : new String[]{"IsBuyer", "IsCfo", "IsAccountPayable"}) {
            assertTrue(role, stored.get(role).getAsBoolean());
        }
        for (String role : new String[]{"IsApSupervisor", "IsSupervisor", "IsTreasury", "IsWorkflow", "IsInvoiceRegistrar"}) {
            assertFalse(role, stored.get(role).getAsBoolean());
        }
    }

    @Test
    public void roleBoxesAreCheckedAndEnabledOnlyForTheRolesHeld() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        open(null);
        // TreeMaps keyed by label make the comparison independent of the boxes' order in the
        // layout.
        Map<String, String> boxes = new TreeMap<>();
        Map<String, String> expected = new TreeMap<>();
        for (String label : new String[]{"IS WorkFlow", "IR", "Is ApSupervisor", "Is Treasury", "Is Admin", "IS Supervisor"}) {
            expected.put(label, "disabled, unchecked");
        }
        for (String label : new String[]{"Buyer", "CFO", "Is App"}) {
            expected.put(label, "enabled, checked");
        }
        LinearLayout roles = screen.findViewById(R.id.roleCheckBox);
        for (int i = 0; i < roles.getChildCount(); i++) {
            CheckBox box = (CheckBox) roles.getChildAt(i);
            boxes.put(box.getText().toString(), (box.isEnabled() ? "enabled" : "disabled") + ", "
                    + (box.isChecked() ? "checked" : "unchecked"));
        }
        assertEquals(expected, boxes);
    }

    @Test
    public void savingWithNoUserPickedAsksForTheRequiredFields() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        open(null);
        AlertDialog picker = openPicker();
        // The dialog's button only closes it, so no user is picked from the list.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(picker.isShowing());
        pickDate(screen.findViewById(R.id.startDate), 2025, 0, 10);
        pickDate(screen.findViewById(R.id.endDate), 2025, 0, 20);

        screen.findViewById(R.id.saveDelegate).performClick();
        assertEquals(screen.getString(R.string.msg_fill_required_fields), ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the second date picker, so save opened no confirmation, and
        // user 1 has no record.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertNull(delegateOf(1));
    }

    @Test
    public void existingDelegateIsEditedWithTheSwitchOffOnlyWhenEnabled() throws Exception {
        AppTestSupport.loginAs("sara", "Sara@123");
        open(null);
        // Before anything is tapped, the row shows the delegate seeded for user 2.
        assertEquals("omar", text(R.id.dName));
        assertEquals("2024-03-01", text(R.id.dStartDate));
        assertEquals("2024-03-15", text(R.id.dEndDate));

        // Tapping the row swaps the list for the edit form, filled from the existing record and
        // with the enable box shown.
        screen.findViewById(R.id.delegateRow).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.delegatesLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addEditDelegate).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enableDelegateLayout).getVisibility());
        assertEquals("2024-03-01", text(R.id.startDate));
        assertEquals("2024-03-15", text(R.id.endDate));
        CheckBox enabled = screen.findViewById(R.id.checkBox_delegate_enabled);
        assertTrue(enabled.isChecked());

        ((SwitchCompat) screen.findViewById(R.id.switch2)).setChecked(false);
        AlertDialog picker = openPicker();
        ((ListView) picker.findViewById(R.id.listItems)).performItemClick(null, 2, 2);
        settle();
        assertEquals("omar", ((Data) ((SearchableSpinner) screen.findViewById(R.id.usersSpinner)).getSelectedItem()).getUserName());
        pickDate(screen.findViewById(R.id.endDate), 2024, 2, 20);
        enabled.setChecked(false);
        screen.findViewById(R.id.saveDelegate).performClick();
        // With the enable box unticked, save stops at this toast and the record is unchanged.
        assertEquals(screen.getString(R.string.msg_please_enable_delegate), ShadowToast.getTextOfLatestToast());

        enabled.setChecked(true);
        screen.findViewById(R.id.saveDelegate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.isFinishing());
        // After an edit the screen starts a fresh AddDelegateActivity as well as finishing.
        assertEquals(AddDelegateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject stored = delegateOf(2);
        assertEquals(3, stored.get("DelegateUser").getAsInt());
        // The start day is kept from the existing record; only the end day was changed.
        assertEquals("2024-03-01T00:00:00", stored.get("DelegateStartDate").getAsString());
        assertEquals("2024-03-20T00:00:00", stored.get("DelegateEndDate").getAsString());
        assertTrue(stored.get("IsBuyer").getAsBoolean());
    }

    @Test
    public void endBeforeStartShowsTheServersError() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        open(null);
        AlertDialog picker = openPicker();
        ((ListView) picker.findViewById(R.id.listItems)).performItemClick(null, 1, 1);
        settle();
        pickDate(screen.findViewById(R.id.endDate), 2025, 0, 10);
        pickDate(screen.findViewById(R.id.startDate), 2025, 0, 20);

        screen.findViewById(R.id.saveDelegate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm).performClick();
        waitForCalls();
        assertEquals("The end date can't be before the start date.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(delegateOf(1));
    }

    @Test
    public void anExistingDelegatesRolesSetTheBoxesAlsoWhenItsAnswerIsSlow() throws Exception {
        AppTestSupport.loginAs("sara", "Sara@123");
        // The seed record is changed under the PortalServer.class monitor, so it cannot interleave
        // with other code synchronized on that class.
        synchronized (PortalServer.class) {
            delegateOf(2).addProperty("IsBuyer", false);
        }
        AppTestSupport.intercept("/delegates", chain -> {
            // Holding each delegates call for half a second makes its answer arrive after the
            // screen's other calls.
            LockSupport.parkNanos(500_000_000L);
            return chain.proceed(chain.request());
        });
        open(null);
        LinearLayout roles = screen.findViewById(R.id.roleCheckBox);
        for (int i = 0; i < roles.getChildCount(); i++) {
            CheckBox box = (CheckBox) roles.getChildAt(i);
            // Every box must end unchecked, so the boxes have to be set from the record's roles
            // after its late answer arrived.
            assertFalse(box.getText().toString(), box.isChecked());
        }
        // Without this count, the loop above would pass on an empty layout.
        assertEquals(9, roles.getChildCount());
    }

    @Test
    public void addingStillWorksWhenTheRolesCouldNotBeLoaded() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        AppTestSupport.intercept("/users/roles", chain -> {
            // An IOException from the interceptor fails the roles call the way a network error
            // would.
            throw new IOException("no roles");
        });
        open(null);
        AlertDialog picker = openPicker();
        ((ListView) picker.findViewById(R.id.listItems)).performItemClick(null, 1, 1);
        settle();
        pickDate(screen.findViewById(R.id.startDate), 2025, 0, 10);
        pickDate(screen.findViewById(R.id.endDate), 2025, 0, 20);
        screen.findViewById(R.id.saveDelegate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm).performClick();
        waitFor(() -> screen.isFinishing());
        // Row 1 of the list is the user with id 2, now stored as user 1's delegate even though the
        // roles never loaded.
        assertEquals(2, delegateOf(1).get("DelegateUser").getAsInt());
    }

    /** Opens the screen and waits for all its calls to be answered. */
    private void open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(AddDelegateActivity.class, intent).setup().get();
        // Waiting for every call keeps later assertions from seeing a half-loaded screen.
        waitForCalls();
    }

    private AlertDialog openPicker() {
        screen.findViewById(R.id.usersSpinner).performClick();
        // SearchableSpinner.performClick shows its own AlertDialog, so the latest dialog is the
        // picker.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject delegateOf(int userId) {
        for (JsonElement d : PortalServer.data().getAsJsonArray("Delegates")) {
            // Returns null when the user has no record, which the tests of refused saves assert.
            if (d.getAsJsonObject().get("UserID").getAsInt() == userId) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }
}
