/*
 * Covers starting and logging in against the local PortalServer: the splash screen handing over to
 * login, field checks and server errors, the stored session, and the minimum-version dialog. Tests
 * drive LoginActivity through its form with submit and read the outcome from Robolectric's
 * recorded started activities, toasts and dialogs, and from the "Pref" shared preferences. Server
 * data is read for issued tokens, and it is changed under the PortalServer class lock to raise the
 * minimum version.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import portalstub.PortalServer;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.storage.SharedPrefManager;

/** Start and log in: SplashScreen -> LoginActivity -> InvoicesActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void splashOpensLoginAndGoodCredentialsOpenTheInvoiceList() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper clock two seconds so the splash screen's delayed step runs; the
        // splash then starts login and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        submit(login, "ahmed", "Ahmed@123", "ultimit");
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(InvoicesActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The stored ACCESS_TOKEN must be one the server issued, which is checked by scanning the
        // server's Tokens array.
        String token = login.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("ACCESS_TOKEN", "");
        boolean issued = false;
        for (JsonElement t : PortalServer.data().getAsJsonArray("Tokens")) {
            issued |= t.getAsJsonObject().get("Token").getAsString().equals(token);
        }
        assertTrue(issued);
        assertTrue(login.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("BASE_URL", "").startsWith("https://"));
        assertEquals("ahmed", SharedPrefManager.getInstance(login).getUser().getUserName());
        assertTrue(SharedPrefManager.getInstance(login).getUser().isCFO());

        // A new start goes straight on to the invoice list.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a stored session, this second LoginActivity starts the invoice list at once without
        // any input.
        assertEquals(InvoicesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFieldsAndUnknownOrganizationToastAndSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The token count before the submits; finding it unchanged afterwards shows that none of
        // the bad submits reached the server's token issuing.
        int tokens = PortalServer.data().getAsJsonArray("Tokens").size();

        submit(login, "", "Ahmed@123", "ultimit");
        assertEquals(login.getString(R.string.msg_userName_empty), ShadowToast.getTextOfLatestToast());
        submit(login, "ahmed", "", "ultimit");
        assertEquals(login.getString(R.string.msg_password_empty), ShadowToast.getTextOfLatestToast());
        // An organization name the app does not recognise gets the same message as an empty one.
        submit(login, "ahmed", "Ahmed@123", "Acme");
        assertEquals(login.getString(R.string.msg_organization_empty), ShadowToast.getTextOfLatestToast());
        submit(login, "ahmed", "Ahmed@123", "");
        // The fourth submit, with an empty organization, is checked only by count: four submits,
        // four toasts.
        assertEquals(4, ShadowToast.shownToastCount());

        // Lets a second of delayed work run before checking that no dialog appeared and that no
        // token or next screen came from the submits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(tokens, PortalServer.data().getAsJsonArray("Tokens").size());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordToastsTheServersErrorDescription() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong password is sent; the toast carries the server's message text word for word.
        submit(login, "ahmed", "Ahmed@12", "AsiaCell");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        // A dialog was shown while the request ran and was dismissed once it ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SharedPrefManager.getInstance(login).isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void minimumVersionAboveThisOneShowsTheBlockingUpdateDialog() {
        synchronized (PortalServer.class) {
            // The minimum version is raised before the login screen is built, and no submit
            // follows, so the screen asks for the version on its own as it starts.
            PortalServer.data().addProperty("MinAppVersion", "1.019");
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, and it stays showing after confirm starts a
        // market-scheme intent, so the user cannot get past it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(login.getString(R.string.msg_update_available),
                ((TextView) dialog.findViewById(R.id.textView_alert_content)).getText().toString());

        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals("market", shadowOf(login).getNextStartedActivity().getData().getScheme());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aLoggedInStartThatHasMovedOnShowsNoUpdateDialog() throws Exception {
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
        // Raising the minimum version, building the screen and finishing it all happen while the
        // PortalServer lock is held; waitForCalls then waits for the outstanding calls, and the
        // finished screen must show no update dialog.
        synchronized (PortalServer.class) {
            PortalServer.data().addProperty("MinAppVersion", "1.019");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(InvoicesActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            // What the cleared task does to it before the version arrives.
            login.finish();
        }
        AppTestSupport.waitForCalls();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Overwrites all three fields on each call, so values from an earlier submit never carry over,
     * then presses login.
     */
    private static void submit(LoginActivity login, String user, String password, String organization) {
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((EditText) login.findViewById(R.id.organization)).setText(organization);
        login.findViewById(R.id.login).performClick();
    }
}
