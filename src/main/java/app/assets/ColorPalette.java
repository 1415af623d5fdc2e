/*
 * Resolves a fixed sequence of 21 color resources through the given Context into a list of color
 * ints, from red through the other hues to black with iconColor last, and keeps that list in a
 * public static field.
 */
package app.assets;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

public class ColorPalette {
    /**
     * Null until loadColors() first runs; each call replaces it with a new list rather than adding
     * to the old one.
     */
    public static List<Integer> colors;

    /**
     * List positions follow the add order below: index 0 is red, 19 is black and 20 is iconColor.
     */
    public static List<Integer> loadColors(Context context) {
        colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.red));
        colors.add(context.getResources().getColor(R.color.pink));
        colors.add(context.getResources().getColor(R.color.purple));
        colors.add(context.getResources().getColor(R.color.deep_purple));
        colors.add(context.getResources().getColor(R.color.indigo));
        colors.add(context.getResources().getColor(R.color.blue));
        colors.add(context.getResources().getColor(R.color.light_blue));
        colors.add(context.getResources().getColor(R.color.cyan));
        colors.add(context.getResources().getColor(R.color.teal));
        colors.add(context.getResources().getColor(R.color.green));
        colors.add(context.getResources().getColor(R.color.light_green));
        colors.add(context.getResources().getColor(R.color.lime));
        colors.add(context.getResources().getColor(R.color.yellow));
        colors.add(context.getResources().getColor(R.color.amber));
        colors.add(context.getResources().getColor(R.color.orange));
        colors.add(context.getResources().getColor(R.color.deep_orange));
        colors.add(context.getResources().getColor(R.color.brown));
        colors.add(context.getResources().getColor(R.color.gray));
        colors.add(context.getResources().getColor(R.color.blue_gray));
        colors.add(context.getResources().getColor(R.color.black));
        colors.add(context.getResources().getColor(R.color.iconColor));
        return colors;
    }
}
