/*
 * Computes the order signature handed to vivo billing: getVivoSign flattens the sorted parameters
 * and appends md5(key), and md5 hashes UTF-8 text to 32 lowercase hex digits.
 */
package com.game.main;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    /**
     * vivo 订单签名：去掉空值与签名字段，按参数名排序拼成 k=v&k=v，再接 &md5(key)，取其 md5
     */
    public static String getVivoSign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts names by String.compareTo, so uppercase names come before lowercase ones;
        // a null name throws NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String name = entry.getKey(), value = entry.getValue();
            if (value == null || value.equals("") || name.equals("signature") || name.equals("signMethod")) {
                continue;
            }
            sb.append(name).append('=').append(value).append('&');
        }
        // The string keeps its trailing '&', so {a=1, b=2} hashes "a=1&b=2&" followed by md5(key).
        return md5(sb + md5(key));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x restores the leading zeros that BigInteger drops, so the result is always 32
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
