// Stand-in for the LED controller (see Device): the types that the device-scan tab and its screens send
// on TCP port 9000. Batch brightness and volume (140/620, 150/630), special effects (600), the screen
// tests (301-313 gray level, gradient and exit; 401-403 grid) and the hotspot password (110) that
// ChangePasswordActivity sends. Each value the app sets is kept in Device.state.
package standin.device;

import static standin.device.Device.first;
import static standin.device.Device.setValue;
import static standin.device.Device.text;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class ScanModule {

    private ScanModule() {
    }

    public static void install(Device d) {
        d.on("140", (dev, r, x) -> setValue(dev, r, x, "brightness"));
        d.on("150", (dev, r, x) -> setValue(dev, r, x, "voice"));
        d.on("620", (dev, r, x) -> get(dev, r, x, "brightness"));
        d.on("630", (dev, r, x) -> get(dev, r, x, "voice"));
        d.on("600", (dev, r, x) -> {
            JsonObject c = first(r);
            dev.state.put("effectSwitch", text(c, "screenShowSW"));
            dev.state.put("effectType", text(c, "screenShowType"));
            x.reply(Device.ok("600", null));
        });
        // Gray level (301-305) and gradient (306-312): the test pattern shown, with its value (305:
        // colour 1-4) or region (306-312: left, top, width, height); 313 leaves test mode.
        for (int t = 301; t <= 312; t++) {
            d.on(String.valueOf(t), (dev, r, x) -> {
                JsonObject c = first(r);
                dev.state.put("screenTest", text(r, "type"));
                dev.state.put("screenTestValue", c.has("left")
                        ? text(c, "left") + "," + text(c, "top") + "," + text(c, "width") + "," + text(c, "height")
                        : text(c, "value"));
                x.reply(Device.ok(text(r, "type"), null));
            });
        }
        d.on("313", (dev, r, x) -> {
            dev.state.put("screenTest", "");
            dev.state.put("screenTestValue", "");
            x.reply(Device.ok("313", null));
        });
        // Grid: 401 line colour (value 1-4), or with "auto" the line spacing (value) and the auto colour
        // (selected 1/0), 402 one line type (value 1-4) on or off (selected 1/0), 403 background colour
        // (8 hex digits).
        d.on("401", (dev, r, x) -> {
            JsonObject c = first(r);
            if (c.has("auto")) {
                dev.state.put("gridSpacing", text(c, "value"));
                dev.state.put("gridColorAuto", text(c, "selected"));
            } else {
                dev.state.put("gridColor", text(c, "value"));
            }
            x.reply(Device.ok("401", null));
        });
        d.on("402", (dev, r, x) -> {
            JsonObject c = first(r);
            dev.state.put("gridLine" + text(c, "value"), text(c, "selected"));
            x.reply(Device.ok("402", null));
        });
        d.on("403", (dev, r, x) -> {
            dev.state.put("gridBackground", text(first(r), "value"));
            x.reply(Device.ok("403", null));
        });
        // Hotspot name and password, as ChangePasswordActivity sends them: content [{ssid, password}].
        d.on("110", (dev, r, x) -> {
            JsonObject c = first(r);
            if (c.has("ssid")) dev.state.put("ssid", text(c, "ssid"));
            if (c.has("password")) dev.state.put("apPasswd", text(c, "password"));
            x.reply(Device.ok("110", null));
        });
    }

    /** Reply {"tips":"<value>"} with the key's current value. */
    private static void get(Device d, JsonObject r, Exchange x, String key) throws IOException {
        JsonObject tips = new JsonObject();
        tips.addProperty("tips", String.valueOf(d.state.get(key)));
        x.reply(Device.ok(text(r, "type"), tips));
    }
}
