// Stand-in for the LED controller (see Device): answers one request type on TCP port 9000.
package standin.device;

import com.google.gson.JsonObject;

import java.io.IOException;

public interface Handler {
    void handle(Device d, JsonObject request, Exchange x) throws IOException;
}
