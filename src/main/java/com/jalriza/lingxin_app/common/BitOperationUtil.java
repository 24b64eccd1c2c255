package com.jalriza.lingxin_app.common;

import java.nio.charset.StandardCharsets;

/**
 * Encodes device passwords for the "passwd", "oldPasswd" and "newPasswd" fields.
 */
public class BitOperationUtil {

    /**
     * Each UTF-8 byte b of the password becomes ((b XOR 0x5A) rotated left by 3 bits within the
     * byte), written as two lowercase hex digits. "" encodes to "", and null is taken as "".
     * Example: "1234" gives "5b434b73".
     */
    public static String getEncryption(String password) {
        if (password == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : password.getBytes(StandardCharsets.UTF_8)) {
            int v = (b ^ 0x5A) & 0xFF;
            v = ((v << 3) | (v >>> 5)) & 0xFF;
            sb.append(Character.forDigit(v >> 4, 16)).append(Character.forDigit(v & 0x0F, 16));
        }
        return sb.toString();
    }
}
