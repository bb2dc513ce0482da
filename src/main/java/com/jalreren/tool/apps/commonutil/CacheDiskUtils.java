/*
 * Stores and reads UTF-8 strings as files in a cacheUtils folder under the application's cache
 * directory, one file per key. A key maps to the name cdu_ plus the lowercase hex SHA-256 of its
 * UTF-8 bytes, so any key string gives a legal, fixed-length file name. Reads give null for a
 * missing or unreadable file. A failed write is only printed, so callers cannot tell it happened.
 */
package com.jalreren.tool.apps.commonutil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A string cache on disk: one file a key in the application's cache folder.
 */
public final class CacheDiskUtils {
    private static final CacheDiskUtils INSTANCE = new CacheDiskUtils();

    private CacheDiskUtils() {
    }

    public static CacheDiskUtils getInstance() {
        return INSTANCE;
    }

    private File file(String key) {
        File dir = new File(Utils.getApp().getCacheDir(), "cacheUtils");
        // Runs on every lookup; when the folder already exists, mkdirs returns false without an
        // error.
        dir.mkdirs();
        return new File(dir, "cdu_" + sha256Hex(key));
    }

    private static String sha256Hex(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, with negative bytes printed as their unsigned value, so
                // 32 digest bytes give a 64-character name.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when nothing is stored under the key. */
    public String getString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
