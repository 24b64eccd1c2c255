// Stand-in for the font server (http://fonts.example/resources/LedManageFont/), which these machines can't
// reach: it serves the font files of a folder, with Content-Length. Plain Java + the JDK's HTTP server,
// test source root only; README tells how to run it on its own.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** GET /resources/LedManageFont/NAME answers the file NAME of the folder, or 404. */
public class FontServer {

    public static final int PORT = 80;
    static final String PATH = "/resources/LedManageFont/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** "METHOD path" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final String address;
    private final File folder;
    private HttpServer server;

    public FontServer(String address, File folder) {
        this.address = address;
        this.folder = folder;
    }

    public File folder() {
        return folder;
    }

    public FontServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
        server.createContext(PATH, x -> {
            requests.add(x.getRequestMethod() + " " + x.getRequestURI().getPath());
            System.out.println("fonts: " + x.getRequestMethod() + " " + x.getRequestURI().getPath());
            sendFile(x, new File(folder, new File(x.getRequestURI().getPath()).getName()));
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Sends a file with Content-Length: all of it (200), or with a Range header "bytes=FROM-[TO]" the
     * bytes FROM..TO, TO at most the last byte (206 with Content-Range); 404 if there is no such file,
     * 416 if FROM is past its end.
     */
    static void sendFile(HttpExchange x, File file) throws IOException {
        if (!file.isFile() || file.getName().startsWith(".")) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        long size = file.length();
        long from = 0;
        long to = size - 1;
        int status = 200;
        Matcher range = RANGE.matcher(String.valueOf(x.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            from = Long.parseLong(range.group(1));
            if (!range.group(2).isEmpty()) {
                to = Math.min(to, Long.parseLong(range.group(2)));
            }
            if (from >= size) {
                x.getResponseHeaders().set("Content-Range", "bytes */" + size);
                x.sendResponseHeaders(416, -1);
                x.close();
                return;
            }
            status = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        x.getResponseHeaders().set("Content-Type", "application/octet-stream");
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        long length = to - from + 1;
        x.sendResponseHeaders(status, length == 0 ? -1 : length);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = x.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            while (length > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                length -= n;
            }
        }
    }
}
