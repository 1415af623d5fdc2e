/*
 * Finds the folder images are saved to and builds file names, paths and temporary files in it.
 * Every file method starts from getAppDirectory, which prefers a subfolder of the public Pictures
 * directory but falls back to the external storage root when Pictures is not a directory.
 */
package app.editor2;

import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFileHelper {

    public static final CompressFormat DEFAULT_FORMAT = CompressFormat.PNG;

    /**
     * Deletes the file at the URI's path if it exists. A null URI, a missing file or any exception
     * does nothing.
     */
    public static void deleteFile(Uri uri) {
        if (uri != null) {
            try {
                File file = new File(uri.getPath());
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ex) {
            }
        }
    }

    public static File getAppDirectory() {
        boolean result;
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.isDirectory()) {
            directory = Environment.getExternalStorageDirectory();
        }
        File appDirectory = new File(directory + File.separator + "Photo Blender");
        // a folder created by this call is only used from the next call on
        if(!appDirectory.exists()) {
            appDirectory.mkdir();
            result = false;
        } else {
            result = true;
        }
        if (result) {
            return appDirectory;
        } else {
            return directory;
        }
    }

    public static String getTimestampName() {
        // Names are PhotoBlender_ followed by a stamp down to the second, so two names made within
        // the same second are equal.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        return "PhotoBlender_" + timeStampFormat.format(date);
    }

    public static String getFileExtension(CompressFormat format) {
        // Any format other than JPEG, not only PNG, gets the png extension.
        String result = "png";
        if (format == CompressFormat.JPEG) {
            result = "jpg";
        }
        return result;
    }

    public static File createOutputFile(String fileName, CompressFormat format) {
        File directory = getAppDirectory();
        File result;
        // A non-empty name is used as given, with no extension added, while an empty one gets a
        // timestamp name plus the format's extension. The name must not be null.
        if (fileName.length() > 0) {
            result = new File(directory + File.separator + "/" + fileName);
        } else {
            result = new File(directory + File.separator + "/" + getTimestampName() + "." + getFileExtension(format));
        }
        return result;
    }

    public static File getNewestFile(int offset) {
        File result = null;
        File[] files = getAppDirectory().listFiles();
        // Starts from the file at offset and replaces it only with a strictly newer one, so offset
        // only decides ties among files sharing the newest time. Returns null when the folder
        // can't be listed or offset is out of range.
        if (files != null && offset >=0 && offset < files.length) {
            result = files[offset];
            for (int i=0; i<files.length; i++) {
                File file = files[i];
                if (result.lastModified() < file.lastModified()) result = file;
            }
        }
        return result;
    }

    public static File createTempFile(CompressFormat format) throws IOException {
        // The platform adds a unique part between prefix and suffix, and throws IOException if the
        // file can't be created.
        return File.createTempFile(getTimestampName() + "_", "." + getFileExtension(format), getAppDirectory());
    }
}
