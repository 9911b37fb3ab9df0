/*
 * Reads UTF-8 text from the app's bundled assets or from its private files folder, and writes
 * UTF-8 text to that folder. Both readers open their stream in try-with-resources, so it is closed
 * on every path, and pass it to readAll. An IOException is logged and turned into null, which
 * callers must check for. The writer only logs a failure and returns normally, so a caller cannot
 * tell a failed save from a good one.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Text files in UTF-8: read from the app's assets, or read and written in its private files
 * folder. The readers return null when the file cannot be read.
 */
public class FileAccessUtil {

    public static String readTextFileAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            Timber.e(e, "asset not read: %s", fileName);
            return null;
        }
    }

    public static String readTextFile(Context context, String fileName) {
        try (InputStream in = context.openFileInput(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            Timber.e(e, "file not read: %s", fileName);
            return null;
        }
    }

    public static void saveTextFile(Context context, String text, String fileName) {
        // Without MODE_APPEND, an existing file of the same name is replaced rather than added to.
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Timber.e(e, "file not saved: %s", fileName);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes are gathered whole and decoded once at the end, so a multi-byte UTF-8
        // character split across two 8192-byte reads still decodes correctly.
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toString("UTF-8");
    }
}
