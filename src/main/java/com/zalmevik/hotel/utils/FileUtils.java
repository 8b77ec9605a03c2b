package com.zalmevik.hotel.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small file helpers for the channel list export and import; text is UTF-8.
 */
public class FileUtils {
    private static final String TAG = "hotelsdk_FileUtils";

    /** True when the file is gone afterwards, also when it never existed. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Creates the file and its folders when missing; null if that fails. */
    public static File createNewFileIfNotExist(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "can not create " + path, e);
            return null;
        }
    }

    /** Replaces the file's content with text. */
    public static boolean writeToFile(File file, String text) {
        if (file == null) {
            return false;
        }
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "can not write " + file, e);
            return false;
        }
    }

    /** The whole file as text, or null when it is missing or unreadable. */
    public static String readFromFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "can not read " + file, e);
            return null;
        }
    }

    public static boolean checkFileExists(String path) {
        return new File(path).exists();
    }
}
