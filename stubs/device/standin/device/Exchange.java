// Stand-in for the LED controller (see Device): one TCP port 9000 connection. The core closes it after
// the handler returns unless the handler calls keepOpen().
package standin.device;

import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Exchange {

    private final Device device;
    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    boolean keepOpen;

    Exchange(Device device, Socket socket) throws IOException {
        this.device = device;
        this.socket = socket;
        this.in = new BufferedInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
    }

    /** One frame: 4 digits (UTF-8 byte length of the JSON, zero-padded), then the JSON, in one write. */
    public void reply(JsonObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[4 + body.length];
        System.arraycopy(String.format("%04d", body.length).getBytes(StandardCharsets.US_ASCII), 0, frame, 0, 4);
        System.arraycopy(body, 0, frame, 4, body.length);
        out.write(frame);
        out.flush();
    }

    public void replyRaw(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** The next framed JSON on this connection (recorded in Device.requests), or null at the end of the stream. */
    public JsonObject readFrame() throws IOException {
        return device.readFrame(in, 9000);
    }

    public InputStream in() {
        return in;
    }

    public OutputStream out() {
        return out;
    }

    public void keepOpen() {
        keepOpen = true;
    }

    Socket socket() {
        return socket;
    }
}
