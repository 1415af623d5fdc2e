/*
 * Two static helpers. One closes a stream and drops any IOException; the other reads a photo's
 * EXIF orientation tag and turns it into a rotation angle.
 */
package util;

import androidx.exifinterface.media.ExifInterface;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/** Stream and photo-file helpers of the blender. */
public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument is simply skipped.
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The rotation in degrees that the file's EXIF orientation asks for; 0 if none or unreadable. */
    public static int getExifRotation(File file) {
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                // Mirrored and transposed orientations, like a missing tag, all give 0.
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
