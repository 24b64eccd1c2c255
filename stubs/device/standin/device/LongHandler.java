// Stand-in for the LED controller (see Device): answers one request type on the long TCP connection
// (port 9900). Returns the reply (framed by the core: 4 digits = JSON length) or null for no reply.
package standin.device;

import com.google.gson.JsonObject;

public interface LongHandler {
    JsonObject handle(Device d, JsonObject request);
}
