// Stand-in for the app update server (http://203.0.113.10:8081/listenTestDataService/), which these machines
// can't reach: product_version.php names the newest APK of a folder, and the APK downloads from there with
// Range and Content-Length. Plain Java + the JDK's HTTP server + Gson, test source root only; README tells
// how to run it on its own.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The folder holds APKs named NAME-VERSION.apk (e.g. app-2.2.0.apk). product_version.php answers
 * {"result":"ok","response":{"strVersionList":[the newest, or nothing if the folder has none]}}
 * with its download URL, MD5 and version name; /download/FILE serves the file.
 */
public class UpdateServer {

    public static final int PORT = 8081;
    static final String BASE = "/listenTestDataService/";
    private static final Pattern APK = Pattern.compile(".*-(\\d+(\\.\\d+)*)\\.apk");

    /** "METHOD path" of every request, with " Range: ..." when it has one, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final String address;
    private final File folder;
    private HttpServer server;

    public UpdateServer(String address, File folder) {
        this.address = address;
        this.folder = folder;
    }

    public File folder() {
        return folder;
    }

    public UpdateServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
        server.createContext(BASE, this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(BASE.length());
        String range = x.getRequestHeaders().getFirst("Range");
        String line = x.getRequestMethod() + " " + x.getRequestURI().getPath() + (range == null ? "" : " Range: " + range);
        requests.add(line);
        System.out.println("update: " + line);
        if (path.equals("product_version.php")) {
            JsonArray list = new JsonArray();
            File apk = newest();
            if (apk != null) {
                JsonObject version = new JsonObject();
                version.addProperty("downloadUrl", "http://" + x.getRequestHeaders().getFirst("Host") + BASE
                        + "download/" + apk.getName());
                version.addProperty("md5", md5(apk));
                version.addProperty("message_ch", "版本 " + version(apk));
                version.addProperty("message_en", "Version " + version(apk));
                version.addProperty("name", version(apk));
                version.addProperty("updateTime", apk.lastModified());
                list.add(version);
            }
            JsonObject response = new JsonObject();
            response.add("strVersionList", list);
            JsonObject json = new JsonObject();
            json.addProperty("result", "ok");
            json.add("response", response);
            CloudServer.send(x, "application/json", json.toString());
        } else if (path.startsWith("download/")) {
            FontServer.sendFile(x, new File(folder, new File(path).getName()));
        } else {
            x.sendResponseHeaders(404, -1);
            x.close();
        }
    }

    /** The APK with the highest version, or null. */
    private File newest() {
        File best = null;
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (APK.matcher(file.getName()).matches() && (best == null || compare(version(file), version(best)) > 0)) {
                best = file;
            }
        }
        return best;
    }

    private static String version(File apk) {
        Matcher m = APK.matcher(apk.getName());
        return m.matches() ? m.group(1) : "";
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static String md5(File file) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
