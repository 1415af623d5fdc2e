/*
 * Lists the asset paths of 25 frame thumbnail JPEGs in numeric order, building a new list on each
 * call.
 */
package app.assets;

import java.util.ArrayList;
import java.util.List;

public class FrameThumbPaths {
    /**
     * The list is local and not kept, so each caller owns the list it gets. Index and file number
     * differ by one: index 0 is framethumb_1.jpg and index 24 is framethumb_25.jpg.
     */
    public static List<String> loadFrameThumbPaths() {
        List<String> framethumbPaths = new ArrayList<>();
        framethumbPaths.add("frame/thumb/framethumb_1.jpg");
        framethumbPaths.add("frame/thumb/framethumb_2.jpg");
        framethumbPaths.add("frame/thumb/framethumb_3.jpg");
        framethumbPaths.add("frame/thumb/framethumb_4.jpg");
        framethumbPaths.add("frame/thumb/framethumb_5.jpg");
        framethumbPaths.add("frame/thumb/framethumb_6.jpg");
        framethumbPaths.add("frame/thumb/framethumb_7.jpg");
        framethumbPaths.add("frame/thumb/framethumb_8.jpg");
        framethumbPaths.add("frame/thumb/framethumb_9.jpg");
        framethumbPaths.add("frame/thumb/framethumb_10.jpg");
        framethumbPaths.add("frame/thumb/framethumb_11.jpg");
        framethumbPaths.add("frame/thumb/framethumb_12.jpg");
        framethumbPaths.add("frame/thumb/framethumb_13.jpg");
        framethumbPaths.add("frame/thumb/framethumb_14.jpg");
        framethumbPaths.add("frame/thumb/framethumb_15.jpg");
        framethumbPaths.add("frame/thumb/framethumb_16.jpg");
        framethumbPaths.add("frame/thumb/framethumb_17.jpg");
        framethumbPaths.add("frame/thumb/framethumb_18.jpg");
        framethumbPaths.add("frame/thumb/framethumb_19.jpg");
        framethumbPaths.add("frame/thumb/framethumb_20.jpg");
        framethumbPaths.add("frame/thumb/framethumb_21.jpg");
        framethumbPaths.add("frame/thumb/framethumb_22.jpg");
        framethumbPaths.add("frame/thumb/framethumb_23.jpg");
        framethumbPaths.add("frame/thumb/framethumb_24.jpg");
        framethumbPaths.add("frame/thumb/framethumb_25.jpg");

        // A thumbnail added at the end keeps existing indexes; one inserted in the middle shifts
        // every later index by one.
        return framethumbPaths;
    }
}
