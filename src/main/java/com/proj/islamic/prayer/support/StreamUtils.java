package com.proj.islamic.prayer.support;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small stream utilities.
 */
public final class StreamUtils {
    /**
     * Copy all bytes from source to destination.
     *
     * @param in  InputStream to read from
     * @param out OutputStream to write to
     * @throws IOException on I/O failure
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks and logs the running total after each one. For example, 2500
        // bytes logs 1024, 2048, 2500.
        final byte[] buffer = new byte[1024];
        int totalBytes = 0;

        try {
            int bytesRead;
            // Neither stream is closed here; the caller owns both.
            while ((bytesRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, bytesRead);
                totalBytes += bytesRead;
                Log.i("dd", "copyStream " + totalBytes);
            }
            Log.i("dd", "end while ");
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
