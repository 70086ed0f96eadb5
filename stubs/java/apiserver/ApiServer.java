// Stand-in for the app's API server (the earning section's back end: settings, accounts, sponsor
// apps, notifications, payment history, task counts). A small HTTP server on 127.0.0.1:8765 that
// answers the pages named in micr.shape.photoshap.b.ApiConstants. Its state lives in memory,
// seeded from stubs/api-data.json (another file with -Dapiserver.data=PATH); every answer is
// computed from the request and that state. Run alone: see README.md.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    public static final int PORT = 8765;
    private static final String[] KINDS = {"view", "install", "click"}; // by the reports' type 0, 1, 2

    private final HttpServer http;
    private final JSONObject state;

    private ApiServer(JSONObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange);
            }
        });
        http.start();
    }

    /** Binds 127.0.0.1:8765 with fresh state read from the data file. */
    public static ApiServer start() throws IOException {
        String path = System.getProperty("apiserver.data", "stubs/api-data.json");
        try {
            return new ApiServer(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8")));
        } catch (JSONException e) {
            throw new IOException("bad data file " + path, e);
        }
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API server on http://127.0.0.1:" + PORT + "/");
    }

    private void reply(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            JSONObject request = new JSONObject(body.size() == 0 ? "{}" : body.toString("UTF-8"));
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath().substring(1), request);
            }
        } catch (JSONException e) {
            answer = refuse("Bad request");
        }
        byte[] out = (answer == null ? "{}" : answer.toString()).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JSONObject answer(String page, JSONObject req) throws JSONException {
        JSONObject keys = state.getJSONObject("keys");
        if (page.equals("ads_account")) {
            if (!req.optString("skey").equals(md5(keys.getString("android") + keys.getString("keyA") + keys.getString("numberKey")))) {
                return refuse("Invalid key");
            }
            JSONObject out = copy(state.getJSONObject("config")).put("Success", "true");
            return out.put("Data", state.getJSONArray("ads"));
        }
        if (page.equals("app_list")) {
            if (!req.optString("skey").matches("[0-9a-f]{32}")) {
                return refuse("Invalid key");
            }
            return new JSONObject().put("Success", "True").put("data", state.getJSONArray("apps"));
        }
        if (page.equals("registration")) {
            return register(req.optString("name").trim(), req.optString("mobile").trim(), req.optString("password"));
        }
        if (page.equals("login")) {
            String mobile = req.optString("mobile"), key = req.optString("skey");
            if (key.length() != 35 || !key.substring(2, 34).equals(md5(keys.getString("loading") + mobile + keys.getString("login")))) {
                return refuse("Invalid key");
            }
            JSONObject user = find(state.getJSONArray("users"), "mobile", mobile);
            if (user == null || !user.getString("password").equals(req.optString("password"))) {
                return refuse("Wrong mobile number or password");
            }
            return new JSONObject().put("Success", "true").put("UserId", user.getString("id"))
                    .put("Name", user.getString("name")).put("ref_code", user.getString("ref_code"))
                    .put("Message", "Welcome, " + user.getString("name"));
        }

        JSONObject user = find(state.getJSONArray("users"), "id", req.optString("user_id"));
        if (user == null) {
            return refuse("Unknown user");
        }
        String id = user.getString("id"), name = user.getString("name");
        String expected = page.equals("operation")
                ? md5(keys.getString("package") + id + keys.getString("frame") + name) : md5(id + name);
        if (!req.optString("skey").equals(expected)) {
            return refuse("Invalid key");
        }
        if (page.equals("notification")) {
            return new JSONObject().put("Success", "True").put("notification", mine(state.getJSONArray("notifications"), id));
        }
        if (page.equals("history")) {
            return new JSONObject().put("Success", "True").put("Data", mine(state.getJSONArray("history"), id));
        }
        if (page.equals("earning_count")) {
            JSONObject data = copy(state.getJSONObject("task_settings")).put("current_balance", "" + user.getInt("balance"));
            for (String kind : KINDS) {
                data.put("success_" + kind, "" + user.getInt(kind));
            }
            return new JSONObject().put("Success", "True").put("Data", data);
        }
        if (page.equals("recharge_request")) {
            return recharge(user, req);
        }
        if (page.equals("operation")) {
            return operation(user, req);
        }
        return null;
    }

    private JSONObject register(String name, String mobile, String password) throws JSONException {
        if (name.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return refuse("Please fill in name, mobile number and password");
        }
        JSONArray users = state.getJSONArray("users");
        if (find(users, "mobile", mobile) != null) {
            return refuse("This mobile number is already registered");
        }
        String id = "" + (users.length() + 1);
        users.put(new JSONObject().put("id", id).put("name", name).put("mobile", mobile).put("password", password)
                .put("ref_code", "REF" + id).put("balance", 0).put("view", 0).put("click", 0).put("install", 0)
                .put("installed", new JSONArray()));
        return new JSONObject().put("Success", "true").put("Message", "Registered, " + name + ": please log in");
    }

    private JSONObject recharge(JSONObject user, JSONObject req) throws JSONException {
        int amount;
        try {
            amount = Integer.parseInt(req.optString("amount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return refuse("Enter a valid amount");
        }
        int balance = user.getInt("balance");
        if (amount > balance) {
            return refuse("Not enough balance: you have " + balance + " \u20B9");
        }
        user.put("balance", balance - amount);
        String method = state.getJSONObject("methods").optString(req.optString("method"), req.optString("method"));
        state.getJSONArray("history").put(new JSONObject().put("user_id", user.getString("id"))
                .put("name", user.getString("name")).put("method", method).put("contact", req.optString("contact"))
                .put("amount", "" + amount).put("date", now()).put("status", "Pending"));
        return new JSONObject().put("Success", "True").put("Msg", "Request for " + amount + " \u20B9 sent");
    }

    private JSONObject operation(JSONObject user, JSONObject req) throws JSONException {
        int type;
        try {
            type = Integer.parseInt(req.optString("type"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type < 0 || type >= KINDS.length) {
            return refuse("Unknown task");
        }
        String kind = KINDS[type];
        int count = user.getInt(kind);
        if (count >= Integer.parseInt(state.getJSONObject("task_settings").getString(kind + "_limit"))) {
            return refuse("Today's " + kind + " limit is reached");
        }
        if (kind.equals("install")) {
            String pkg = req.optString("package_name");
            JSONArray installed = user.getJSONArray("installed");
            if (pkg.isEmpty() || pkg.equals("null")) {
                return refuse("No installed app named");
            }
            for (int i = 0; i < installed.length(); i++) {
                if (installed.getString(i).equals(pkg)) {
                    return refuse("This app was already counted");
                }
            }
            installed.put(pkg);
        }
        user.put(kind, count + 1);
        user.put("balance", user.getInt("balance") + state.getJSONObject("rates").getInt(kind));
        return new JSONObject().put("Success", "True").put("total_cnt", "" + (count + 1)).put("Msg", "Done");
    }

    private static JSONObject refuse(String message) {
        try {
            return new JSONObject().put("Success", "false").put("Message", message).put("Msg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject find(JSONArray list, String field, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(field).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The entries addressed to one user. */
    private static JSONArray mine(JSONArray list, String userId) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("user_id").equals(userId)) {
                out.put(list.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONObject copy(JSONObject source) throws JSONException {
        JSONObject out = new JSONObject();
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            out.put(key, source.get(key));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
