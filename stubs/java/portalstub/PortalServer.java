/*
 * Stand-in for the app's PortalAPI backend (the real server is not available here): a small HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) serving every call of api.Api under
 * /PortalAPI/api/ from in-memory data seeded from stubs/portal-seed.json. Answers are computed from
 * the data and the request: credentials are checked, bearer tokens issued and checked, lists
 * filtered and paged, and what is posted is stored.
 *
 * Run: java -cp <classes and gson> portalstub.PortalServer [port, default 8050] [seed path]
 * Tests: start(0), port(), reset(), data(), stop().
 */
package portalstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PortalServer {

    private static final String BASE_PATH = "/PortalAPI/api/";
    private static final int ACCEPT = 39, REJECT = 40, WAITING_APPROVAL = 9;
    // user flag -> role name, for the roles and charts calls
    private static final String[][] ROLES = {{"IsAdmin", "Admin"}, {"IsWorkflowUser", "Workflow"},
            {"IsAP", "AP"}, {"IsApSupervisor", "AP Supervisor"}, {"IsIR", "IR"}, {"IsBuyer", "Buyer"},
            {"IsCFO", "CFO"}, {"IsTreasury", "Treasury"}, {"IsSupervisor", "Supervisor"}};
    // delegate request key -> stored delegate key
    private static final String[][] DELEGATE_ROLES = {{"isBuyer", "IsBuyer"}, {"isCFO", "IsCfo"},
            {"isApSupervisor", "IsApSupervisor"}, {"isSupervisor", "IsSupervisor"}, {"isTreasury", "IsTreasury"},
            {"isWF", "IsWorkflow"}, {"isAp", "IsAccountPayable"}, {"isIR", "IsInvoiceRegistrar"}};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static JsonObject data;
    private static String seedPath = "stubs/portal-seed.json";

    public static void main(String[] args) {
        if (args.length > 1) {
            seedPath = args[1];
        }
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8050);
        System.out.println("PortalAPI stand-in serving http://127.0.0.1:" + port() + BASE_PATH);
    }

    /** Loads the seed and serves on 127.0.0.1:port (0 = any free port). */
    public static synchronized void start(int port) {
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(BASE_PATH, PortalServer::handle);
        server.start();
    }

    public static int port() {
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** Reloads the seed, dropping everything stored since. */
    public static synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live data (lock on PortalServer.class to change it while calls may run). */
    public static JsonObject data() {
        return data;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 500;
        String body, type = "application/json; charset=utf-8";
        try {
            Object[] reply;
            synchronized (PortalServer.class) {
                reply = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(BASE_PATH.length()),
                        params(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders().getFirst("Authorization"),
                        read(ex.getRequestBody()));
            }
            code = (Integer) reply[0];
            if (reply[1] instanceof JsonElement) {
                body = GSON.toJson((JsonElement) reply[1]);
            } else {
                body = (String) reply[1];
                type = "text/plain; charset=utf-8";
            }
        } catch (RuntimeException e) {
            body = GSON.toJson(message(e.toString()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns {status code, JsonElement or plain text}. */
    private static Object[] route(String call, Map<String, String> q, String authorization, String body) {
        if (call.equals("GET settings/minAppVersion")) {
            JsonObject version = new JsonObject();
            version.add("Value", data.get("MinAppVersion"));
            return reply(200, version);
        }
        if (call.equals("POST token")) {
            return login(params(body));
        }
        JsonObject user = authorize(authorization);
        if (user == null) {
            return reply(401, message("Authorization has been denied for this request."));
        }
        int uid = user.get("ID").getAsInt();
        if (q.containsKey("userId") && !q.get("userId").equals(String.valueOf(uid))) {
            return reply(403, message("The user id is not the signed-in user's."));
        }
        switch (call) {
            case "GET invoices":
            case "GET invoices/search":
                return invoices(uid, q, call.endsWith("search"));
            case "GET invoices/details":
                return invoiceDetails(uid, q.get("invoiceId"));
            case "POST invoices/submit":
                return submit(user, JsonParser.parseString(body).getAsJsonObject());
            case "GET attachments":
                return attachment(q.get("id"));
            case "GET lookups":
                return lookups(q);
            case "GET users":
                JsonArray users = new JsonArray();
                for (JsonElement u : list("Users")) {
                    JsonObject copy = u.getAsJsonObject().deepCopy();
                    copy.remove("Password");
                    users.add(copy);
                }
                return reply(200, success(users));
            case "GET users/roles":
                JsonObject roles = new JsonObject();
                for (String[] role : ROLES) {
                    roles.add(role[0], user.get(role[0]));
                }
                return reply(200, roles);
            case "GET delegates":
                return reply(200, success(filter(list("Delegates"), "UserID", uid)));
            case "POST delegates":
                return addDelegate(user, JsonParser.parseString(body).getAsJsonObject());
            case "GET charts":
                return charts(user);
            case "GET notifications":
                return notifications(uid, q);
            case "POST notifications/registerToken":
            case "POST notifications/unregisterToken":
                return pushToken(uid, JsonParser.parseString(body).getAsJsonObject(), call.endsWith("/registerToken"));
            default:
                return reply(404, message("No HTTP resource was found that matches the request URI."));
        }
    }

    // ---- login and tokens

    private static Object[] login(Map<String, String> form) {
        if (!"password".equals(form.get("grant_type"))) {
            return reply(400, oauthError("unsupported_grant_type", "The grant type is not supported."));
        }
        JsonObject user = null;
        for (JsonElement u : list("Users")) {
            if (u.getAsJsonObject().get("UserName").getAsString().equalsIgnoreCase(form.get("username"))
                    && u.getAsJsonObject().get("Password").getAsString().equals(form.get("password"))) {
                user = u.getAsJsonObject();
            }
        }
        if (user == null) {
            return reply(400, oauthError("invalid_grant", "The user name or password is incorrect."));
        }
        long lifetime = data.get("TokenLifetimeSeconds").getAsLong();
        JsonObject token = new JsonObject();
        token.addProperty("Token", UUID.randomUUID().toString());
        token.add("UserID", user.get("ID"));
        token.addProperty("ExpiresAt", System.currentTimeMillis() + lifetime * 1000);
        list("Tokens").add(token);

        JsonObject answer = new JsonObject();
        answer.add("access_token", token.get("Token"));
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", lifetime);
        answer.addProperty("id", user.get("ID").getAsString());
        answer.add("userName", user.get("UserName"));
        answer.add("email", user.get("Email"));
        answer.add("firstName", user.get("FirsName"));
        answer.add("lastName", user.get("LastName"));
        String[][] flags = {{"isWorkFlow", "IsWorkflowUser"}, {"isAdmin", "IsAdmin"}, {"isBuyer", "IsBuyer"},
                {"isAp", "IsAP"}, {"isCFO", "IsCFO"}, {"isIR", "IsIR"}, {"isApSupervisor", "IsApSupervisor"}};
        for (String[] flag : flags) {
            answer.addProperty(flag[0], user.get(flag[1]).getAsBoolean() ? "True" : "False");
        }
        return reply(200, answer);
    }

    /** The user of a live bearer token, or null. */
    private static JsonObject authorize(String authorization) {
        if (authorization == null || !authorization.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
            return null;
        }
        String token = authorization.substring(7).trim();
        for (JsonElement t : list("Tokens")) {
            JsonObject entry = t.getAsJsonObject();
            if (entry.get("Token").getAsString().equals(token) && entry.get("ExpiresAt").getAsLong() > System.currentTimeMillis()) {
                return find(list("Users"), "ID", entry.get("UserID").getAsInt());
            }
        }
        return null;
    }

    // ---- invoices

    private static Object[] invoices(int uid, Map<String, String> q, boolean advanced) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : filter(list("Invoices"), "UserID", uid)) {
            JsonObject inv = e.getAsJsonObject();
            boolean match;
            if (advanced) {
                try {
                    match = contains(str(inv, "InvoiceNum"), q.get("invoiceNo"))
                            && onOrAfter(str(inv, "InvoiceDate"), q.get("dateFrom"), true)
                            && onOrAfter(str(inv, "InvoiceDate"), q.get("dateTo"), false)
                            && (empty(q.get("docType")) || lookupName(inv.get("DocTypeID").getAsInt()).equalsIgnoreCase(q.get("docType")))
                            && contains(str(inv, "DocNumber"), q.get("docNumber"))
                            && (contains(str(inv, "SupplierName"), q.get("supplier")) || str(inv, "SupplierID").equalsIgnoreCase(q.get("supplier")))
                            && (empty(q.get("currency")) || inv.get("CurrencyID").getAsString().equals(q.get("currency")))
                            && (empty(q.get("status")) || inv.get("StatusID").getAsString().equals(q.get("status")));
                } catch (ParseException e1) {
                    return reply(200, failed("Dates must be given as MM/dd/yy: " + e1.getMessage()));
                }
            } else {
                String by = q.get("searchBy");
                match = contains(str(inv, "InvoiceNum"), by) || contains(str(inv, "SupplierName"), by) || contains(str(inv, "SupplierID"), by);
            }
            if (match) {
                found.add(inv);
            }
        }
        found.sort(Comparator.comparing((JsonObject inv) -> str(inv, "InvoiceDate")).thenComparing(inv -> inv.get("ID").getAsInt()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject inv : page(found, q)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"ID", "InvoiceNum", "SupplierName", "SupplierID", "InvoiceDate", "Total"}) {
                row.add(key, inv.get(key));
            }
            row.addProperty("CurrencyEn", lookupName(inv.get("CurrencyID").getAsInt()));
            rows.add(row);
        }
        JsonObject invoiceData = new JsonObject();
        invoiceData.addProperty("Count", found.size());
        invoiceData.add("Invoices", rows);
        return reply(200, success(invoiceData));
    }

    private static Object[] invoiceDetails(int uid, String invoiceId) {
        JsonObject inv = ownInvoice(uid, invoiceId);
        if (inv == null) {
            return reply(200, failed("Invoice not found."));
        }
        JsonObject details = new JsonObject();
        details.add("_id", inv.get("ID"));
        details.add("_invoiceNo", inv.get("InvoiceNum"));
        details.add("_supplierName", inv.get("SupplierName"));
        details.add("_invoiceDate", inv.get("InvoiceDate"));
        details.add("_receivingDate", inv.get("ReceivingDate"));
        details.add("_total", inv.get("Total"));
        details.add("_taxAmount", inv.get("TaxAmount"));
        details.add("_paymentTermEn", inv.get("PaymentTermEn"));
        details.addProperty("_currencyEn", lookupName(inv.get("CurrencyID").getAsInt()));
        details.addProperty("_documentTypeEn", lookupName(inv.get("DocTypeID").getAsInt()));
        details.add("_status", inv.get("StatusID"));
        details.addProperty("_statusEn", lookupName(inv.get("StatusID").getAsInt()));
        details.add("_acceptFromDate", inv.get("AcceptFromDate"));
        details.add("_acceptToDate", inv.get("AcceptToDate"));
        JsonArray attachments = new JsonArray();
        for (JsonElement a : inv.getAsJsonArray("Attachments")) {
            JsonObject copy = a.getAsJsonObject().deepCopy();
            copy.remove("FileContent"); // fetched by id
            attachments.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.add("InvoiceDetails", details);
        answer.add("Items", inv.get("Items"));
        answer.add("Attachments", attachments);
        answer.add("Comments", inv.get("Comments"));
        answer.add("WorkflowHistory", inv.get("WorkflowHistory"));
        return reply(200, success(answer));
    }

    private static Object[] submit(JsonObject user, JsonObject sent) {
        JsonObject details = sent.getAsJsonObject("InvoiceDetails");
        JsonObject inv = details == null ? null : ownInvoice(user.get("ID").getAsInt(), str(details, "_id"));
        if (inv == null) {
            return reply(200, failed("Invoice not found."));
        }
        if (inv.get("StatusID").getAsInt() != WAITING_APPROVAL) {
            return reply(200, failed("The invoice is not waiting approval."));
        }
        Map<Integer, JsonObject> sentItems = new HashMap<>();
        if (sent.has("Items") && sent.get("Items").isJsonArray()) {
            for (JsonElement i : sent.getAsJsonArray("Items")) {
                sentItems.put(i.getAsJsonObject().get("_id").getAsInt(), i.getAsJsonObject());
            }
        }
        for (JsonElement i : inv.getAsJsonArray("Items")) {
            JsonObject given = sentItems.get(i.getAsJsonObject().get("_id").getAsInt());
            int action = given == null || !given.has("action") ? 0 : given.get("action").getAsInt();
            if (action != ACCEPT && action != REJECT) {
                return reply(200, failed("Item " + str(i.getAsJsonObject(), "_itemName") + " has no action."));
            }
        }
        boolean rejected = false;
        List<String> itemComments = new ArrayList<>();
        for (JsonElement i : inv.getAsJsonArray("Items")) {
            JsonObject item = i.getAsJsonObject();
            JsonObject given = sentItems.get(item.get("_id").getAsInt());
            item.add("action", given.get("action"));
            item.add("comment", given.has("comment") ? given.get("comment") : JsonNull.INSTANCE);
            rejected |= item.get("action").getAsInt() == REJECT;
            if (!str(item, "comment").isEmpty()) {
                itemComments.add(str(item, "_itemName") + ": " + str(item, "comment"));
            }
        }
        inv.add("AcceptFromDate", details.get("_acceptFromDate"));
        inv.add("AcceptToDate", details.get("_acceptToDate"));
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        String fullName = str(user, "FirsName") + " " + str(user, "LastName");
        if (sent.has("Attachments") && sent.get("Attachments").isJsonArray()) {
            for (JsonElement a : sent.getAsJsonArray("Attachments")) {
                if (a.getAsJsonObject().has("source") && a.getAsJsonObject().get("source").getAsInt() == 2) {
                    JsonObject attachment = a.getAsJsonObject().deepCopy();
                    attachment.remove("source");
                    attachment.addProperty("ID", nextAttachmentId());
                    attachment.add("InvoiceID", inv.get("ID"));
                    attachment.addProperty("AttachingDate", now);
                    attachment.add("AttachedBy", user.get("ID"));
                    attachment.addProperty("FullName", fullName);
                    inv.getAsJsonArray("Attachments").add(attachment);
                }
            }
        }
        String status = rejected ? "Rejected" : "Approved";
        inv.addProperty("StatusID", lookupId(6, status));
        inv.getAsJsonArray("Comments").add(comment(fullName, now, itemComments.isEmpty() ? status : String.join("; ", itemComments)));
        inv.getAsJsonArray("WorkflowHistory").add(comment(fullName, now, status));
        notify(inv, "Invoice " + str(inv, "InvoiceNum") + " " + status, str(inv, "SupplierName") + " by " + fullName, now);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        return reply(200, answer);
    }

    private static Object[] attachment(String id) {
        for (JsonElement inv : list("Invoices")) {
            for (JsonElement a : inv.getAsJsonObject().getAsJsonArray("Attachments")) {
                if (a.getAsJsonObject().get("ID").getAsString().equals(id)) {
                    return reply(200, str(a.getAsJsonObject(), "FileContent"));
                }
            }
        }
        return reply(404, message("Attachment " + id + " not found."));
    }

    // ---- lookups, delegates, charts, notifications

    private static Object[] lookups(Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("Lookups")) {
            if (e.getAsJsonObject().get("TypeID").getAsString().equals(q.get("typeId"))) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.remove("TypeID");
                found.add(entry);
            }
        }
        JsonArray rows = new JsonArray();
        page(found, q).forEach(rows::add);
        return reply(200, success(rows));
    }

    private static Object[] addDelegate(JsonObject user, JsonObject request) {
        int uid = user.get("ID").getAsInt();
        JsonObject target = request.has("UserId") ? find(list("Users"), "ID", request.get("UserId").getAsInt()) : null;
        if (target == null) {
            return reply(200, failed("The delegate user is not known."));
        }
        if (target.get("ID").getAsInt() == uid) {
            return reply(200, failed("You can't delegate to yourself."));
        }
        String start = str(request, "StartDate"), end = str(request, "EndDate");
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            day.setLenient(false);
            if (day.parse(end).before(day.parse(start))) {
                return reply(200, failed("The end date can't be before the start date."));
            }
        } catch (ParseException e) {
            return reply(200, failed("Start and end dates are required (yyyy-MM-dd)."));
        }
        JsonObject delegate = find(list("Delegates"), "UserID", uid);
        if (delegate == null) {
            delegate = new JsonObject();
            int id = 0;
            for (JsonElement d : list("Delegates")) {
                id = Math.max(id, d.getAsJsonObject().get("Id").getAsInt());
            }
            delegate.addProperty("Id", id + 1);
            delegate.addProperty("UserID", uid);
            list("Delegates").add(delegate);
        }
        delegate.add("UserName", user.get("UserName"));
        delegate.add("DelegateUser", target.get("ID"));
        delegate.add("DelegatedUserName", target.get("UserName"));
        delegate.addProperty("DelegateStartDate", start.substring(0, 10) + "T00:00:00");
        delegate.addProperty("DelegateEndDate", end.substring(0, 10) + "T00:00:00");
        delegate.addProperty("EnableDelegate", request.has("EnableDelegate") && request.get("EnableDelegate").getAsBoolean());
        for (String[] role : DELEGATE_ROLES) {
            delegate.addProperty(role[1], request.has(role[0]) && request.get(role[0]).getAsBoolean());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Success");
        return reply(200, answer);
    }

    private static Object[] charts(JsonObject user) {
        JsonArray columns = new JsonArray();
        JsonArray invoices = filter(list("Invoices"), "UserID", user.get("ID").getAsInt());
        for (JsonElement s : filter(list("Lookups"), "TypeID", 6)) {
            int count = filter(invoices, "StatusID", s.getAsJsonObject().get("ID").getAsInt()).size();
            if (count > 0) {
                JsonObject column = new JsonObject();
                column.add("Status", s.getAsJsonObject().get("NameEn"));
                column.addProperty("InvoicesCount", count);
                columns.add(column);
            }
        }
        JsonArray charts = new JsonArray();
        for (String[] role : ROLES) {
            if (user.get(role[0]).getAsBoolean()) {
                JsonObject chart = new JsonObject();
                chart.addProperty("RoleName", role[1]);
                chart.add("ChartColumns", columns);
                charts.add(chart);
            }
        }
        return reply(200, success(charts));
    }

    private static Object[] notifications(int uid, Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement n : filter(list("Notifications"), "UserID", uid)) {
            found.add(n.getAsJsonObject());
        }
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "DateEntered")).thenComparing(n -> n.get("Id").getAsInt()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject n : page(found, q)) {
            JsonObject row = n.deepCopy();
            row.remove("UserID");
            row.addProperty("ElapsedTime", elapsed(str(n, "DateEntered")));
            rows.add(row);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("PageIndex", Integer.parseInt(q.get("pageIndex")));
        pageInfo.addProperty("PageSize", Integer.parseInt(q.get("pageSize")));
        pageInfo.addProperty("TotalCount", found.size());
        JsonObject answer = new JsonObject();
        answer.add("Notifications", rows);
        answer.add("PageInfo", pageInfo);
        return reply(200, answer);
    }

    private static Object[] pushToken(int uid, JsonObject model, boolean register) {
        String token = str(model, "Token");
        if (token.isEmpty()) {
            return reply(400, oauthError("invalid_request", "The token is required."));
        }
        JsonArray tokens = list("PushTokens");
        for (int i = 0; i < tokens.size(); i++) {
            JsonObject entry = tokens.get(i).getAsJsonObject();
            if (entry.get("UserID").getAsInt() == uid && str(entry, "Token").equals(token)) {
                if (!register) {
                    tokens.remove(i);
                }
                return reply(200, "");
            }
        }
        if (!register) {
            return reply(400, oauthError("invalid_request", "The token is not registered."));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("UserID", uid);
        entry.addProperty("Token", token);
        tokens.add(entry);
        return reply(200, "");
    }

    /** Adds a notification (key "1", the invoice's id) for the invoice's user. */
    private static void notify(JsonObject inv, String title, String body, String now) {
        int id = 0;
        for (JsonElement n : list("Notifications")) {
            id = Math.max(id, n.getAsJsonObject().get("Id").getAsInt());
        }
        JsonObject n = new JsonObject();
        n.addProperty("Id", id + 1);
        n.add("UserID", inv.get("UserID"));
        n.addProperty("Title", title);
        n.addProperty("Body", body);
        n.addProperty("EventId", "1");
        n.addProperty("RecordId", inv.get("ID").getAsString());
        n.addProperty("IsRead", false);
        n.addProperty("DateEntered", now);
        list("Notifications").add(n);
    }

    // ---- helpers

    private static JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static JsonArray filter(JsonArray array, String key, int value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonObject find(JsonArray array, String key, int value) {
        JsonArray found = filter(array, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject ownInvoice(int uid, String invoiceId) {
        try {
            JsonObject inv = find(list("Invoices"), "ID", Integer.parseInt(invoiceId));
            return inv != null && inv.get("UserID").getAsInt() == uid ? inv : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int nextAttachmentId() {
        int id = 0;
        for (JsonElement inv : list("Invoices")) {
            for (JsonElement a : inv.getAsJsonObject().getAsJsonArray("Attachments")) {
                id = Math.max(id, a.getAsJsonObject().get("ID").getAsInt());
            }
        }
        return id + 1;
    }

    private static String lookupName(int id) {
        JsonObject entry = find(list("Lookups"), "ID", id);
        return entry == null ? "" : str(entry, "NameEn");
    }

    private static int lookupId(int type, String name) {
        for (JsonElement e : filter(list("Lookups"), "TypeID", type)) {
            if (str(e.getAsJsonObject(), "NameEn").equals(name)) {
                return e.getAsJsonObject().get("ID").getAsInt();
            }
        }
        throw new IllegalStateException("No lookup " + name + " of type " + type);
    }

    /** One page: pageIndex counts from 1 (0 also gives the first page). */
    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int size = Integer.parseInt(q.get("pageSize"));
        int from = Math.max(Integer.parseInt(q.get("pageIndex")) - 1, 0) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean contains(String value, String part) {
        return empty(part) || value.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    /** Whether the ISO date is on or after (from) / on or before (to) the MM/dd/yy bound. */
    private static boolean onOrAfter(String isoDate, String bound, boolean from) throws ParseException {
        if (empty(bound)) {
            return true;
        }
        SimpleDateFormat form = new SimpleDateFormat("MM/dd/yy", Locale.US);
        form.setLenient(false);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(form.parse(bound.trim()));
        int compared = isoDate.substring(0, 10).compareTo(day);
        return from ? compared >= 0 : compared <= 0;
    }

    private static String elapsed(String isoDate) {
        try {
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(isoDate).getTime()) / 60000;
            return minutes < 60 ? minutes + " minutes ago" : minutes < 1440 ? minutes / 60 + " hours ago" : minutes / 1440 + " days ago";
        } catch (ParseException e) {
            return isoDate;
        }
    }

    private static JsonObject comment(String userName, String date, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("UserName", userName);
        c.addProperty("CommentDate", date);
        c.addProperty("CommentText", text);
        return c;
    }

    private static JsonObject success(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", "Success");
        o.add("Data", payload);
        return o;
    }

    private static JsonObject failed(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", "Failed");
        o.addProperty("RequestError", error);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private static Object[] reply(int code, Object body) {
        return new Object[]{code, body};
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
