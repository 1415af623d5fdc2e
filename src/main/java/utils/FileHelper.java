/*
 * Copies whatever a content URI points at into a new file in the app's cache directory and returns
 * that file.
 */
package utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content URI into a file: its bytes are copied into the app's cache.
 */
public class FileHelper {
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        // The name comes from the current time and always ends in .jpg, whatever the content is.
        // Two calls in the same millisecond get the same name.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            // Writes only the bytes each read returned, and stops when read gives -1 at the end of
            // the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }
}
