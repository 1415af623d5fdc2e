/*
 * Holds editor state as public static fields shared by every caller, plus two lazily built values:
 * the largest bitmap side the editor allows, chosen from the heap limit, and the list of fonts
 * offered for text. Both are computed on first use and then served from private static caches, so
 * later calls return the same number and the same list object.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.shapes.FontEntry;

import java.util.ArrayList;
import java.util.List;

public class EditorState {

    public static boolean hintsEnabled = true;

    /**
     * Zero means the limit has not been computed yet; computeMaxBitmapSize fills it on its first
     * call.
     */
    private static int maxBitmapSize = 0;
    /**
     * Null until getFontList first builds it.
     */
    private static List<FontEntry> fontList;

    public static Bitmap cachedBitmap;
    public static Bitmap sourceBitmap;
    public static Bitmap previewBitmap;
    public static Bitmap overlayBitmap;
    public static Uri imageUri;
    public static int selectedIndex;
    public static String tempPath;
    public static String currentPath;
    public static String lastSavedPath;
    public static View activeView;
    public static String cameraPath;
    public static Uri shareUri;
    public static Bitmap editedBitmap;

    /** The side of a new canvas page: the largest bitmap side allowed. */
    public static int defaultPageHeight() {
        return computeMaxBitmapSize();
    }

    public static int computeMaxBitmapSize() {
        int result = 1200;
        if (maxBitmapSize == 0) {
            try {
                Runtime rt = Runtime.getRuntime();
                // The heap limit in mebibytes, from dividing bytes by 1024 times 1024.
                long maxMemory = rt.maxMemory() / 1048576;

                // Maps the heap limit to a side: up to 96 MiB gives 800, up to 256 gives 1200, up
                // to 512 gives 2400, and more gives 3200. A 384 MiB heap gives 2400.
                if (maxMemory <= 32 * 3) {
                    result = 800;
                } else if (maxMemory <= 64 * 3) {
                    result = 1200;
                } else if (maxMemory <= 256 * 1) {
                    result = 1200;
                } else if (maxMemory <= 256 * 2) {
                    result = 2400;
                } else {
                    result = 3200;
                }

            } catch (Exception ex) {
            }
            // Cached even when the memory query throws, in which case the default of 1200 is kept.
            maxBitmapSize = result;
        } else {
            result = maxBitmapSize;
        }
        return result;
    }

    public static List<FontEntry> getFontList() {
        // Built on the first call only. Every later call returns the same list object, so changes
        // made to it are seen by all callers.
        if (fontList == null) {
            List<FontEntry> fonts = new ArrayList<>();
            // The first four entries carry only a name and line up with the four built-in
            // typefaces FontListAdapter uses for rows 0 to 3. Later entries name font files, some
            // with four files, and each entry's index is the row position at which the adapter
            // loads it.
            fonts.add(new FontEntry("Default"));
            fonts.add(new FontEntry("Monospace"));
            fonts.add(new FontEntry("Sans Serif"));
            fonts.add(new FontEntry("Serif"));
            fonts.add(new FontEntry("ArmaliteRifle", "ArmaliteRifle.ttf"));
            fonts.add(new FontEntry("Aldo", "Aldo.ttf"));
            fonts.add(new FontEntry("Alex Brush", "AlexBrush.ttf"));
            fonts.add(new FontEntry("Badaboom", "BADABB__.TTF"));
            fonts.add(new FontEntry("BubbleGums", "BubbleGums.ttf"));
            fonts.add(new FontEntry("Bebas Neue", "BebasNeue.otf"));
            fonts.add(new FontEntry("CarbonType", "carbon.ttf"));
            fonts.add(new FontEntry("CorpulentCaps", "CorpulentCaps.ttf"));
            fonts.add(new FontEntry("Caviar Dreams", "CaviarDreams.ttf", "CaviarDreams_Bold.ttf", "CaviarDreams_Italic.ttf", "CaviarDreams_Bold_Italic.ttf"));
            fonts.add(new FontEntry("Chunk Five", "Chunkfive.otf"));
            fonts.add(new FontEntry("Comic", "Laffayette_Comic_Pro.ttf"));
            fonts.add(new FontEntry("Dancing Script OT", "DancingScript-Regular.otf"));
            fonts.add(new FontEntry("Edo", "Edo.ttf"));
            fonts.add(new FontEntry("Gilgongo", "Gilgongo.ttf"));
            fonts.add(new FontEntry("Helsinki", "helsinki.ttf"));
            fonts.add(new FontEntry("Komika Axis", "KOMIKAX_.ttf"));
            fonts.add(new FontEntry("Luckiest Guy", "LuckiestGuy.ttf"));
            fonts.add(new FontEntry("Minecrafter Alt", "Minecrafter.Alt.ttf"));
            fonts.add(new FontEntry("Minecrafter Reg", "Minecrafter.Reg.ttf"));
            fonts.add(new FontEntry("Pacifico", "Pacifico.ttf"));
            fonts.add(new FontEntry("Quicksand", "Quicksand.otf", "Quicksand_Bold.otf", "Quicksand_Italic.otf", "Quicksand_Bold_Italic.otf"));
            fonts.add(new FontEntry("Redressed", "Redressed.ttf"));
            fonts.add(new FontEntry("Sabo", "Sabo_Filled.otf"));
            fonts.add(new FontEntry("Spicy Rice", "SpicyRice-Regular.otf"));
            fonts.add(new FontEntry("Stencil", "STENCIL.TTF"));
            fonts.add(new FontEntry("Streetwear", "Streetwear.otf"));
            fonts.add(new FontEntry("Varela Round", "VarelaRound-Regular.otf"));
            fonts.add(new FontEntry("Veggieburger", "VeggiMed.otf"));
            fonts.add(new FontEntry("Vinque", "Vinque.ttf"));
            fontList = fonts;
        }
        return fontList;
    }

}
