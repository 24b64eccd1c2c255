// Stand-in for the LED controller, a device these machines lack. It speaks the app's protocol on this
// machine: UDP discovery (9995), JSON requests on TCP 9000, the long TCP connection (9900) and the binary
// Q3 protocol on UDP 5001. It keeps its settings in memory (state), records every request it receives
// (requests) and writes received files into a folder. The handlers for each area live in the module
// classes named in MODULES. Plain Java, test source root only; README tells how to run it on its own.
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Device {

    public static final String[] MODULES = {
            "standin.device.ScanModule", "standin.device.DetailsModule", "standin.device.SettingsModule",
            "standin.device.VideoModule", "standin.device.ProgramModule", "standin.device.DibblingModule",
            "standin.device.Q3Module"};

    private static final String[] SCREEN_KEYS = {"width", "height", "mac", "name", "pattern", "voice", "brightness",
            "rom", "cpu", "program", "sdCardMemory", "systemVersion", "ssid", "apPasswd"};

    public final Map<String, Object> state = new ConcurrentHashMap<>();
    public final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());

    private final String address;
    private final String name;
    private final int width;
    private final int height;
    private final String mac;
    private final String pattern;
    private final File folder;

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, LongHandler> longHandlers = new ConcurrentHashMap<>();
    private final Map<Integer, Q3Handler> q3Handlers = new ConcurrentHashMap<>();

    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final List<Thread> threads = new ArrayList<>();
    private DatagramSocket discovery;
    private ServerSocket server9000;
    private ServerSocket server9900;
    private DatagramSocket q3;

    public Device(String address, String name, int width, int height, String mac, String pattern, File folder) {
        this.address = address;
        this.name = name;
        this.width = width;
        this.height = height;
        this.mac = mac;
        this.pattern = pattern;
        this.folder = folder;
        folder.mkdirs();
        state.put("brightness", "64");
        state.put("voice", "10");
        state.put("name", name);
        state.put("width", String.valueOf(width));
        state.put("height", String.valueOf(height));
        state.put("mac", mac);
        state.put("pattern", pattern);
        state.put("version", "3.0.0");
        state.put("sdCardMemory", "2048");
        state.put("apPasswd", "abcdefgh");
        state.put("ssid", "LED-" + mac.substring(mac.lastIndexOf(':') + 1));
        for (String module : MODULES) {
            try {
                Class.forName(module).getMethod("install", Device.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                System.out.println(address + " module " + module + " not found");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(module, e);
            }
        }
    }

    public String address() { return address; }
    public String name() { return name; }
    public int width() { return width; }
    public int height() { return height; }
    public String mac() { return mac; }
    public String pattern() { return pattern; }
    public File folder() { return folder; }

    public void on(String type, Handler h) { handlers.put(type, h); }
    public void onLong(String type, LongHandler h) { longHandlers.put(type, h); }
    public void onQ3(int cmd, Q3Handler h) { q3Handlers.put(cmd, h); }

    public static JsonObject ok(String type, JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("result", "ok");
        if (response != null) o.add("Response", response);
        return o;
    }

    public static JsonObject fail(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("result", "fail");
        return o;
    }

    /** A Q3 datagram: "*#", cmd, body length (int32 little-endian), body, "#*". */
    public static byte[] q3Frame(int cmd, byte[] body) {
        byte[] b = new byte[9 + body.length];
        b[0] = '*';
        b[1] = '#';
        b[2] = (byte) cmd;
        for (int i = 0; i < 4; i++) b[3 + i] = (byte) (body.length >> (8 * i));
        System.arraycopy(body, 0, b, 7, body.length);
        b[b.length - 2] = '#';
        b[b.length - 1] = '*';
        return b;
    }

    public Device start() throws IOException {
        InetAddress ip = InetAddress.getByName(address);
        discovery = new DatagramSocket(null);
        discovery.setReuseAddress(true);
        discovery.setBroadcast(true);
        discovery.bind(new InetSocketAddress(9995));
        server9000 = new ServerSocket();
        server9000.setReuseAddress(true);
        server9000.bind(new InetSocketAddress(ip, 9000));
        server9900 = new ServerSocket();
        server9900.setReuseAddress(true);
        server9900.bind(new InetSocketAddress(ip, 9900));
        q3 = new DatagramSocket(new InetSocketAddress(ip, 5001));
        thread("9995", this::discoveryLoop);
        thread("9000", () -> acceptLoop(server9000, this::serve9000));
        thread("9900", () -> acceptLoop(server9900, this::serve9900));
        thread("5001", this::q3Loop);
        return this;
    }

    /** Closes every socket and waits for the listening threads, so the ports are free when it returns. */
    public void stop() {
        for (AutoCloseable c : Arrays.asList(discovery, server9000, server9900, q3)) close(c);
        for (Socket s : connections) close(s);
        for (Thread t : threads) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        threads.clear();
    }

    private void thread(String port, Runnable r) {
        Thread t = new Thread(r, "device-" + address + "-" + port);
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    private static void close(AutoCloseable c) {
        try {
            if (c != null) c.close();
        } catch (Exception ignored) {
        }
    }

    private interface Serve {
        void serve(Socket s) throws IOException;
    }

    private void acceptLoop(ServerSocket server, Serve serve) {
        while (!server.isClosed()) {
            Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                return;
            }
            connections.add(s);
            Thread t = new Thread(() -> {
                try {
                    serve.serve(s);
                } catch (IOException | RuntimeException e) {
                    if (!(e instanceof SocketException)) System.out.println(address + " " + s.getLocalPort() + " " + e);
                    close(s);
                }
                if (s.isClosed()) connections.remove(s);
            }, "device-" + address + "-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve9000(Socket s) throws IOException {
        Exchange x = new Exchange(this, s);
        try {
            JsonObject request = x.readFrame();
            if (request == null) return;
            String type = type(request);
            Handler h = handlers.get(type);
            if (h == null) {
                System.out.println(address + " 9000 no handler for type " + type);
                x.reply(fail(type));
            } else {
                h.handle(this, request, x);
            }
        } finally {
            if (!x.keepOpen) s.close();
        }
    }

    private void serve9900(Socket s) throws IOException {
        s.setOOBInline(true);
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        try {
            JsonObject request;
            while ((request = readFrame(in, 9900)) != null) {
                String type = type(request);
                LongHandler h = longHandlers.get(type);
                JsonObject reply;
                if (h == null) {
                    System.out.println(address + " 9900 no handler for type " + type);
                    reply = fail(type);
                } else {
                    reply = h.handle(this, request);
                }
                if (reply != null) {
                    String json = reply.toString();
                    out.write((String.format("%04d", json.length()) + json).getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } finally {
            s.close();
        }
    }

    private static String type(JsonObject request) {
        return text(request, "type");
    }

    /** The request's first content object; an empty one when there is none. */
    static JsonObject first(JsonObject r) {
        JsonElement c = r.get("content");
        if (c != null && c.isJsonArray()) {
            JsonArray a = c.getAsJsonArray();
            if (a.size() > 0 && a.get(0).isJsonObject()) return a.get(0).getAsJsonObject();
        }
        return new JsonObject();
    }

    /** The key's value as text; "" when it is absent or null. */
    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** content [{"value":"v"}] sets the key; a request without a value fails. */
    static void setValue(Device d, JsonObject r, Exchange x, String key) throws IOException {
        String type = text(r, "type");
        String value = text(first(r), "value");
        if (value.isEmpty()) {
            x.reply(fail(type));
            return;
        }
        d.state.put(key, value);
        x.reply(ok(type, null));
    }

    /**
     * Reads one frame: skips bytes until 4 ASCII digits N, then reads N bytes and, if the JSON's braces
     * don't balance yet (the prefix counted chars, not UTF-8 bytes), goes on byte by byte until they do.
     * The request is recorded and logged. Returns null at the end of the stream.
     */
    JsonObject readFrame(InputStream in, int port) throws IOException {
        int digits = 0;
        int n = 0;
        while (digits < 4) {
            int b = in.read();
            if (b < 0) return null;
            if (b >= '0' && b <= '9') {
                digits++;
                n = n * 10 + (b - '0');
            } else {
                digits = 0;
                n = 0;
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = in.readNBytes(n);
        body.write(buf);
        if (buf.length < n) return null;
        while (!balanced(body.toByteArray())) {
            int b = in.read();
            if (b < 0) return null;
            body.write(b);
        }
        String text = body.toString(StandardCharsets.UTF_8);
        System.out.println(address + " " + port + " " + text);
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        requests.add(request);
        return request;
    }

    private static boolean balanced(byte[] b) {
        int depth = 0;
        boolean opened = false;
        boolean inString = false;
        for (int i = 0; i < b.length; i++) {
            byte c = b[i];
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
                opened = true;
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        return opened && depth == 0;
    }

    private void discoveryLoop() {
        byte[] buf = new byte[2048];
        while (!discovery.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                discovery.receive(p);
            } catch (IOException e) {
                return;
            }
            String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
            JsonObject request;
            try {
                request = JsonParser.parseString(text.substring(4)).getAsJsonObject();
            } catch (RuntimeException e) {
                continue;
            }
            if (!"9997".equals(type(request))) continue;
            System.out.println(address + " 9995 " + text.substring(4));
            requests.add(request);
            try {
                answerDiscovery(p.getAddress());
            } catch (IOException e) {
                System.out.println(address + " 9995 " + e);
            }
        }
    }

    private void answerDiscovery(InetAddress sender) throws IOException {
        JsonObject screen = new JsonObject();
        for (String key : SCREEN_KEYS) {
            Object v = state.get("systemVersion".equals(key) ? "version" : key);
            screen.addProperty(key, v == null ? "" : String.valueOf(v));
        }
        JsonArray content = new JsonArray();
        content.add(screen);
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "9996");
        reply.add("content", content);
        byte[] json = reply.toString().getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[4 + json.length];
        System.arraycopy(String.format("%04d", json.length).getBytes(StandardCharsets.US_ASCII), 0, data, 0, 4);
        System.arraycopy(json, 0, data, 4, json.length);
        try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(address), 0))) {
            s.send(new DatagramPacket(data, data.length, sender, 9996));
            s.send(new DatagramPacket(data, data.length, sender, 9998));
        }
    }

    private void q3Loop() {
        byte[] buf = new byte[2048];
        while (!q3.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                q3.receive(p);
            } catch (IOException e) {
                return;
            }
            byte[] d = Arrays.copyOf(p.getData(), p.getLength());
            if (d.length < 9 || d[0] != '*' || d[1] != '#') {
                System.out.println(address + " 5001 not a Q3 frame: " + hex(d));
                continue;
            }
            int cmd = d[2] & 0xFF;
            int len = (d[3] & 0xFF) | (d[4] & 0xFF) << 8 | (d[5] & 0xFF) << 16 | (d[6] & 0xFF) << 24;
            byte[] body = Arrays.copyOfRange(d, 7, 7 + Math.max(0, Math.min(len, d.length - 9)));
            System.out.println(address + " 5001 cmd " + cmd + " " + hex(body));
            Q3Handler h = q3Handlers.get(cmd);
            if (h == null) {
                System.out.println(address + " 5001 no handler for cmd " + cmd);
                continue;
            }
            byte[] reply = h.handle(this, cmd, body);
            if (reply == null) continue;
            try {
                q3.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                System.out.println(address + " 5001 " + e);
            }
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    /** --address 127.0.0.2 --name LED-A --size 128x64 --mac AA:BB:CC:00:00:02 --pattern Q5 --folder /tmp/led-a */
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        a.put("--address", "127.0.0.2");
        a.put("--name", "LED-A");
        a.put("--size", "128x64");
        a.put("--mac", "AA:BB:CC:00:00:02");
        a.put("--pattern", "Q5");
        a.put("--folder", "/tmp/led-a");
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i], args[i + 1]);
        String[] size = a.get("--size").split("x");
        Device d = new Device(a.get("--address"), a.get("--name"), Integer.parseInt(size[0]),
                Integer.parseInt(size[1]), a.get("--mac"), a.get("--pattern"), new File(a.get("--folder")));
        d.start();
        System.out.println(d.address() + " listening: UDP *:9995, TCP 9000, TCP 9900, UDP 5001; files in "
                + d.folder());
        Thread.currentThread().join();
    }
}
