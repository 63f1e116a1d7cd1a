/*
 * Decrypts backend data: the Base64 text is decoded, AES in ECB mode with PKCS5 padding is undone
 * using the UTF-8 bytes of KEY, and the result is read as UTF-8. A wrong key or corrupt input
 * throws, which getPlatform catches and logs.
 */
package com.xy.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    /** 与后台约定的密钥，后台 data 字段用它加密 */
    public static final String KEY = "zyGameJdjsVivo01";

    public static String decode(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
