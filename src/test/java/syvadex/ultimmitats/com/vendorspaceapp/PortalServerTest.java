/*
 * Calls PortalServer over plain HttpURLConnection, without the app, to check two server rules. A
 * request needs a bearer token that has not expired and was issued to the user it asks about. A
 * submit decision on an invoice is applied once and then refused. The server runs for the whole
 * class on a free port. call builds each request and reads back its code and body, and login gets
 * a token through the password grant.
 */
package syvadex.ultimmitats.com.vendorspaceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import portalstub.PortalServer;

/** Rules of the stand-in server that no screen reaches: token checks and the submit state rules. */
public class PortalServerTest {

    @BeforeClass
    public static void start() {
        // Port 0 lets the server choose a free port, which call reads back through
        // PortalServer.port().
        PortalServer.start(0);
    }

    @AfterClass
    public static void stop() {
        PortalServer.stop();
    }

    @Test
    public void callsNeedALiveTokenOfTheSameUser() throws IOException {
        String list = "invoices?userId=1&pageSize=20&pageIndex=1";
        assertEquals(401, call("GET", list, null, null).code);
        String token = login();
        // The token is valid but belongs to the user of list, so asking for userId 2 gives 403,
        // while no token at all gave 401.
        assertEquals(403, call("GET", "invoices?userId=2&pageSize=20&pageIndex=1", token, null).code);
        assertEquals(200, call("GET", list, token, null).code);
        // Moving every stored token's ExpiresAt into the past makes the token that just worked be
        // refused, so expiry is checked on each request.
        for (JsonElement t : PortalServer.data().getAsJsonArray("Tokens")) {
            t.getAsJsonObject().addProperty("ExpiresAt", System.currentTimeMillis() - 1);
        }
        assertEquals(401, call("GET", list, token, null).code);
    }

    @Test
    public void acceptingEveryItemApprovesOnceAndNotifiesTheUser() throws IOException {
        // reset reloads the seed data, so invoice 102 starts in its seeded state whatever ran
        // before.
        PortalServer.reset();
        String token = login();
        // The one item of invoice 102 gets action 39; the assertions below show this approves the
        // whole invoice.
        String decision = "{\"InvoiceDetails\":{\"_id\":102},\"Items\":[{\"_id\":1021,\"action\":39}]}";
        assertEquals("Success", call("POST", "invoices/submit", token, decision).json().get("Status").getAsString());
        // Element 1 of the Invoices array is read as invoice 102, and StatusID 10 is the value the
        // test expects after this submit.
        JsonObject invoice = PortalServer.data().getAsJsonArray("Invoices").get(1).getAsJsonObject();
        assertEquals(10, invoice.get("StatusID").getAsInt());
        // pageSize=1 with pageIndex=1 fetches only the first notification, which must be the one
        // just created for this invoice.
        JsonObject newest = call("GET", "notifications?userId=1&pageSize=1&pageIndex=1", token, null).json()
                .getAsJsonArray("Notifications").get(0).getAsJsonObject();
        assertEquals("102", newest.get("RecordId").getAsString());
        assertTrue(newest.get("Title").getAsString().contains("Approved"));
        // The repeated decision is refused in the body's RequestError rather than by HTTP code,
        // because the invoice has left the waiting state.
        assertEquals("The invoice is not waiting approval.",
                call("POST", "invoices/submit", token, decision).json().get("RequestError").getAsString());
    }

    private static String login() throws IOException {
        // The body is form-encoded, which is why call sends the token path as
        // application/x-www-form-urlencoded.
        return call("POST", "token", null, "username=ahmed&password=Ahmed%40123&grant_type=password").json()
                .get("access_token").getAsString();
    }

    private static Reply call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PortalServer.port() + "/PortalAPI/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            // Only the token endpoint takes a form body; every other body sent here is JSON.
            c.setRequestProperty("Content-Type", path.equals("token") ? "application/x-www-form-urlencoded" : "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply reply = new Reply();
        reply.code = c.getResponseCode();
        // getInputStream throws for codes of 400 and up, so those bodies come from getErrorStream;
        // that may be null, and then the body stays empty.
        InputStream in = reply.code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            text.write(buffer, 0, n);
        }
        reply.body = new String(text.toByteArray(), StandardCharsets.UTF_8);
        return reply;
    }

    private static class Reply {
        int code;
        String body;

        JsonObject json() {
            // Throws when the body is not a JSON object, for example the empty body of a reply
            // without content.
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }
}
