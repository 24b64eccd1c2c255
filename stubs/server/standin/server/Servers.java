// Starts the stand-ins for the app's servers on one address of this machine: the cloud sign-in server
// (CloudServer, port 8080), the update server (UpdateServer, 8081) and the font server (FontServer, 80).
// Tests share one set (shared()); main runs them on their own (see README).
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class Servers {

    /**
     * The address the tests use, one per JVM (so test runs on one machine don't share the ports); the
     * app reaches it through "server" in its "getIp" preferences.
     */
    public static final String ADDRESS = "127.10." + (ProcessHandle.current().pid() / 250 % 250 + 1) + "."
            + (ProcessHandle.current().pid() % 250 + 2);
    /** The account of the shared cloud stand-in. */
    public static final String USER = "demo";
    public static final String PASSWORD = "secret1";

    public final CloudServer cloud;
    public final UpdateServer update;
    public final FontServer fonts;

    private static Servers shared;

    private Servers(String address, Map<String, String> users, File apks, File fonts) throws IOException {
        this.cloud = new CloudServer(address, users).start();
        this.update = new UpdateServer(address, apks).start();
        this.fonts = new FontServer(address, fonts).start();
    }

    /**
     * The stand-ins on ADDRESS, started on the first call and kept for the life of the JVM (the app's
     * update client keeps the address it was built with). Their folders are new and empty: tests
     * put the APKs and fonts in and take them out again.
     */
    public static synchronized Servers shared() throws IOException {
        if (shared == null) {
            File root = Files.createTempDirectory("standin-server").toFile();
            File apks = new File(root, "apks");
            File fonts = new File(root, "fonts");
            apks.mkdirs();
            fonts.mkdirs();
            shared = new Servers(ADDRESS, Map.of(USER, PASSWORD), apks, fonts);
        }
        return shared;
    }

    /** --address 127.0.0.10 --users demo:secret1,other:pw --apks DIR --fonts DIR */
    public static void main(String[] args) throws IOException {
        Map<String, String> options = new HashMap<>(Map.of("--address", "127.0.0.10", "--users", USER + ":" + PASSWORD,
                "--apks", "apks", "--fonts", "fonts"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        Map<String, String> users = new HashMap<>();
        for (String user : options.get("--users").split(",")) {
            String[] nameAndPassword = user.split(":", 2);
            users.put(nameAndPassword[0], nameAndPassword.length > 1 ? nameAndPassword[1] : "");
        }
        Servers servers = new Servers(options.get("--address"), users, new File(options.get("--apks")),
                new File(options.get("--fonts")));
        String address = options.get("--address");
        System.out.println("cloud  http://" + address + ":" + CloudServer.PORT + CloudServer.BASE + "/ (a QR login: "
                + servers.cloud.newQrLogin() + ")");
        System.out.println("update http://" + address + ":" + UpdateServer.PORT + UpdateServer.BASE + " from "
                + new File(options.get("--apks")).getAbsolutePath());
        System.out.println("fonts  http://" + address + FontServer.PATH + " from "
                + new File(options.get("--fonts")).getAbsolutePath());
    }
}
