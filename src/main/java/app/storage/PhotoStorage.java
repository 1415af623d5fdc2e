/*
 * Hands out File locations for saved pictures and temporary files, creating their folders on
 * demand and caching each folder in a static field.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;


public class PhotoStorage {

    private static File directory;

    private static File tempDirectory;

    public static File getPictureFile(String name) {
        if (directory == null) {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "comica");
        }
        // Checked on every call, not just the first, so a folder removed since then is created
        // again.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, name);
    }

    public static String decode(Object encoded)
    {
        String text = ((String)encoded);
        int index = text.length();
        char chars[] = new char[index];
        // Walks from the last character back, XOR-ing it with 0xc, the one before with 0x42, and
        // alternating; a 3-character input uses 0xc, 0x42, 0xc from the end.
        index += -1;
        while (index >= 0) {
            chars[index] = ((char)(text.charAt(index) ^ 0xc));
            index += -1;
            if (index < 0) {
                break;
            }
            chars[index] = ((char)(text.charAt(index) ^ 0x42));
            index += -1;
        }

        return new String(chars);
    }

    public static File getTempFile(Context context) {
        if (tempDirectory == null) {
            // The cache folder comes from the first Context passed in; later calls reuse it.
            tempDirectory = new File(context.getCacheDir(), "temp");
        }
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs();
        }
        return new File(tempDirectory, decode(""));
    }

}
