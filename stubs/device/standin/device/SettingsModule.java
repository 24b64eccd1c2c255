// Stand-in for the LED controller (see Device): the network menu, the settings menu and the system
// settings that the detail screens open. Base settings (11/10), resource download (41/40), log and
// play-data upload (31/30), network (91/90, wired / Wi-Fi / 4G / DHCP), software and firmware update
// windows (102/99, 101/100), the network check (131), APNs (363-369; the detail screen also sends a
// bare 363 "meeting mark" and a bare 364 "wire screen"), clear cache (260/261), language (650/640), USB
// playback (661/660) and the program lock (3 state, 1 set, 2 verify, 4 change password; sw and the
// encoded password are kept under "lock.sw" and "lock.passwd"). Each value the app sets is kept in
// Device.state and is what the next query returns.
package standin.device;

import static standin.device.Device.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

public final class SettingsModule {

    private SettingsModule() {
    }

    public static void install(Device d) {
        d.state.put("baseConfig", obj("isBaseInfoSwitchFlag", "1", "serverIp", "10.0.0.2", "serverPort", "8080",
                "isCustSwitchFlag", "0", "custCode", "C001", "deviceName", d.name(), "licenseCode", "",
                "isShutdownSwitchFlag", "0", "isShutdownSwitchFlag1", "1", "shutdownTimer1", "23:00",
                "isShutdownSwitchFlag2", "0", "shutdownTimer2", "00:00", "isShutdownSwitchFlag3", "0",
                "shutdownTimer3", "00:00", "isRebootSwitchFlag", "0", "isRebootSwitchFlag1", "0",
                "rebootTimer1", "00:00", "isRebootSwitchFlag2", "0", "rebootTimer2", "00:00",
                "isRebootSwitchFlag3", "0", "rebootTimer3", "00:00", "isStartUpSwitchFlag", "1",
                "isStartUpSwitchFlag1", "1", "startUpTimer1", "07:00", "isStartUpSwitchFlag2", "0",
                "startUpTimer2", "00:00", "isStartUpSwitchFlag3", "0", "startUpTimer3", "00:00"));
        JsonArray periods = new JsonArray();
        periods.add(obj("startTime", "01:00", "endTime", "05:00", "rate", "512", "isDownloadFlag", "1"));
        periods.add(obj("startTime", "00:00", "endTime", "00:00", "rate", "0", "isDownloadFlag", "0"));
        periods.add(obj("startTime", "00:00", "endTime", "00:00", "rate", "0", "isDownloadFlag", "0"));
        JsonObject download = obj("resServerIp", "10.0.0.3", "resServerPort", "8081", "isResServerSwitchFlag", "0");
        download.add("period", periods);
        d.state.put("download", download);
        JsonArray upload = new JsonArray();
        upload.add(obj("opflag", "1", "value", "02:00", "isUploadSwitchFlag", "1"));
        upload.add(obj("opflag", "2", "value", "30", "isUploadSwitchFlag", "0"));
        d.state.put("upload", upload);
        d.state.put("softwareUpdate", update("1", "02:00", "04:00"));
        d.state.put("firmwareUpdate", update("0", "03:00", "05:00"));
        d.state.put("network", obj("ip", "10.0.0.5", "mask", "255.255.255.0", "gate", "10.0.0.1", "dns", "10.0.0.1",
                "dns1", "8.8.8.8", "ssid", "", "password", "", "connectType", "0"));
        d.state.put("netMode", "wired");
        d.state.put("netStatus", "1");
        d.state.put("language", "1");
        d.state.put("defaultProgram", "1");
        d.state.put("usbSetting", obj("xCoordinate", "0", "yCoordinate", "0", "width", "1280", "height", "720",
                "rotate", "0", "picShowType", "0", "picturePauseTime", "5", "isCopyToDev", "0"));
        d.state.put("lock.sw", "0");
        d.state.put("lock.passwd", "");
        d.state.put("apnSetting", "apnsetting_visible");
        d.state.put("simNumeric", "46001");
        d.state.put("meetingMark", "0");
        d.state.put("wireScreen", "0");
        restoreApns(d);

        // Settings kept as one object: the query answers {"content":[it]}, the save merges content[0] in.
        config(d, "11", "10", "baseConfig");
        config(d, "41", "40", "download");
        config(d, "102", "99", "softwareUpdate");
        config(d, "101", "100", "firmwareUpdate");
        config(d, "661", "660", "usbSetting");

        d.on("31", (dev, r, x) -> x.reply(Device.ok("31", content(((JsonArray) dev.state.get("upload")).deepCopy()))));
        // content [{opflag "1" log time, ...}, {opflag "2" play-data interval, ...}]: each replaces its entry.
        d.on("30", (dev, r, x) -> {
            JsonArray entries = ((JsonArray) dev.state.get("upload")).deepCopy();
            JsonElement c = r.get("content");
            if (c == null || !c.isJsonArray() || c.getAsJsonArray().size() == 0) {
                x.reply(Device.fail("30"));
                return;
            }
            for (JsonElement e : c.getAsJsonArray()) {
                for (int i = 0; i < entries.size(); i++) {
                    if (text(entries.get(i).getAsJsonObject(), "opflag").equals(text(e.getAsJsonObject(), "opflag"))) {
                        entries.set(i, e.deepCopy());
                    }
                }
            }
            dev.state.put("upload", entries);
            x.reply(Device.ok("30", null));
        });

        // Network: isSetLanFlag "1" while wired, "3" while the address comes from DHCP.
        d.on("91", (dev, r, x) -> {
            JsonObject net = ((JsonObject) dev.state.get("network")).deepCopy();
            Object mode = dev.state.get("netMode");
            net.addProperty("isSetLanFlag", "wired".equals(mode) ? "1" : "dhcp".equals(mode) ? "3" : "0");
            x.reply(Device.ok("91", content(net)));
        });
        d.on("90", (dev, r, x) -> {
            JsonObject net = ((JsonObject) dev.state.get("network")).deepCopy();
            String op = text(r, "opFlag");
            if ("0".equals(op)) {
                JsonObject v = first(r, "value");
                for (String k : new String[]{"ip", "mask", "gate", "dns", "dns1"}) net.addProperty(k, text(v, k));
                if ("1".equals(text(v, "isSetLanFlag"))) dev.state.put("netMode", "wired");
            } else if ("2".equals(op)) {
                JsonObject c = first(r, "content");
                for (String k : new String[]{"ssid", "password", "connectType"}) net.addProperty(k, text(c, k));
                if ("1".equals(text(c, "isSetWanFlag"))) dev.state.put("netMode", "wifi");
            } else if ("1".equals(op)) {
                if ("1".equals(text(first(r, "content"), "isSet4GFlag"))) dev.state.put("netMode", "4g");
            } else if ("3".equals(op)) {
                dev.state.put("netMode", "dhcp");
            } else {
                x.reply(Device.fail("90"));
                return;
            }
            dev.state.put("network", net);
            x.reply(Device.ok("90", null));
        });
        d.on("131", (dev, r, x) -> x.reply("1".equals(dev.state.get("netStatus")) ? Device.ok("131", null) : Device.fail("131")));

        d.on("260", (dev, r, x) -> {
            dev.state.put("cacheCleared", "1");
            x.reply(Device.ok("260", null));
        });
        d.on("261", (dev, r, x) -> {
            dev.state.put("defaultProgram", "");
            x.reply(Device.ok("261", null));
        });
        d.on("650", (dev, r, x) -> x.reply(Device.ok("650", obj("tips", String.valueOf(dev.state.get("language"))))));
        d.on("640", (dev, r, x) -> {
            String value = text(first(r, "content"), "value");
            if (!"1".equals(value) && !"2".equals(value)) {
                x.reply(Device.fail("640"));
                return;
            }
            dev.state.put("language", value);
            x.reply(Device.ok("640", null));
        });

        // Program lock. sw other than 0 means locked; while locked, changing it needs the password.
        d.on("3", (dev, r, x) -> {
            JsonObject sw = new JsonObject();
            sw.addProperty("sw", Integer.parseInt(String.valueOf(dev.state.get("lock.sw"))));
            x.reply(Device.ok("3", sw));
        });
        d.on("1", (dev, r, x) -> {
            JsonObject c = first(r, "content");
            String sw = text(c, "sw");
            String passwd = text(c, "passwd");
            boolean locked = !"0".equals(dev.state.get("lock.sw"));
            if (sw.isEmpty() || passwd.isEmpty() || locked && !passwd.equals(dev.state.get("lock.passwd"))) {
                wrongPassword(x, "1");
                return;
            }
            dev.state.put("lock.sw", sw);
            if (!locked) dev.state.put("lock.passwd", passwd);
            x.reply(Device.ok("1", null));
        });
        d.on("2", (dev, r, x) -> {
            String passwd = text(first(r, "content"), "passwd");
            if (passwd.isEmpty() || !passwd.equals(dev.state.get("lock.passwd"))) {
                wrongPassword(x, "2");
                return;
            }
            x.reply(Device.ok("2", null));
        });
        d.on("4", (dev, r, x) -> {
            JsonObject c = first(r, "content");
            String old = text(c, "oldPasswd");
            String next = text(c, "newPasswd");
            if (old.isEmpty() || next.isEmpty() || !old.equals(dev.state.get("lock.passwd"))) {
                wrongPassword(x, "4");
                return;
            }
            dev.state.put("lock.passwd", next);
            x.reply(Device.ok("4", null));
        });

        // APNs. The APN screens send opFlag and content; the detail screen sends 363 and 364 bare.
        d.on("363", (dev, r, x) -> {
            if (!r.has("opFlag")) {
                toggle(dev, "meetingMark");
                x.reply(Device.ok("363", null));
                return;
            }
            String current = String.valueOf(dev.state.get("apnCurrent"));
            JsonArray apns = ((JsonArray) dev.state.get("apns")).deepCopy();
            for (JsonElement e : apns) {
                JsonObject apn = e.getAsJsonObject();
                apn.addProperty("current", current.equals(text(apn, "id")) ? "1" : "0");
            }
            JsonObject response = content(apns);
            response.addProperty("tips", current);
            x.reply(Device.ok("363", response));
        });
        d.on("364", (dev, r, x) -> {
            if (!r.has("opFlag")) {
                toggle(dev, "wireScreen");
                x.reply(Device.ok("364", null));
                return;
            }
            JsonObject apn = first(r, "content");
            JsonArray apns = ((JsonArray) dev.state.get("apns")).deepCopy();
            if (text(apn, "name").isEmpty() || text(apn, "apn").isEmpty()) {
                x.reply(Device.fail("364"));
                return;
            }
            if (text(apn, "numeric").isEmpty()) apn.addProperty("numeric", text(apn, "mcc") + text(apn, "mnc"));
            apn.remove("current");
            String op = text(r, "opFlag");
            if ("addAPN".equals(op)) {
                int next = 1;
                for (JsonElement e : apns) next = Math.max(next, Integer.parseInt(text(e.getAsJsonObject(), "id")) + 1);
                apn.addProperty("id", String.valueOf(next));
                apns.add(apn);
            } else if (!"setAPN".equals(op) || indexOf(apns, text(apn, "id")) < 0) {
                x.reply(Device.fail("364"));
                return;
            } else {
                apns.set(indexOf(apns, text(apn, "id")), apn);
            }
            dev.state.put("apns", apns);
            x.reply(Device.ok("364", null));
        });
        // 365 select, 367 delete: the APN id is the opFlag.
        d.on("365", (dev, r, x) -> {
            String id = text(r, "opFlag");
            if (indexOf((JsonArray) dev.state.get("apns"), id) < 0) {
                x.reply(Device.fail("365"));
                return;
            }
            dev.state.put("apnCurrent", id);
            x.reply(Device.ok("365", null));
        });
        d.on("366", (dev, r, x) -> {
            restoreApns(dev);
            x.reply(Device.ok("366", null));
        });
        d.on("367", (dev, r, x) -> {
            String id = text(r, "opFlag");
            JsonArray apns = ((JsonArray) dev.state.get("apns")).deepCopy();
            int i = indexOf(apns, id);
            if (i < 0) {
                x.reply(Device.fail("367"));
                return;
            }
            apns.remove(i);
            dev.state.put("apns", apns);
            if (id.equals(dev.state.get("apnCurrent"))) dev.state.put("apnCurrent", "");
            x.reply(Device.ok("367", null));
        });
        d.on("368", (dev, r, x) -> x.reply(Device.ok("368", new JsonPrimitive(String.valueOf(dev.state.get("apnSetting"))))));
        d.on("369", (dev, r, x) -> x.reply(Device.ok("369", new JsonPrimitive(String.valueOf(dev.state.get("simNumeric"))))));
    }

    /** getType answers {"content":[state[key]]}; setType merges content[0] into it (the device name also renames the device). */
    private static void config(Device d, String getType, String setType, String key) {
        d.on(getType, (dev, r, x) -> x.reply(Device.ok(getType, content(((JsonObject) dev.state.get(key)).deepCopy()))));
        d.on(setType, (dev, r, x) -> {
            JsonObject c = first(r, "content");
            if (c.size() == 0) {
                x.reply(Device.fail(setType));
                return;
            }
            JsonObject value = ((JsonObject) dev.state.get(key)).deepCopy();
            for (String k : c.keySet()) value.add(k, c.get(k).deepCopy());
            dev.state.put(key, value);
            if (!text(c, "deviceName").isEmpty()) dev.state.put("name", text(c, "deviceName"));
            x.reply(Device.ok(setType, null));
        });
    }

    private static void restoreApns(Device d) {
        JsonArray apns = new JsonArray();
        apns.add(apn("1", "CMNET", "cmnet", "460", "00"));
        apns.add(apn("2", "3GNET", "3gnet", "460", "01"));
        d.state.put("apns", apns);
        d.state.put("apnCurrent", "1");
    }

    private static JsonObject apn(String id, String name, String apn, String mcc, String mnc) {
        return obj("id", id, "name", name, "apn", apn, "proxy", "", "port", "", "user", "", "password", "",
                "server", "", "mmsproxy", "", "mmsport", "", "mmsc", "", "mcc", mcc, "mnc", mnc, "authtype", "-1",
                "type", "default,supl", "protocol", "IP", "roaming_protocol", "IP", "carrier_enabled", "1",
                "bearer", "0", "mvno_type", "", "mvno_match_data", "", "numeric", mcc + mnc);
    }

    private static JsonObject update(String sw, String start, String end) {
        JsonArray period = new JsonArray();
        period.add(obj("startTime", start, "endTime", end));
        period.add(obj("startTime", "00:00", "endTime", "00:00"));
        period.add(obj("startTime", "00:00", "endTime", "00:00"));
        JsonObject o = obj("isUpdateSwitchFlag", sw);
        o.add("period", period);
        return o;
    }

    private static void wrongPassword(Exchange x, String type) throws IOException {
        JsonObject reply = Device.fail(type);
        reply.add("Response", obj("errorCode", "-1"));
        x.reply(reply);
    }

    private static void toggle(Device d, String key) {
        d.state.put(key, "1".equals(d.state.get(key)) ? "0" : "1");
    }

    private static int indexOf(JsonArray apns, String id) {
        for (int i = 0; i < apns.size(); i++) {
            if (text(apns.get(i).getAsJsonObject(), "id").equals(id)) return i;
        }
        return -1;
    }

    private static JsonObject content(JsonElement e) {
        JsonArray a;
        if (e.isJsonArray()) {
            a = e.getAsJsonArray();
        } else {
            a = new JsonArray();
            a.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("content", a);
        return o;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonObject first(JsonObject r, String key) {
        JsonElement c = r.get(key);
        if (c != null && c.isJsonArray()) {
            JsonArray a = c.getAsJsonArray();
            if (a.size() > 0 && a.get(0).isJsonObject()) return a.get(0).getAsJsonObject().deepCopy();
        }
        return new JsonObject();
    }
}
