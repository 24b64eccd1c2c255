// Stand-in for the LED controller (see Device): the Q3 card's binary commands on UDP port 5001 that
// the app sends (ProgramManagement.set_brightness and Settime): 20 set brightness (one byte), 22 timed
// brightness (five bytes a period: start hour, start minute, end hour, end minute, level) and 24 set
// the clock (year int32 little-endian, month, day, hour, minute, second, then zeros). Each value is
// kept in Device.state ("brightness", "timedBrightness", "time"); the reply is an empty frame of the
// same command, which the app reads as success.
// Also type 143 on TCP 9000 (VoiceSettingActivity saves the default volume and its timed periods):
// content [{"value":"<n>","period":[{startTime, endTime, value}]}] kept as "voice" and "voicePeriods".
// Its load (142 request, 144 reply) is not here: DetailsModule answers 142 and 144 for brightness.
package standin.device;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Q3Module {

    private Q3Module() {
    }

    public static void install(Device d) {
        d.onQ3(20, (dev, cmd, body) -> {
            if (body.length != 1) return null;
            dev.state.put("brightness", String.valueOf(body[0] & 0xFF));
            return Device.q3Frame(cmd, new byte[0]);
        });
        d.onQ3(22, (dev, cmd, body) -> {
            if (body.length == 0 || body.length % 5 != 0) return null;
            List<String> periods = new ArrayList<>();
            for (int i = 0; i < body.length; i += 5) {
                periods.add(String.format("%02d:%02d-%02d:%02d=%d", body[i] & 0xFF, body[i + 1] & 0xFF,
                        body[i + 2] & 0xFF, body[i + 3] & 0xFF, body[i + 4] & 0xFF));
            }
            dev.state.put("timedBrightness", periods);
            return Device.q3Frame(cmd, new byte[0]);
        });
        d.onQ3(24, (dev, cmd, body) -> {
            if (body.length != 16) return null;
            int year = (body[0] & 0xFF) | (body[1] & 0xFF) << 8 | (body[2] & 0xFF) << 16 | (body[3] & 0xFF) << 24;
            dev.state.put("time", String.format("%04d-%02d-%02d %02d:%02d:%02d", year, body[4], body[5],
                    body[6], body[7], body[8]));
            return Device.q3Frame(cmd, new byte[0]);
        });
        d.on("143", (dev, r, x) -> {
            JsonObject c = Device.first(r);
            if (!c.has("value") || !c.has("period") || !c.get("period").isJsonArray()) {
                x.reply(Device.fail("143"));
                return;
            }
            dev.state.put("voice", c.get("value").getAsString());
            dev.state.put("voicePeriods", c.getAsJsonArray("period"));
            x.reply(Device.ok("143", null));
        });
    }
}
