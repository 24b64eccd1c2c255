// Stand-in for the LED controller (see Device): the types that the device detail screens and what they
// open send on TCP port 9000. Screen info (610), brightness schedule (141/144 set, 142 get), clock (210),
// volume schedule (144 without content),
// screen on/off and restart (160/170/180), sync/async mode (190), about device (50), hotspot (111 get,
// 110 set, 866 name), GPS (132 on, 133 off, 134 get), sync play (1000 set, 1001 get), wireless casting
// (889), USB media playlist (811 list, 812 set), remote control (361 start, 362 key) and the programs kept
// on the device (670 list, 671 delete, 672 show). Each value the app sets is kept in Device.state.
package standin.device;

import static standin.device.Device.first;
import static standin.device.Device.setValue;
import static standin.device.Device.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

public final class DetailsModule {

    private DetailsModule() {
    }

    public static void install(Device d) {
        d.state.putIfAbsent("cpu", "23");
        d.state.putIfAbsent("rom", "75");
        d.state.putIfAbsent("screenOn", "1");
        d.state.putIfAbsent("restarts", "0");
        d.state.putIfAbsent("apChannel", "0");
        d.state.putIfAbsent("apSwitch", "1");
        d.state.putIfAbsent("gps", "0");
        d.state.putIfAbsent("syncPlay", "2");
        d.state.putIfAbsent("brightnessPeriods", periods());
        d.state.putIfAbsent("usbFiles", strings("/mnt/usb/a.jpg", "/mnt/usb/b.mp4", "/mnt/usb/c.png"));
        d.state.putIfAbsent("usbPlaylist", new JsonArray());
        d.state.putIfAbsent("keys", new JsonArray());
        d.state.putIfAbsent("programs", programs(d));

        d.on("610", (dev, r, x) -> {
            JsonObject info = new JsonObject();
            info.addProperty("brightValue", number(dev, "brightness"));
            info.addProperty("voiceValue", number(dev, "voice"));
            info.addProperty("processCpuRate", number(dev, "cpu"));
            info.addProperty("mobProgramNum", list(dev, "programs").size());
            info.addProperty("sdCardAvailSizeMemory", number(dev, "rom"));
            x.reply(Device.ok("610", info));
        });

        // Brightness schedule: default value and three periods; 141 software, 144 hardware.
        d.on("142", (dev, r, x) -> {
            JsonObject timer = new JsonObject();
            timer.addProperty("value", String.valueOf(dev.state.get("brightness")));
            timer.add("period", list(dev, "brightnessPeriods").deepCopy());
            x.reply(Device.ok("142", timer));
        });
        for (String type : new String[]{"141", "144"}) {
            d.on(type, (dev, r, x) -> {
                JsonObject c = first(r);
                if ("144".equals(type) && c.size() == 0) {
                    // 144 without content asks for the volume schedule that 143 saves (Q3Module).
                    JsonObject timer = new JsonObject();
                    timer.addProperty("value", String.valueOf(dev.state.get("voice")));
                    JsonArray periods = (JsonArray) dev.state.get("voicePeriods");
                    timer.add("period", periods == null ? new JsonArray() : periods.deepCopy());
                    x.reply(Device.ok("144", timer));
                    return;
                }
                if (text(c, "value").isEmpty() || !c.has("period") || !c.get("period").isJsonArray()) {
                    x.reply(Device.fail(type));
                    return;
                }
                dev.state.put("brightness", text(c, "value"));
                dev.state.put("brightnessPeriods", c.getAsJsonArray("period"));
                dev.state.put("brightnessType", type);
                x.reply(Device.ok(type, null));
            });
        }

        d.on("160", (dev, r, x) -> {
            dev.state.put("screenOn", "1");
            x.reply(Device.ok("160", null));
        });
        d.on("170", (dev, r, x) -> {
            dev.state.put("screenOn", "0");
            x.reply(Device.ok("170", null));
        });
        d.on("180", (dev, r, x) -> {
            dev.state.put("restarts", String.valueOf(number(dev, "restarts") + 1));
            x.reply(Device.ok("180", null));
        });
        // Mode "1" sync, "2" async; the reply names the mode now in effect.
        d.on("190", (dev, r, x) -> {
            String mode = text(first(r), "value");
            if (!"1".equals(mode) && !"2".equals(mode)) {
                x.reply(Device.fail("190"));
                return;
            }
            dev.state.put("mode", mode);
            JsonObject reply = Device.ok("190", null);
            reply.addProperty("model", mode);
            x.reply(reply);
        });
        d.on("210", (dev, r, x) -> setValue(dev, r, x, "clock"));

        d.on("50", (dev, r, x) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("type", "50");
            reply.addProperty("result", "ok");
            reply.add("deviceResponse", about(dev));
            x.reply(reply);
        });

        // Hotspot: name, password, channel and switch.
        d.on("111", (dev, r, x) -> {
            JsonObject ap = new JsonObject();
            ap.addProperty("ssid", String.valueOf(dev.state.get("ssid")));
            ap.addProperty("password", String.valueOf(dev.state.get("apPasswd")));
            ap.addProperty("apChannel", number(dev, "apChannel"));
            ap.addProperty("isAPSwitchFlag", String.valueOf(dev.state.get("apSwitch")));
            JsonArray content = new JsonArray();
            content.add(ap);
            JsonObject response = new JsonObject();
            response.add("content", content);
            x.reply(Device.ok("111", response));
        });
        // A name longer than Wi-Fi allows (32 bytes) is refused.
        d.on("110", (dev, r, x) -> {
            JsonObject c = first(r);
            if (text(c, "ssid").getBytes(StandardCharsets.UTF_8).length > 32) {
                x.reply(Device.fail("110"));
                return;
            }
            if (!text(c, "ssid").isEmpty()) dev.state.put("ssid", text(c, "ssid"));
            if (!text(c, "password").isEmpty()) dev.state.put("apPasswd", text(c, "password"));
            if (c.has("apChannel")) dev.state.put("apChannel", text(c, "apChannel"));
            if (c.has("isAPSwitchFlag")) dev.state.put("apSwitch", text(c, "isAPSwitchFlag"));
            x.reply(Device.ok("110", null));
        });
        d.on("866", (dev, r, x) -> x.reply(Device.ok("866", new JsonPrimitive(String.valueOf(dev.state.get("ssid"))))));

        d.on("132", (dev, r, x) -> {
            dev.state.put("gps", "1");
            x.reply(Device.ok("132", null));
        });
        d.on("133", (dev, r, x) -> {
            dev.state.put("gps", "0");
            x.reply(Device.ok("133", null));
        });
        d.on("134", (dev, r, x) -> x.reply(Device.ok("134", tips(String.valueOf(dev.state.get("gps"))))));

        // Sync play: "1" on, "2" off.
        d.on("1000", (dev, r, x) -> setValue(dev, r, x, "syncPlay"));
        d.on("1001", (dev, r, x) -> {
            JsonObject value = new JsonObject();
            value.addProperty("value", String.valueOf(dev.state.get("syncPlay")));
            JsonArray content = new JsonArray();
            content.add(value);
            JsonObject response = new JsonObject();
            response.add("content", content);
            x.reply(Device.ok("1001", response));
        });
        // Wireless casting: "1" on, "0" off.
        d.on("889", (dev, r, x) -> setValue(dev, r, x, "wirelessDisplay"));

        // USB media: the files found (811) and the ordered playlist (812), only of files that exist.
        d.on("811", (dev, r, x) -> {
            JsonObject response = new JsonObject();
            response.add("content", list(dev, "usbFiles").deepCopy());
            x.reply(Device.ok("811", response));
        });
        d.on("812", (dev, r, x) -> {
            JsonElement c = r.get("content");
            if (c == null || !c.isJsonArray() || c.getAsJsonArray().size() == 0) {
                x.reply(Device.fail("812"));
                return;
            }
            for (JsonElement name : c.getAsJsonArray()) {
                if (!list(dev, "usbFiles").contains(name)) {
                    x.reply(Device.fail("812"));
                    return;
                }
            }
            dev.state.put("usbPlaylist", c.getAsJsonArray());
            x.reply(Device.ok("812", null));
        });

        // Remote control: 361 starts it with the phone's time, 362 is one key (opFlag), kept in order.
        d.on("361", (dev, r, x) -> setValue(dev, r, x, "remoteStart"));
        d.on("362", (dev, r, x) -> {
            JsonArray keys = list(dev, "keys");
            synchronized (keys) {
                keys.add(text(r, "opFlag"));
            }
            x.reply(Device.ok("362", null));
        });

        // Programs kept on the device: list, delete one, show one (by name).
        d.on("670", (dev, r, x) -> {
            JsonObject response = new JsonObject();
            JsonArray programs = list(dev, "programs");
            synchronized (programs) {
                response.add("content", programs.deepCopy());
            }
            x.reply(Device.ok("670", response));
        });
        d.on("671", (dev, r, x) -> {
            JsonObject program = program(dev, text(first(r), "value"));
            JsonArray programs = list(dev, "programs");
            synchronized (programs) {
                if (program == null || !programs.remove(program)) {
                    x.reply(Device.fail("671"));
                    return;
                }
            }
            x.reply(Device.ok("671", null));
        });
        d.on("672", (dev, r, x) -> {
            JsonObject program = program(dev, text(first(r), "value"));
            if (program == null) {
                x.reply(Device.fail("672"));
                return;
            }
            dev.state.put("playing", text(program, "name"));
            x.reply(Device.ok("672", null));
        });
    }

    /** The about-device tree that AboutScreenActivity reads; every list holds one entry. */
    private static JsonObject about(Device d) {
        JsonObject net = new JsonObject();
        net.addProperty("ip", d.address());
        net.addProperty("mask", "255.0.0.0");
        net.addProperty("gate", "127.0.0.1");
        net.addProperty("mac", d.mac());
        net.addProperty("dns", "127.0.0.1");
        net.addProperty("dns1", "");
        JsonObject sys = new JsonObject();
        sys.addProperty("sysVersion", String.valueOf(d.state.get("version")));
        sys.addProperty("cpu", d.state.get("cpu") + "%");
        sys.addProperty("hardDisk", String.valueOf(d.state.getOrDefault("hardDisk", d.state.get("sdCardMemory") + "MB")));
        sys.addProperty("memory", "1024MB");
        sys.addProperty("runTime", "1h");
        sys.addProperty("bootCount", number(d, "restarts") + 1);
        sys.addProperty("screenState", "1".equals(d.state.get("screenOn")) ? 0 : 1);
        sys.add("netInfoList", one(net));

        JsonObject netStatus = new JsonObject();
        netStatus.addProperty("reset4gSwitch", "0");
        netStatus.addProperty("noNetRestartSwitch", "0");
        netStatus.addProperty("apSwitchStatus", String.valueOf(d.state.get("apSwitch")));
        netStatus.addProperty("share4gNetworkSwitch", "0");
        netStatus.addProperty("etherNetworkShare", "0");
        JsonObject app = new JsonObject();
        app.addProperty("playerStatus", "1");
        app.addProperty("playerVersion", String.valueOf(d.state.get("version")));
        JsonObject status = new JsonObject();
        status.addProperty("cpuRate", d.state.get("cpu") + "%");
        status.addProperty("distRate", (100 - number(d, "rom")) + "%");
        status.addProperty("memoryRate", "40%");
        JsonObject appStatus = new JsonObject();
        appStatus.addProperty("cacheSize", "0MB");
        appStatus.addProperty("logSize", "0MB");
        appStatus.addProperty("playerStatus", "1");
        JsonObject gis = new JsonObject();
        gis.addProperty("latitude", "0.0");
        gis.addProperty("longitude", "0.0");
        JsonObject channel = new JsonObject();
        channel.addProperty("count", "1");
        channel.addProperty("channel", "1");
        JsonArray programs = list(d, "programs");
        JsonObject program = new JsonObject();
        StringBuilder names = new StringBuilder();
        synchronized (programs) {
            program.addProperty("count", String.valueOf(programs.size()));
            for (JsonElement p : programs) {
                names.append(names.length() == 0 ? "" : ",").append(text(p.getAsJsonObject(), "name"));
            }
        }
        program.addProperty("program", names.toString());
        JsonObject base = new JsonObject();
        base.addProperty("devName", d.name());
        base.addProperty("devNo", d.mac().replace(":", ""));
        base.addProperty("custCode", "");
        base.addProperty("toGroup", "");
        base.addProperty("updateTime", "");
        base.addProperty("authFlag", "1");
        base.addProperty("authCode", "");
        base.addProperty("distinguish", d.width() + "x" + d.height());
        base.addProperty("networkType", "3");
        base.addProperty("networkStatus", "1");
        base.addProperty("simStatus", "0");
        base.add("netStatusList", one(netStatus));
        base.add("appStatusInfo", one(app));
        base.add("heartInfo", d.state.get("heartInfo") instanceof JsonArray ? ((JsonArray) d.state.get("heartInfo")).deepCopy() : new JsonArray());
        base.add("sysStatusList", one(status));
        base.add("appStatusList", one(appStatus));
        base.add("gisPositionList", one(gis));
        base.add("channelInfoList", one(channel));
        base.add("programInfoList", one(program));

        JsonObject data = new JsonObject();
        data.add("sysInfoList", one(sys));
        data.add("baseInfoList", one(base));
        JsonObject response = new JsonObject();
        response.addProperty("tips", "");
        response.add("dataList", one(data));
        return response;
    }

    private static JsonArray periods() {
        String[][] times = {{"08:00", "12:00"}, {"12:00", "18:00"}, {"18:00", "23:00"}};
        JsonArray periods = new JsonArray();
        for (String[] t : times) {
            JsonObject p = new JsonObject();
            p.addProperty("value", "50");
            p.addProperty("startTime", t[0]);
            p.addProperty("endTime", t[1]);
            p.addProperty("isSwitchFlag", "0");
            periods.add(p);
        }
        return periods;
    }

    private static JsonArray programs(Device d) {
        JsonArray programs = new JsonArray();
        String[] names = {"Welcome", "Notice"};
        for (int i = 0; i < names.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("name", names[i]);
            p.addProperty("resolution", d.width() + "*" + d.height());
            p.addProperty("rec_time", String.valueOf(1700000000000L + i * 86400000L));
            programs.add(p);
        }
        return programs;
    }

    private static JsonObject program(Device d, String name) {
        JsonArray programs = list(d, "programs");
        synchronized (programs) {
            for (JsonElement p : programs) {
                if (name.equals(text(p.getAsJsonObject(), "name"))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject tips(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("tips", value);
        return o;
    }

    private static JsonArray list(Device d, String key) {
        return (JsonArray) d.state.get(key);
    }

    /** The key's value as a whole number ("75.0" gives 75); 0 when it is not a number. */
    private static int number(Device d, String key) {
        try {
            return (int) Double.parseDouble(String.valueOf(d.state.get(key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
