// Stand-in for the LED controller (see Device): receiving a program (9999) and its play plan (9902).
// 9999: the program header (content[0] program_id, fileSum, passwd) is followed by fileSum file headers
// (FileInfo: fileName, fileLength, fileType, fileDir); each is answered in one write: "file exist" when
// the device has the whole media file, a 9995 reply with Response.position when it has part of it (the rest
// follows), a wrong-password reply when the device is locked and the password differs, else returnCode
// 0 (the whole file follows). After the bytes of a file it answers "接收单个节目文件完成"; after the last
// file, in a separate write, "接收节目文件完成". Files go to folder()/<program_id>/<fileDir><fileName>.
// The names of the files whose bytes arrived in the last upload are kept in state "program.written".
// 9902: the play plan, content[0] fileName and fileLength (bytes), written to folder()/<fileName>.
package standin.device;

import static standin.device.Device.first;
import static standin.device.Device.text;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ProgramModule {

    private static final String FILE_DONE = "接收单个节目文件完成";
    private static final String PROGRAM_DONE = "接收节目文件完成";
    private static final String WRONG_PASSWORD = "密码错误";

    private ProgramModule() {
    }

    public static void install(Device d) {
        d.on("9999", ProgramModule::receiveProgram);
        d.on("9902", (dev, r, x) -> {
            JsonObject c = first(r);
            byte[] plan = x.in().readNBytes(Integer.parseInt(text(c, "fileLength")));
            Files.write(new File(dev.folder(), text(c, "fileName")).toPath(), plan);
            dev.state.put("playPlan", new String(plan, java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    private static void receiveProgram(Device d, JsonObject header, Exchange x) throws IOException {
        JsonObject program = first(header);
        File dir = new File(d.folder(), text(program, "program_id"));
        boolean locked = !"0".equals(String.valueOf(d.state.getOrDefault("lock.sw", "0")));
        boolean passwordOk = !locked || text(header, "passwd").equals(d.state.get("lock.passwd"));
        int files = program.get("fileSum").getAsInt();
        List<String> written = new ArrayList<>(); // files whose bytes came in this upload
        d.state.put("program.written", written);
        for (int i = 0; i < files; i++) {
            JsonObject info = x.readFrame();
            if (info == null) return;
            if (!passwordOk) {
                x.reply(reply("1", WRONG_PASSWORD));
                continue;
            }
            File target = new File(new File(dir, text(info, "fileDir")), text(info, "fileName"));
            long length = info.get("fileLength").getAsLong();
            long have = target.length();
            // media whose names carry their byte length (video 1, picture 2, audio 5) are skipped when
            // the device has them whole; scripts (3) and text pictures (4) are written anew each time
            int type = info.get("fileType").getAsInt();
            if (target.isFile() && have == length && type != 3 && type != 4) {
                x.reply(reply("0", "file exist"));
                continue;
            }
            target.getParentFile().mkdirs();
            boolean resume = target.isFile() && have > 0 && have < length;
            if (resume) {
                JsonObject position = new JsonObject();
                position.addProperty("position", have);
                JsonObject r = reply("9995", "");
                r.add("Response", position);
                x.reply(r);
            } else {
                have = 0;
                x.reply(reply("0", ""));
            }
            if (!copy(x.in(), target, resume, length - have)) return;
            written.add(text(info, "fileDir") + text(info, "fileName"));
            x.reply(reply("0", FILE_DONE));
        }
        pause(200); // the client reads the last file's answer and this one with separate reads
        x.reply(passwordOk ? reply("9995", PROGRAM_DONE) : reply("1", WRONG_PASSWORD));
        d.state.put("program.received", text(program, "program_id"));
        while (x.in().read() >= 0) {
            // the client closes the connection
        }
    }

    /** Copies n bytes to the file (appending when resuming); false if the stream ends first (a partial file stays). */
    private static boolean copy(InputStream in, File target, boolean append, long n) throws IOException {
        byte[] buf = new byte[4096];
        try (OutputStream out = new FileOutputStream(target, append)) {
            while (n > 0) {
                int r = in.read(buf, 0, (int) Math.min(buf.length, n));
                if (r < 0) return false;
                out.write(buf, 0, r);
                n -= r;
            }
        }
        return true;
    }

    private static JsonObject reply(String code, String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("tips", tips);
        return o;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
