/*
 * Builds a new list of aspect-ratio presets on every call, kept in the order they are added.
 * Twelve presets are fixed ratios from 1:1 to 2:1. The last one, labelled "Screen", takes the
 * width and height passed in as its ratio parts, so for a 1080 by 1920 display it gives the same
 * shape as 9:16.
 */
package app.editor;

import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

public class AspectRatioProvider {
    public List<AspectRatio> buildRatios(int width, int height) {
        List<AspectRatio> ratioList = new ArrayList<>();

        ratioList.add(new AspectRatio(R.drawable.iconr_1_1, R.drawable.iconr_1_1_select, 1, 1, "1:1"));
        ratioList.add(new AspectRatio(R.drawable.iconr_4_5, R.drawable.iconr_4_5_select, 4, 5, "4:5"));
        ratioList.add(new AspectRatio(R.drawable.iconr_5_4, R.drawable.iconr_5_4_select, 5, 4, "5:4"));
        ratioList.add(new AspectRatio(R.drawable.iconr_3_4, R.drawable.iconr_3_4_select, 3, 4, "3:4"));
        ratioList.add(new AspectRatio(R.drawable.iconr_4_3, R.drawable.iconr_4_3_select, 4, 3, "4:3"));
        ratioList.add(new AspectRatio(R.drawable.iconr_2_3, R.drawable.iconr_2_3_select, 2, 3, "2:3"));
        ratioList.add(new AspectRatio(R.drawable.iconr_3_2, R.drawable.iconr_3_2_select, 3, 2, "3:2"));
        ratioList.add(new AspectRatio(R.drawable.iconr_9_16, R.drawable.iconr_9_16_select, 9, 16, "9:16"));
        ratioList.add(new AspectRatio(R.drawable.iconr_16_9, R.drawable.iconr_16_9_select, 16, 9, "16:9"));
        ratioList.add(new AspectRatio(R.drawable.iconr_1_2, R.drawable.iconr_1_2_select, 1, 2, "1:2"));

        ratioList.add(new AspectRatio(R.drawable.iconr_27_10, R.drawable.iconr_27_10_select, 27, 10, "27:10"));
        ratioList.add(new AspectRatio(R.drawable.iconr_2_1, R.drawable.iconr_2_1_select, 2, 1, "2:1"));

        // The int arguments widen to float and are stored unreduced, so 1080 and 1920 stand for
        // the same shape as the 9:16 preset.
        ratioList.add(new AspectRatio(R.drawable.iconr_screen, R.drawable.iconr_screen_select, width, height, "Screen"));
        return ratioList;
    }
}
