// Stand-in for the LED controller (see Device): on-demand play ("dibbling"). The materials are the files
// in the device's folder (state "dibbling.matters" describes them), listed with their upload percent
// (8981) and described (8982); uploads (8984) are kept there and resume from what a file already holds;
// a play (8983: a header, then the play JSON as a file, kept as "dibbling.play") sets the frames and
// playing type that the list reports ("dibbling.frames", "dibbling.playingType") until a stop (8986);
// 8985 deletes a material. A password under "dibbling.passwd" (in the encoding that the app sends; none
// if empty) guards upload and play. The dibbling screen also reads type 50 (DetailsModule): the disk as
// "free/total" and heartInfo[0].systemVersion, which install puts into state as "hardDisk" and "heartInfo".
package standin.device;

import static standin.device.Device.first;
import static standin.device.Device.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DibblingModule {

    private static final String WRONG_PASSWORD = "密码错误";
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private DibblingModule() {
    }

    public static void install(Device d) {
        d.state.putIfAbsent("hardDisk", "40G/100G");
        JsonObject heart = new JsonObject();
        heart.addProperty("systemVersion", "4.4.1");
        JsonArray heartInfo = new JsonArray();
        heartInfo.add(heart);
        d.state.putIfAbsent("heartInfo", heartInfo);
        d.state.put("dibbling.passwd", "");
        d.state.put("dibbling.frames", new JsonArray());
        d.state.put("dibbling.playingType", "0");
        d.state.put("dibbling.templateType", "0");
        // nameid -> name, formatter, type, resolution, originSize, updateTime and src (the file)
        Map<String, JsonObject> matters = new LinkedHashMap<>();
        d.state.put("dibbling.matters", matters);

        d.on("8981", (dev, r, x) -> {
            JsonObject list = new JsonObject();
            JsonArray items = new JsonArray();
            synchronized (matters) {
                sync(dev, matters);
                for (Map.Entry<String, JsonObject> m : matters.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("nameid", m.getKey());
                    item.addProperty("percent", String.valueOf(percent(m.getValue())));
                    items.add(item);
                }
            }
            list.add("frame", frames(dev).deepCopy());
            list.add("matter", items);
            list.addProperty("playingType", String.valueOf(dev.state.get("dibbling.playingType")));
            list.addProperty("templateType", String.valueOf(dev.state.get("dibbling.templateType")));
            body(x, "8981", list);
        });

        d.on("8982", (dev, r, x) -> {
            JsonArray described = new JsonArray();
            synchronized (matters) {
                for (JsonElement id : ids(r)) {
                    JsonObject m = matters.get(id.getAsString());
                    if (m != null) described.add(describe(dev, id.getAsString(), m));
                }
            }
            JsonObject item = new JsonObject();
            item.add("matter", described);
            item.addProperty("id", 0);
            item.addProperty("playingType", String.valueOf(dev.state.get("dibbling.playingType")));
            item.addProperty("templateType", String.valueOf(dev.state.get("dibbling.templateType")));
            body(x, "8982", item);
        });

        // Header (no reply), then per file: FileInfo, a reply with the position to send from (9991) or
        // 9992 if the file is complete, the bytes, 9993; at the end one reply.
        d.on("8984", (dev, r, x) -> {
            int sum = first(r).has("fileSum") ? first(r).get("fileSum").getAsInt() : 0;
            boolean passed = passwordOk(dev, text(r, "passwd"));
            for (int i = 0; i < sum; i++) {
                JsonObject info = x.readFrame();
                if (info == null) return;
                if (!passed) {
                    x.reply(upload("fail", 0, 0, WRONG_PASSWORD));
                    return;
                }
                long length = Long.parseLong(text(info, "fileLength"));
                String nameId = text(info, "nameId");
                File file = new File(dev.folder(), nameId + "." + text(info, "formatter"));
                synchronized (matters) {
                    matters.put(nameId, matter(text(info, "fileName"), text(info, "formatter"),
                            text(info, "fileType"), text(info, "resolution"), length, file));
                }
                long position = file.isFile() ? file.length() : 0;
                if (position >= length) {
                    x.reply(upload("ok", 9992, position, ""));
                } else {
                    x.reply(upload("ok", 9991, position, ""));
                    byte[] bytes = x.in().readNBytes((int) (length - position));
                    try (OutputStream out = new FileOutputStream(file, true)) {
                        out.write(bytes);
                    }
                    if (bytes.length < length - position) return;
                }
                x.reply(upload("ok", 9993, length, ""));
            }
            x.reply(Device.ok("8984", null));
        });

        // The header names the play file and its length; the file (the play JSON) follows.
        d.on("8983", (dev, r, x) -> {
            int length = Integer.parseInt(text(first(r), "fileLength"));
            JsonObject play = JsonParser.parseString(
                    new String(x.in().readNBytes(length), StandardCharsets.UTF_8)).getAsJsonObject();
            dev.state.put("dibbling.play", play);
            if (!passwordOk(dev, text(play, "passwd"))) {
                x.reply(played("8983", "fail", WRONG_PASSWORD));
                return;
            }
            JsonArray frames = new JsonArray();
            synchronized (matters) {
                for (JsonElement e : play.getAsJsonArray("content")) {
                    JsonObject area = e.getAsJsonObject();
                    JsonArray ids = new JsonArray();
                    for (JsonElement res : area.getAsJsonArray("resBean")) {
                        String id = text(res.getAsJsonObject(), "id");
                        JsonObject m = matters.get(id);
                        if (m == null || percent(m) < 100) {
                            x.reply(played("8983", "fail", "no material " + id));
                            return;
                        }
                        ids.add(id);
                    }
                    JsonObject frame = new JsonObject();
                    frame.addProperty("height", text(area, "height"));
                    frame.add("ids", ids);
                    frame.addProperty("left", text(area, "left"));
                    frame.addProperty("top", text(area, "top"));
                    frame.addProperty("width", text(area, "width"));
                    frames.add(frame);
                }
            }
            dev.state.put("dibbling.frames", frames);
            dev.state.put("dibbling.playingType", text(play, "playingType"));
            dev.state.put("dibbling.templateType", text(play, "templateType"));
            x.reply(played("8983", "ok", ""));
        });

        d.on("8986", (dev, r, x) -> {
            dev.state.put("dibbling.frames", new JsonArray());
            dev.state.put("dibbling.playingType", "0");
            x.reply(played("8986", "ok", ""));
        });

        d.on("8985", (dev, r, x) -> {
            boolean deleted = false;
            synchronized (matters) {
                for (JsonElement id : ids(r)) {
                    JsonObject m = matters.remove(id.getAsString());
                    if (m != null) deleted = new File(text(m, "src")).delete() || deleted;
                }
            }
            x.reply(deleted ? played("8985", "ok", "") : played("8985", "fail", "no such material"));
        });
    }

    /**
     * Lists the folder's files that no material names yet (a file named by its MD5, as uploads are,
     * keeps that name as its id) and drops materials whose file is gone.
     */
    private static void sync(Device d, Map<String, JsonObject> matters) throws IOException {
        matters.values().removeIf(m -> !new File(text(m, "src")).isFile());
        File[] files = d.folder().listFiles(File::isFile);
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            boolean known = false;
            for (JsonObject m : matters.values()) known |= text(m, "src").equals(f.getAbsolutePath());
            if (known) continue;
            String name = f.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String base = name.substring(0, Math.max(0, name.lastIndexOf('.')));
            String id = base.matches("[0-9a-f]{32}") ? base : md5(f);
            matters.put(id, matter(name, ext, IMAGES.contains(ext) ? "2" : "1", "", f.length(), f));
        }
    }

    private static JsonObject matter(String name, String formatter, String type, String resolution, long size, File f) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("formatter", formatter);
        m.addProperty("type", type);
        m.addProperty("resolution", resolution);
        m.addProperty("originSize", String.valueOf(size));
        m.addProperty("updateTime", f.lastModified() > 0 ? f.lastModified() : System.currentTimeMillis());
        m.addProperty("src", f.getAbsolutePath());
        return m;
    }

    /** The 8982 entry: no thumbnail (base64Str ""), size is what the device holds so far. */
    private static JsonObject describe(Device d, String nameId, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("nameid", nameId);
        o.addProperty("base64Str", "");
        o.addProperty("isPlayFile", "1");
        o.addProperty("isPlaying", playing(d, nameId) ? "1" : "0");
        o.addProperty("size", String.valueOf(new File(text(m, "src")).length()));
        o.addProperty("percent", String.valueOf(percent(m)));
        return o;
    }

    private static long percent(JsonObject m) {
        long size = Long.parseLong(text(m, "originSize"));
        return size <= 0 ? 100 : Math.min(100, new File(text(m, "src")).length() * 100 / size);
    }

    private static boolean playing(Device d, String nameId) {
        for (JsonElement f : frames(d)) {
            if (f.getAsJsonObject().getAsJsonArray("ids").contains(new JsonPrimitive(nameId))) return true;
        }
        return false;
    }

    private static JsonArray frames(Device d) {
        return (JsonArray) d.state.get("dibbling.frames");
    }

    private static boolean passwordOk(Device d, String passwd) {
        String expected = String.valueOf(d.state.get("dibbling.passwd"));
        return expected.isEmpty() || expected.equals(passwd);
    }

    /** 8981 and 8982: a framed reply, then the body as plain JSON; the core closes the connection. */
    private static void body(Exchange x, String type, JsonObject body) throws IOException {
        x.reply(Device.ok(type, null));
        x.replyRaw(body.toString());
    }

    private static JsonObject upload(String result, int code, long position, String errorText) {
        JsonObject response = new JsonObject();
        response.addProperty("position", position);
        response.addProperty("returnCode", code);
        response.addProperty("uPanAllSize", 0);
        response.addProperty("uPanFreeSize", 0);
        response.addProperty("errorText", errorText);
        JsonObject o = "ok".equals(result) ? Device.ok("8984", null) : Device.fail("8984");
        o.add("Response", response);
        return o;
    }

    private static JsonObject played(String type, String result, String errorText) {
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", "ok".equals(result) ? "0" : "-1");
        response.addProperty("errorText", errorText);
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("type", type);
        o.add("Response", response);
        return o;
    }

    private static JsonArray ids(JsonObject r) {
        JsonElement ids = first(r).get("ids");
        return ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
    }

    private static String md5(File f) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
