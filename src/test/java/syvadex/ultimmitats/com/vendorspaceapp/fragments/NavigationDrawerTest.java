/*
 * Tests the navigation drawer, the profile screen and logout under Robolectric against the local
 * portal server, logged in as "ahmed" before each test. Screens are built with
 * Robolectric.buildActivity, and the intent each action starts is read from the activity's shadow.
 * The profile test recounts invoices per status name from the server's JSON store and compares the
 * counts with every role's pie chart. The logout tests check the server's push-token list and both
 * local login flags. They also cover two failure paths: an unregistered push token and an expired
 * session token.
 */
package syvadex.ultimmitats.com.vendorspaceapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import portalstub.PortalServer;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AddDelegateActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.AdvancedSearchActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoicesActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.LoginActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.ProfileActivity;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;

/** The drawer of the logged-in screens: navigation, the profile it opens, and logout. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
    }

    @Test
    public void drawerOfTheInvoiceListOpensEachScreen() {
        InvoicesActivity invoices = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        // Clicking the menu button starts the drawer opening.
        invoices.findViewById(R.id.menue_button).performClick();
        // The drawer slides while it is drawn; draw it until the slide is over.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Three rounds of 500 ms, each followed by a full draw, give the slide 1.5 s to finish
        // before the drawer is checked.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            invoices.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) invoices.findViewById(R.id.navDrawer)).isDrawerOpen(GravityCompat.START));
        assertEquals("Ahmed Hassan", text(invoices, R.id.userName));
        assertEquals("1.018", text(invoices, R.id.textView_app_version));

        // Parallel arrays: clicking entries[i] must start screens[i]. The invoice entry starts
        // InvoicesActivity again.
        int[] entries = {R.id.linearLayout_invoice, R.id.linearLayout_search, R.id.linearLayout_profile, R.id.linearLayout_delegate};
        Class<?>[] screens = {InvoicesActivity.class, AdvancedSearchActivity.class, ProfileActivity.class, AddDelegateActivity.class};
        for (int i = 0; i < entries.length; i++) {
            invoices.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(invoices).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileShowsTheUserAndOnePieOfTheSeedsInvoicesPerRole() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Ahmed Hassan", text(profile, R.id.textView_profile_name));
        assertEquals("ahmed@vendorspace.example", text(profile, R.id.textView_profile_email));
        // The roles are expected joined with ", " in this order.
        assertEquals("AP, Buyer, CFO", text(profile, R.id.textView_profile_roles));

        // Ahmed's invoices in the seed, counted by status name.
        Map<String, Integer> counts = new HashMap<>();
        int total = 0;
        // For each invoice with UserID 1, it looks for the lookup with TypeID 6 whose ID equals
        // the invoice's StatusID. A match counts once under its NameEn and adds one to total.
        for (JsonElement e : PortalServer.data().getAsJsonArray("Invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            if (invoice.get("UserID").getAsInt() == 1) {
                for (JsonElement l : PortalServer.data().getAsJsonArray("Lookups")) {
                    JsonObject status = l.getAsJsonObject();
                    if (status.get("TypeID").getAsInt() == 6 && status.get("ID").getAsInt() == invoice.get("StatusID").getAsInt()) {
                        // merge puts 1 under a new name and adds 1 for every further invoice with
                        // that name.
                        counts.merge(status.get("NameEn").getAsString(), 1, Integer::sum);
                        total++;
                    }
                }
            }
        }

        RecyclerView charts = profile.findViewById(R.id.recyclerView_charts);
        AppTestSupport.waitFor(() -> charts.getAdapter() != null);
        // A RecyclerView creates children only when measured and laid out; a 1000 by 10000 area
        // fits all three cards, so getChildAt reaches each.
        charts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        charts.layout(0, 0, 1000, 10000);
        String[] roles = {"AP", "Buyer", "CFO"};
        // Expects exactly one card per role, in the same order as roles.
        assertEquals(roles.length, charts.getChildCount());
        for (int i = 0; i < roles.length; i++) {
            View card = charts.getChildAt(i);
            assertEquals(roles[i], ((TextView) card.findViewById(R.id.role)).getText().toString());
            PieChart pie = card.findViewById(R.id.pieChart);
            Map<String, Integer> slices = new HashMap<>();
            for (PieEntry slice : pie.getData().getDataSet().getValues()) {
                // Keeps each label's text before its first '('; a label without '(' would make
                // substring throw StringIndexOutOfBoundsException.
                slices.put(slice.getLabel().substring(0, slice.getLabel().indexOf('(')), (int) slice.getValue());
            }
            // Every role's chart is compared with the same map, so all three must show the same
            // counts.
            assertEquals(counts, slices);
            // The slices' text: each count as a share of the total, none for a zero count.
            PieEntry first = pie.getData().getDataSet().getValues().get(0);
            IValueFormatter formatter = pie.getData().getDataSet().getValueFormatter();
            // The value is formatted as a share of the total with two decimals: a count of 3 out
            // of 12 gives 3 * 100 / 12 = 25, "25.00 %".
            assertEquals(new DecimalFormat("0.00").format(first.getValue() * 100 / total) + " %",
                    formatter.getFormattedValue(first.getValue(), first, 0, null));
            // A value of zero formats as an empty string.
            assertEquals("", formatter.getFormattedValue(0, first, 0, null));
            // The centre text is the chart_total string, a newline, then the total, e.g.
            // "...\n12".
            assertEquals(profile.getString(R.string.chart_total) + "\n" + total, pie.getCenterText().toString());
        }
    }

    @Test
    public void logoutAfterConfirmationUnregistersThePushTokenAndClearsTheSession() {
        InvoicesActivity invoices = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        // Opening the list registers one push token on the server, and logout is expected to
        // remove it.
        AppTestSupport.waitFor(() -> PortalServer.data().getAsJsonArray("PushTokens").size() == 1);

        invoices.findViewById(R.id.linearLayout_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(invoices.getString(R.string.log_out_confirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout talks to the server before starting login, so the test waits until an activity
        // has been started.
        AppTestSupport.waitFor(() -> shadowOf(invoices).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(invoices).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PortalServer.data().getAsJsonArray("PushTokens").size());
        assertFalse(SharedPrefManager.getInstance(invoices).isLoggedIn());
        // The default true makes a missing IS_LOGIN key fail, so logout must write false, not just
        // remove the key.
        assertFalse(invoices.getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("IS_LOGIN", true));
        assertTrue(invoices.isFinishing());

        // A new start stays on the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen starts no other activity, as the session no longer counts as logged
        // in.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void unregisterFailures() throws Exception {
        // The server doesn't know the token: its error is shown and the user is logged out anyway.
        InvoicesActivity invoices = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        AppTestSupport.waitFor(() -> PortalServer.data().getAsJsonArray("PushTokens").size() == 1);
        // The token is removed under the PortalServer class lock, leaving the app's unregister
        // call with no token to match.
        synchronized (PortalServer.class) {
            PortalServer.data().getAsJsonArray("PushTokens").remove(0);
        }
        confirmLogout(invoices);
        AppTestSupport.waitFor(() -> shadowOf(invoices).peekNextStartedActivity() != null);
        // The server's error text is shown as a toast, yet the app still goes on to the login
        // screen.
        assertEquals("The token is not registered.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(invoices).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPrefManager.getInstance(invoices).isLoggedIn());

        // The token expired on the server: the inactive-session dialog leads back to login.
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits for the charts, so the profile has finished loading before any token is expired.
        AppTestSupport.waitFor(() -> ((RecyclerView) profile.findViewById(R.id.recyclerView_charts)).getAdapter() != null);
        synchronized (PortalServer.class) {
            for (JsonElement t : PortalServer.data().getAsJsonArray("Tokens")) {
                // ExpiresAt is set 1 ms in the past for every stored token, so the session counts
                // as expired on the server.
                t.getAsJsonObject().addProperty("ExpiresAt", System.currentTimeMillis() - 1);
            }
        }
        confirmLogout(profile);
        // The inactive-session dialog is the one with a button_confirm view; polling goes on until
        // the latest dialog has it.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm) != null);
        AlertDialog inactive = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is not cancelable, so it stays up until its confirm button is pressed.
        assertFalse(shadowOf(inactive).isCancelable());
        inactive.findViewById(R.id.button_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Confirming leads to LoginActivity and leaves IS_LOGIN false in "Pref".
        assertFalse(profile.getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("IS_LOGIN", true));
    }

    private static void confirmLogout(Activity activity) {
        // Opens the logout confirmation and presses its positive button, which is the same path
        // the first logout test takes by hand.
        activity.findViewById(R.id.linearLayout_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
