package com.proj.islamic.prayer.support;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Utility to extract zip file contents to a directory.
 */
public final class ZipExtractor {
    /**
     * Extracts a zip archive into a destination directory.
     * Entry names are appended directly to {@code destDirectory}.
     *
     * @param zipFilePath   full path of the zip file
     * @param destDirectory directory to place extracted files
     */
    public static void unzip(String zipFilePath, String destDirectory) {
        // Declared outside the try so the finally block can release whatever was opened before a
        // failure.
        FileInputStream fis = null;
        ZipInputStream in = null;
        BufferedOutputStream out = null;
        File tempFile = null;

        try {
            File destDir = new File(destDirectory);

            fis = new FileInputStream(zipFilePath);
            in = new ZipInputStream(fis);

            ZipEntry entry;

            // getNextEntry returns null after the last entry, so an empty archive writes nothing.
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    // create directory if doesn't exist
                    File dir = resolveEntry(destDir, destDirectory, entry.getName());
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                } else {
                    // Resolved before anything is written, so a rejected entry leaves no file
                    // behind and aborts the whole extraction.
                    File target = resolveEntry(destDir, destDirectory, entry.getName());

                    // write to temporary file
                    tempFile = File.createTempFile("decompr", ".tmp", destDir);
                    // The temp file is created in destDir, so a failed copy never leaves a partial
                    // file under the target name.
                    out = new BufferedOutputStream(new FileOutputStream(tempFile));
                    StreamUtils.copy(in, out);
                    in.closeEntry();
                    out.close();

                    // rename temp file to target file, in a folder the archive may not list
                    target.getParentFile().mkdirs();
                    if (!tempFile.renameTo(target)) {
                        throw new IOException("Could not write " + target);
                    }

                    // entry finished, nothing left to clean up for it
                    tempFile = null;
                    // Cleared so the finally block neither deletes the renamed file nor closes
                    // this stream a second time.
                    out = null;
                }
            }

            // close input stream
            in.close();
            in = null;
        } catch (IOException e) {
            // This also carries the outside-target rejection from resolveEntry.
            throw new RuntimeException(e);
        } finally {
            // clean up quietly
            if (tempFile != null) {
                try {
                    tempFile.delete();
                } catch (Exception ignored) {}
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {}
            }
            if (in != null) {
                try {
                    in.closeEntry();
                } catch (Exception ignored) {}
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * The target is built by plain concatenation, so destDirectory must end with a separator. With
     * "/x/out" and "a.txt" the path is "/x/outa.txt", which fails the check below.
     */
    private static File resolveEntry(File destDir, String destDirectory, String name) throws IOException {
        File target = new File(destDirectory + name);
        String base = destDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        // Canonical paths resolve ".." before the comparison. The trailing separator stops
        // "/x/out2" from passing as inside "/x/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // Equality admits an entry that resolves to destDir itself.
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
        return target;
    }
}
