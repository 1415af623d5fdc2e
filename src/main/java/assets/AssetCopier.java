package assets;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files of one asset folder to the app's files directory, where code that reads plain
 * paths (the segmentation model) can open them.
 */
public final class AssetCopier {
    private AssetCopier() {
    }

    /** Copies assetDir/name for each name into filesDir/assetDir and returns that directory's path. */
    public static String copyAssets(Context context, String assetDir, String[] names) {
        File dir = new File(context.getFilesDir(), assetDir);
        dir.mkdirs();
        for (String name : names) {
            File out = new File(dir, name);
            try (InputStream in = context.getAssets().open(assetDir + "/" + name);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir.getAbsolutePath();
    }
}
