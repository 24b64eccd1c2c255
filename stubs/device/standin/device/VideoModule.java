// Stand-in for the LED controller (see Device): the Q7 video-wall settings on TCP port 9000 (output
// resolution 1004/1003, input capture 1006/1005, capture window 1009/1008, stitching 1013/1012, fine
// tuning 1015/1014, chip restore 1007, V56 brightness 1017/1016) and the video processor: the 8xx types
// on the long connection (port 9900) that VideoProcessorActivity's tabs send, and 801-807, 810 and 813 on
// port 9000 as VideoDeviceController and VideoScreenActivity send them. Two windows, 0 (main) and 1 (sub).
// Each value the app sets is kept in Device.state (keys "video<window>.<field>" for the windows).
package standin.device;

import static standin.device.Device.first;
import static standin.device.Device.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VideoModule {

    /** Source codes 0x01..0x08 in order. */
    private static final String[] SOURCES = {"VGA", "DVI", "HDMI", "CV1", "CV2", "DP", "SDI", "USB"};
    /** Picture quality: 810 adjustment types 0x01..0x08 in order, 0xff restores these defaults. */
    private static final String[] QUALITY = {"brightness", "contrast", "definition", "hue", "saturability",
            "redOffset", "greenOffset", "blueOffset"};
    private static final String[] QUALITY_DEFAULT = {"50", "50", "12", "50", "50", "0", "0", "0"};
    /** EDID inputs (852): name and code. */
    private static final String[][] EDID = {{"VGA", "0x01"}, {"DVI", "0x02"}, {"HDMI", "0x03"}};
    private static final int TASKS = 4;

    private VideoModule() {
    }

    public static void install(Device d) {
        for (Map.Entry<String, String> e : q7Defaults().entrySet()) d.state.putIfAbsent(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : videoDefaults().entrySet()) d.state.putIfAbsent(e.getKey(), e.getValue());

        // Q7 output resolution: content [{width, height, fps}] (ints).
        d.on("1004", (dev, r, x) -> x.reply(Device.ok("1004", one(ints(dev, "width", "edidWidth",
                "height", "edidHeight", "fps", "edidFps")))));
        d.on("1003", (dev, r, x) -> x.reply(setInts(dev, r, "width", "edidWidth", "height", "edidHeight",
                "fps", "edidFps")));
        // Q7 input capture: content [{x, y, w, h, sw, quality}].
        d.on("1006", (dev, r, x) -> x.reply(Device.ok("1006", one(ints(dev, "x", "captureX", "y", "captureY",
                "w", "captureW", "h", "captureH", "sw", "captureSw", "quality", "captureQuality")))));
        d.on("1005", (dev, r, x) -> x.reply(setInts(dev, r, "x", "captureX", "y", "captureY", "w", "captureW",
                "h", "captureH", "sw", "captureSw", "quality", "captureQuality")));
        // Capture-box window inside the output resolution: content [{x, y, w, h, outWidth, outHeight}].
        d.on("1009", (dev, r, x) -> x.reply(Device.ok("1009", one(ints(dev, "x", "windowX", "y", "windowY",
                "w", "windowW", "h", "windowH", "outWidth", "edidWidth", "outHeight", "edidHeight")))));
        d.on("1008", (dev, r, x) -> x.reply(setInts(dev, r, "x", "windowX", "y", "windowY", "w", "windowW",
                "h", "windowH")));
        // Stitching: this machine's output (w, h) at x, y inside totalW x totalH, switch sw.
        d.on("1013", (dev, r, x) -> x.reply(Device.ok("1013", one(ints(dev, "sw", "stitchSw", "x", "stitchX",
                "y", "stitchY", "w", "edidWidth", "h", "edidHeight", "totalW", "stitchTotalW",
                "totalH", "stitchTotalH")))));
        d.on("1012", (dev, r, x) -> x.reply(setInts(dev, r, "sw", "stitchSw", "x", "stitchX", "y", "stitchY",
                "totalW", "stitchTotalW", "totalH", "stitchTotalH")));
        // Fine tuning: four offsets -10..10.
        d.on("1015", (dev, r, x) -> x.reply(Device.ok("1015", one(ints(dev, "x", "tuneX", "y", "tuneY",
                "w", "tuneW", "h", "tuneH")))));
        d.on("1014", (dev, r, x) -> {
            JsonObject c = first(r);
            for (String k : new String[]{"x", "y", "w", "h"}) {
                int v = number(text(c, k), 99);
                if (v < -10 || v > 10) {
                    x.reply(Device.fail("1014"));
                    return;
                }
            }
            x.reply(setInts(dev, r, "x", "tuneX", "y", "tuneY", "w", "tuneW", "h", "tuneH"));
        });
        // Restore the chip: every Q7 setting back to its default.
        d.on("1007", (dev, r, x) -> {
            dev.state.putAll(q7Defaults());
            x.reply(Device.ok("1007", null));
        });
        // V56 brightness: content [{value}].
        d.on("1017", (dev, r, x) -> {
            JsonObject c = new JsonObject();
            c.addProperty("value", get(dev, "v56Brightness"));
            x.reply(Device.ok("1017", one(c)));
        });
        d.on("1016", (dev, r, x) -> {
            String v = text(first(r), "value");
            if (number(v, -1) < 0) {
                x.reply(Device.fail("1016"));
                return;
            }
            dev.state.put("v56Brightness", v);
            x.reply(Device.ok("1016", null));
        });

        // Video processor: the types that also come on port 9000 (VideoDeviceController,
        // VideoScreenActivity) answer the same way on both ports.
        both(d, "801", (dev, r) -> {
            JsonObject c = first(r);
            int source = number(text(c, "value"), 0);
            if (source < 1 || source > SOURCES.length) return Device.fail("801");
            return window(dev, r, text(c, "param"), "source", SOURCES[source - 1]);
        });
        both(d, "802", (dev, r) -> global(dev, r, "videoFreeze"));
        both(d, "803", (dev, r) -> global(dev, r, "videoBlank"));
        // Full screen: param 0x00 off / 0x01 on, value the window.
        both(d, "804", (dev, r) -> {
            JsonObject c = first(r);
            return window(dev, r, text(c, "value"), "fullScreen", number(text(c, "param"), 0) == 1 ? "1" : "0");
        });
        both(d, "805", (dev, r) -> global(dev, r, "videoName"));
        both(d, "807", (dev, r) -> {
            JsonArray windows = new JsonArray();
            for (int w = 0; w < 2; w++) {
                JsonObject o = new JsonObject();
                o.addProperty("windowNumber", String.valueOf(w));
                o.addProperty("inputSourceType", get(dev, "video" + w + ".source"));
                o.addProperty("screenStatus", get(dev, "video" + w + ".fullScreen"));
                o.addProperty("windowStatus", get(dev, "video" + w + ".status"));
                o.addProperty("windowHStart", get(dev, "video" + w + ".hStart"));
                o.addProperty("windowVStart", get(dev, "video" + w + ".vStart"));
                o.addProperty("windowWidth", get(dev, "video" + w + ".width"));
                o.addProperty("windowHeight", get(dev, "video" + w + ".height"));
                o.addProperty("transparency", get(dev, "video" + w + ".transparency"));
                windows.add(o);
            }
            return ok(r, windows);
        });
        // Picture quality of one window ("0", "1"; "255" both): value for adjustment type 0x01..0x08,
        // 0xff restores the defaults.
        both(d, "810", (dev, r) -> {
            JsonObject c = first(r);
            int[] windows = windows(text(c, "windowNumber"));
            int kind = number(text(c, "adjustmentType"), 0);
            if (windows == null || (kind != 0xff && (kind < 1 || kind > QUALITY.length))) return Device.fail("810");
            for (int w : windows) {
                for (int i = 0; i < QUALITY.length; i++) {
                    if (kind == 0xff) dev.state.put("video" + w + "." + QUALITY[i], QUALITY_DEFAULT[i]);
                    else if (kind == i + 1) dev.state.put("video" + w + "." + QUALITY[i], text(c, "value"));
                }
            }
            return Device.ok("810", null);
        });
        // The quality of both windows; the Response is JSON text, which the screens parse again.
        both(d, "813", (dev, r) -> {
            JsonArray list = new JsonArray();
            for (int w = 0; w < 2; w++) {
                JsonObject o = new JsonObject();
                for (String k : QUALITY) o.addProperty(k, get(dev, "video" + w + "." + k));
                list.add(o);
            }
            JsonObject response = new JsonObject();
            response.add("content", list);
            return Device.ok("813", new JsonPrimitive(response.toString()));
        });

        d.onLong("809", (dev, r) -> ok(r, one(strings(dev, "screenFreeze", "videoFreeze", "blankScreen", "videoBlank",
                "pip", "videoPip", "workModel", "videoWorkModel", "bindWindow", "videoBindWindow", "mute", "videoMute",
                "switchModel", "videoSwitchModel", "switchModelTime", "videoSwitchTime", "frameSync", "videoFrameSync",
                "bgColorR", "videoBgR", "bgColorG", "videoBgG", "bgColorB", "videoBgB", "language", "videoLanguage"))));
        d.onLong("814", (dev, r) -> global(dev, r, "videoPip"));
        d.onLong("816", (dev, r) -> global(dev, r, "videoMute"));
        d.onLong("817", (dev, r) -> global(dev, r, "videoLanguage"));
        // Work mode: value the bound window, param the mode.
        d.onLong("815", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoBindWindow", text(c, "value"));
            dev.state.put("videoWorkModel", text(c, "param"));
            return Device.ok("815", null);
        });
        d.onLong("861", (dev, r) -> ok(r, one(strings(dev, "inputSourceType", "video0.source",
                "sceneNumber", "videoScene"))));

        // Input tab: cut-out per window, EDID per input, DVI/HDMI mode, switching mode.
        d.onLong("851", (dev, r) -> {
            JsonArray list = new JsonArray();
            for (int w = 0; w < 2; w++) {
                list.add(strings(dev, "switchX", "video" + w + ".cut", "hStart", "video" + w + ".cutHStart",
                        "vStart", "video" + w + ".cutVStart", "width", "video" + w + ".cutWidth",
                        "height", "video" + w + ".cutHeight"));
            }
            return ok(r, list);
        });
        d.onLong("818", (dev, r) -> {
            JsonObject c = first(r);
            return window(dev, r, text(c, "param"), "cut", text(c, "value"));
        });
        d.onLong("819", (dev, r) -> {
            JsonObject c = first(r);
            int[] windows = windows(text(c, "param"));
            if (windows == null) return Device.fail("819");
            for (int w : windows) {
                dev.state.put("video" + w + ".cut", text(c, "values"));
                dev.state.put("video" + w + ".cutHStart", text(c, "hStart"));
                dev.state.put("video" + w + ".cutVStart", text(c, "vStart"));
                dev.state.put("video" + w + ".cutWidth", text(c, "hHeight"));
                dev.state.put("video" + w + ".cutHeight", text(c, "vHeight"));
            }
            return Device.ok("819", null);
        });
        // Restore the input settings (cut-out) of one window or, with 0xFF, of both.
        d.onLong("820", (dev, r) -> {
            int[] windows = windows(text(first(r), "value"));
            if (windows == null) return Device.fail("820");
            Map<String, String> defaults = videoDefaults();
            for (int w : windows) {
                for (String k : new String[]{"cut", "cutHStart", "cutVStart", "cutWidth", "cutHeight"}) {
                    dev.state.put("video" + w + "." + k, defaults.get("video" + w + "." + k));
                }
            }
            return Device.ok("820", null);
        });
        d.onLong("852", (dev, r) -> {
            JsonArray list = new JsonArray();
            for (String[] input : EDID) {
                list.add(strings(dev, "inputSound", "edid" + input[1] + ".name", "inputSoundValue", "edid" + input[1] + ".code",
                        "width", "edid" + input[1] + ".width", "height", "edid" + input[1] + ".height",
                        "frameRate", "edid" + input[1] + ".frameRate"));
            }
            return ok(r, list);
        });
        d.onLong("821", (dev, r) -> {
            JsonObject c = first(r);
            String code = text(c, "param");
            if (!dev.state.containsKey("edid" + code + ".code")) return Device.fail("821");
            dev.state.put("edid" + code + ".width", text(c, "hHeight"));
            dev.state.put("edid" + code + ".height", text(c, "vHeight"));
            dev.state.put("edid" + code + ".frameRate", text(c, "frameRate"));
            return Device.ok("821", null);
        });
        d.onLong("859", (dev, r) -> {
            Map<String, String> defaults = videoDefaults();
            for (Map.Entry<String, String> e : defaults.entrySet()) {
                if (e.getKey().startsWith("edid0x")) dev.state.put(e.getKey(), e.getValue());
            }
            return Device.ok("859", null);
        });
        d.onLong("822", (dev, r) -> {
            dev.state.merge("videoVgaAuto", "1", (a, b) -> String.valueOf(number((String) a, 0) + 1));
            return Device.ok("822", null);
        });
        // Switching: param the mode ("1" fade, "0" seamless), value the fade time in tenths of a second.
        d.onLong("849", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoSwitchModel", text(c, "param"));
            dev.state.put("videoSwitchTime", text(c, "value"));
            return Device.ok("849", null);
        });
        d.onLong("857", (dev, r) -> global(dev, r, "videoDviMode"));
        d.onLong("858", (dev, r) -> ok(r, one(strings(dev, "model", "videoDviMode"))));

        // Output tab: windows (807), border, DVI outputs, resolution, background, joint.
        d.onLong("833", (dev, r) -> {
            JsonObject c = first(r);
            int[] windows = windows(text(c, "param"));
            if (windows == null) return Device.fail("833");
            for (int w : windows) {
                dev.state.put("video" + w + ".hStart", text(c, "hStart"));
                dev.state.put("video" + w + ".vStart", text(c, "vStart"));
                dev.state.put("video" + w + ".width", text(c, "hHeight"));
                dev.state.put("video" + w + ".height", text(c, "vHeight"));
            }
            return Device.ok("833", null);
        });
        // Transparency and window on/off: value the setting, param the window.
        d.onLong("834", (dev, r) -> window(dev, r, text(first(r), "param"), "transparency", text(first(r), "value")));
        d.onLong("835", (dev, r) -> window(dev, r, text(first(r), "param"), "status", text(first(r), "value")));
        d.onLong("836", (dev, r) -> global(dev, r, "videoJoint"));
        d.onLong("837", (dev, r) -> global(dev, r, "videoFrameSync"));
        d.onLong("838", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoJointMode", "0");
            dev.state.put("videoJointPosition", text(c, "values"));
            dev.state.put("videoJointH", text(c, "hCount"));
            dev.state.put("videoJointV", text(c, "vCount"));
            return Device.ok("838", null);
        });
        d.onLong("839", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoJointMode", "1");
            dev.state.put("videoJointHTotal", text(c, "hTotal"));
            dev.state.put("videoJointVTotal", text(c, "vTotal"));
            dev.state.put("videoJointHStart", text(c, "hStart"));
            dev.state.put("videoJointVStart", text(c, "vStart"));
            return Device.ok("839", null);
        });
        d.onLong("840", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoAdjustHStart", text(c, "hStart"));
            dev.state.put("videoAdjustVStart", text(c, "vStart"));
            dev.state.put("videoAdjustHSize", text(c, "hHeight"));
            dev.state.put("videoAdjustVSize", text(c, "vHeight"));
            return Device.ok("840", null);
        });
        d.onLong("854", (dev, r) -> ok(r, one(strings(dev, "borderStatus", "videoBorder", "hStart", "videoBorderHStart",
                "vStart", "videoBorderVStart", "width", "videoBorderWidth", "height", "videoBorderHeight",
                "thickness", "videoBorderThickness", "borderColor", "videoBorderColor"))));
        d.onLong("825", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoBorder", text(c, "values"));
            dev.state.put("videoBorderHStart", text(c, "hStart"));
            dev.state.put("videoBorderVStart", text(c, "vStart"));
            dev.state.put("videoBorderWidth", text(c, "width"));
            dev.state.put("videoBorderHeight", text(c, "height"));
            dev.state.put("videoBorderThickness", text(c, "thickness"));
            dev.state.put("videoBorderColor", text(c, "frameColor"));
            return Device.ok("825", null);
        });
        d.onLong("855", (dev, r) -> ok(r, one(strings(dev, "dviA", "videoDviA", "dviB", "videoDviB"))));
        d.onLong("826", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoDviA", text(c, "param"));
            dev.state.put("videoDviB", text(c, "value"));
            return Device.ok("826", null);
        });
        d.onLong("832", (dev, r) -> ok(r, one(strings(dev, "resolutionRatio", "videoResolution"))));
        d.onLong("862", (dev, r) -> {
            int code = number(text(first(r), "value"), 0);
            if (code < 1 || code > 16) return Device.fail("862");
            dev.state.put("videoResolution", String.valueOf(code));
            return Device.ok("862", null);
        });
        d.onLong("824", (dev, r) -> {
            JsonObject c = first(r);
            dev.state.put("videoBgR", text(c, "red"));
            dev.state.put("videoBgG", text(c, "green"));
            dev.state.put("videoBgB", text(c, "blue"));
            return Device.ok("824", null);
        });

        // Other tab: factory reset, test pattern (0..60, 255 off), clock, timed tasks.
        d.onLong("827", (dev, r) -> {
            dev.state.putAll(videoDefaults());
            return Device.ok("827", null);
        });
        d.onLong("848", (dev, r) -> global(dev, r, "videoTestPattern"));
        d.onLong("841", (dev, r) -> {
            String ms = text(first(r), "value");
            if (!ms.matches("\\d+")) return Device.fail("841");
            dev.state.put("videoTime", ms);
            return Device.ok("841", null);
        });
        d.onLong("856", (dev, r) -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < TASKS; i++) list.add(strings(dev, "taskId", "videoTask" + i + ".id",
                    "taskStatus", "videoTask" + i + ".status"));
            return ok(r, list);
        });
        // Run (param "4") or stop (param "5") the task whose id is the value.
        d.onLong("844", (dev, r) -> {
            JsonObject c = first(r);
            String id = text(c, "value");
            String cycle = text(c, "param");
            if (!dev.state.containsKey("videoTask" + id + ".id") || !("4".equals(cycle) || "5".equals(cycle))) {
                return Device.fail("844");
            }
            dev.state.put("videoTask" + id + ".status", "4".equals(cycle) ? "1" : "0");
            return Device.ok("844", null);
        });
        d.onLong("860", (dev, r) -> {
            for (int i = 0; i < TASKS; i++) dev.state.put("videoTask" + i + ".status", "0");
            return Device.ok("860", null);
        });
    }

    private static Map<String, String> q7Defaults() {
        Map<String, String> m = new LinkedHashMap<>();
        String[] kv = {"edidWidth", "1920", "edidHeight", "1080", "edidFps", "60",
                "captureX", "0", "captureY", "0", "captureW", "1920", "captureH", "1080", "captureSw", "1",
                "captureQuality", "0", "windowX", "0", "windowY", "0", "windowW", "1280", "windowH", "720",
                "stitchSw", "0", "stitchX", "0", "stitchY", "0", "stitchTotalW", "3840", "stitchTotalH", "2160",
                "tuneX", "0", "tuneY", "0", "tuneW", "0", "tuneH", "0", "v56Brightness", "80"};
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> videoDefaults() {
        Map<String, String> m = new LinkedHashMap<>();
        String[] kv = {"videoFreeze", "0", "videoBlank", "0", "videoPip", "0", "videoWorkModel", "0",
                "videoBindWindow", "0", "videoMute", "0", "videoSwitchModel", "1", "videoSwitchTime", "15",
                "videoFrameSync", "0", "videoBgR", "0", "videoBgG", "0", "videoBgB", "0", "videoLanguage", "0",
                "videoName", "", "videoScene", "1", "videoDviMode", "1", "videoDviA", "1", "videoDviB", "0",
                "videoResolution", "8", "videoBorder", "0", "videoBorderHStart", "0", "videoBorderVStart", "0",
                "videoBorderWidth", "1920", "videoBorderHeight", "1080", "videoBorderThickness", "1",
                "videoBorderColor", "1", "videoJoint", "0", "videoJointMode", "0", "videoJointPosition", "1",
                "videoJointH", "1", "videoJointV", "1", "videoTestPattern", "255", "videoTime", "",
                "videoVgaAuto", "0"};
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        String[][] windows = {{"HDMI", "0", "0", "1920", "1080"}, {"DVI", "960", "540", "960", "540"}};
        for (int w = 0; w < 2; w++) {
            String p = "video" + w + ".";
            m.put(p + "source", windows[w][0]);
            m.put(p + "fullScreen", w == 0 ? "1" : "0");
            m.put(p + "status", "1");
            m.put(p + "hStart", windows[w][1]);
            m.put(p + "vStart", windows[w][2]);
            m.put(p + "width", windows[w][3]);
            m.put(p + "height", windows[w][4]);
            m.put(p + "transparency", "0");
            for (int i = 0; i < QUALITY.length; i++) m.put(p + QUALITY[i], QUALITY_DEFAULT[i]);
            m.put(p + "cut", "0");
            m.put(p + "cutHStart", "0");
            m.put(p + "cutVStart", "0");
            m.put(p + "cutWidth", "1920");
            m.put(p + "cutHeight", "1080");
        }
        for (String[] input : EDID) {
            m.put("edid" + input[1] + ".name", input[0]);
            m.put("edid" + input[1] + ".code", input[1]);
            m.put("edid" + input[1] + ".width", "1920");
            m.put("edid" + input[1] + ".height", "1080");
            m.put("edid" + input[1] + ".frameRate", "60");
        }
        for (int i = 0; i < TASKS; i++) {
            m.put("videoTask" + i + ".id", String.valueOf(i));
            m.put("videoTask" + i + ".status", "0");
        }
        return m;
    }

    /** Registers the handler on the long connection and, replying the same way, on port 9000. */
    private static void both(Device d, String type, LongHandler h) {
        d.onLong(type, h);
        d.on(type, (dev, r, x) -> x.reply(h.handle(dev, r)));
    }

    /** content [{"value": v}] sets one key. */
    private static JsonObject global(Device d, JsonObject r, String key) {
        d.state.put(key, text(first(r), "value"));
        return Device.ok(text(r, "type"), null);
    }

    /** Sets a field of the window(s) that the window code names ("0x00", "0x01", "1", "0xFF" both). */
    private static JsonObject window(Device d, JsonObject r, String code, String field, String value) {
        int[] windows = windows(code);
        if (windows == null) return Device.fail(text(r, "type"));
        for (int w : windows) d.state.put("video" + w + "." + field, value);
        return Device.ok(text(r, "type"), null);
    }

    /** Window indexes for a code: "0x00"/"0"/"00" main, "0x01"/"1" sub, "0xFF"/"255" both; null if unknown. */
    private static int[] windows(String code) {
        int n = number(code, -1);
        if (n == 255) return new int[]{0, 1};
        if (n == 0 || n == 1) return new int[]{n};
        return null;
    }

    private static int number(String s, int fallback) {
        try {
            return s.startsWith("0x") || s.startsWith("0X") ? Integer.parseInt(s.substring(2), 16)
                    : (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String get(Device d, String key) {
        Object v = d.state.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** An object of string fields: name, state key, name, state key, ... */
    private static JsonObject strings(Device d, String... nameKey) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameKey.length; i += 2) o.addProperty(nameKey[i], get(d, nameKey[i + 1]));
        return o;
    }

    /** An object of int fields: name, state key, ... */
    private static JsonObject ints(Device d, String... nameKey) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameKey.length; i += 2) o.addProperty(nameKey[i], number(get(d, nameKey[i + 1]), 0));
        return o;
    }

    /** Stores the request's first content item field by field (name, state key, ...); fails on a missing or non-numeric field. */
    private static JsonObject setInts(Device d, JsonObject r, String... nameKey) {
        JsonObject c = first(r);
        String type = text(r, "type");
        for (int i = 0; i < nameKey.length; i += 2) {
            if (number(text(c, nameKey[i]), Integer.MIN_VALUE) == Integer.MIN_VALUE) return Device.fail(type);
        }
        for (int i = 0; i < nameKey.length; i += 2) d.state.put(nameKey[i + 1], String.valueOf(number(text(c, nameKey[i]), 0)));
        return Device.ok(type, null);
    }

    /** {"content":[item]} */
    private static JsonObject one(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        JsonObject o = new JsonObject();
        o.add("content", a);
        return o;
    }

    /** ok reply of the request's type; a list becomes Response {"content": list}. */
    private static JsonObject ok(JsonObject r, JsonElement body) {
        if (body.isJsonArray()) {
            JsonObject o = new JsonObject();
            o.add("content", body);
            body = o;
        }
        return Device.ok(text(r, "type"), body);
    }
}
