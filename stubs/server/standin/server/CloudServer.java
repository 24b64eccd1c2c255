// Stand-in for the cloud sign-in server (http://203.0.113.10:8080/ListenHtmlApi), a sign-in service these
// machines can't reach: login, logout, the QR web login and the cloud page, answered the way the app reads them.
// Plain Java + the JDK's HTTP server + Gson, test source root only; README tells how to run it on its own.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accounts are name -> password. A login hands out a token, which logout and the QR steps must send
 * back in the headers username and token. A QR login is a session (what a PC's page would open):
 * {@link #newQrLogin()} gives the URL its QR code shows; the phone GETs it ("scanned"), POSTs
 * qrLogin/uuid ("asked") and then qrLogin/uuid/1 ("confirmed by NAME") or qrLogin/uuid/0 ("cancelled").
 */
public class CloudServer {

    public static final int PORT = 8080;
    static final String BASE = "/ListenHtmlApi";

    /** Replies: &gt; 0 is success; the error codes the app knows. */
    static final int OK = 1, UNKNOWN = -2, TOKEN_EXPIRED = -9001, UNKNOWN_ACCOUNT = -2002, WRONG_PASSWORD = -9010;

    public final Map<String, String> users = new ConcurrentHashMap<>();
    /** name -> token of each signed-in account. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** uuid -> state of each QR login. */
    public final Map<String, String> qrLogins = new ConcurrentHashMap<>();
    /** "METHOD path" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final String address;
    private HttpServer server;

    public CloudServer(String address, Map<String, String> users) {
        this.address = address;
        this.users.putAll(users);
    }

    public CloudServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
        server.createContext(BASE + "/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens a QR login as a PC's page would and returns the text of its QR code. */
    public String newQrLogin() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        qrLogins.put(uuid, "new");
        return "http://" + address + ":" + PORT + BASE + "/qrCode/" + uuid;
    }

    private void handle(HttpExchange x) throws IOException {
        String method = x.getRequestMethod();
        String path = x.getRequestURI().getPath().substring(BASE.length());
        requests.add(method + " " + path);
        System.out.println("cloud: " + method + " " + path);
        String[] parts = path.split("/");
        if (path.equals("/html/guide.html")) {
            send(x, "text/html", GUIDE);
        } else if (path.equals("/loginIn") && method.equals("POST")) {
            Map<String, String> form = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = form.get("username");
            String password = users.get(name);
            if (password == null) {
                reply(x, UNKNOWN_ACCOUNT, "");
            } else if (!password.equals(form.get("password"))) {
                reply(x, WRONG_PASSWORD, "");
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(name, token);
                JsonObject account = new JsonObject();
                account.addProperty("userAccount", name);
                account.addProperty("token", token);
                reply(x, OK, account.toString());
            }
        } else if (path.equals("/qrSession") && method.equals("GET")) {
            send(x, "text/plain", newQrLogin());
        } else if (signedIn(x) == null) {
            reply(x, TOKEN_EXPIRED, "");
        } else if (path.equals("/logout") && method.equals("DELETE")) {
            tokens.remove(signedIn(x));
            reply(x, OK, "");
        } else if (parts.length == 3 && parts[1].equals("qrCode") && step(parts[2], "new", "scanned")) {
            reply(x, OK, parts[2]);
        } else if (parts.length == 3 && parts[1].equals("qrLogin") && step(parts[2], "scanned", "asked")) {
            reply(x, OK, "");
        } else if (parts.length == 4 && parts[1].equals("qrLogin") && (parts[3].equals("1") || parts[3].equals("0"))
                && step(parts[2], "asked", parts[3].equals("1") ? "confirmed by " + signedIn(x) : "cancelled")) {
            reply(x, OK, "");
        } else {
            reply(x, UNKNOWN, "");
        }
    }

    /** The account whose name and token the request carries, or null. */
    private String signedIn(HttpExchange x) {
        String name = x.getRequestHeaders().getFirst("username");
        String token = x.getRequestHeaders().getFirst("token");
        return name != null && token != null && token.equals(tokens.get(name)) ? name : null;
    }

    /** Moves a QR login from one state to the next; false if it is not in that state. */
    private boolean step(String uuid, String from, String to) {
        boolean moved = qrLogins.replace(uuid, from, to);
        if (moved) {
            System.out.println("cloud: QR login " + uuid + " " + to);
        }
        return moved;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** {"code":code,"response":text}: the shape of every reply the app parses (UserInfo, QRStatus). */
    private static void reply(HttpExchange x, int code, String response) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("response", response);
        send(x, "application/json", json.toString());
    }

    static void send(HttpExchange x, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The cloud page: shows the account the app hands over and offers the bridge's calls. */
    private static final String GUIDE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Cloud</title></head><body>"
            + "<p id=\"user\"></p>"
            + "<button onclick=\"Android.qrScan()\">Scan QR code</button> "
            + "<button onclick=\"Android.logout()\">Close</button>"
            + "<script>var a = JSON.parse(Android.getToken());"
            + "if (!a.Token) { Android.onResultCode(-9001); }"
            + "document.getElementById('user').textContent = a.UserName;</script>"
            + "</body></html>";
}
