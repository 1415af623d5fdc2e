/*
 * Holds the single ordered list of filter entries that the filter bar shows; the list is built
 * once in the constructor and shared through getInstance. Each entry pairs an id string, a
 * FilterType and a short label. List position is the index used by the adapter, the bar's click
 * handling and selectFilter. indexOf maps a type back to its position, and createFilter sets the
 * defaults every entry starts with.
 */
package app.filterbar;

import android.content.Context;

import app.image.filter.FilterType;

import java.util.ArrayList;
import java.util.List;

import item.FilterItem;

import info.FilterInfo;

public class FilterManager {

    private Context context;
    private List<FilterItem> filters;

    private static FilterManager instance;

    private FilterManager(Context context) {
        filters = new ArrayList<>();
        this.context = context;
        // Position 0 must stay the NOFILTER entry, because the adapter hides the adjust marker at
        // position 0 and indexOf falls back to 0 for unknown types. Ids do not follow list order,
        // so an entry's id and its position are separate values.
        filters.add(createFilter("f0", FilterType.NOFILTER, "-"));
        filters.add(createFilter("f32", FilterType.PIXEL_P13, "N1"));
        filters.add(createFilter("f33", FilterType.PIXEL_P14, "N2"));
        filters.add(createFilter("f34", FilterType.PIXEL_P15, "N3"));
        filters.add(createFilter("f35", FilterType.PIXEL_P16, "N4"));
        filters.add(createFilter("f36", FilterType.PIXEL_P17, "N5"));
        filters.add(createFilter("f37", FilterType.PIXEL_P18, "N6"));
        filters.add(createFilter("f19", FilterType.LOOKUP_01, "L1"));
        filters.add(createFilter("f21", FilterType.LOOKUP_03, "L2"));
        filters.add(createFilter("f23", FilterType.LOOKUP_05, "L3"));
        filters.add(createFilter("f24", FilterType.LOOKUP_12, "L4"));
        filters.add(createFilter("f25", FilterType.LOOKUP_14, "L5"));
        filters.add(createFilter("f38", FilterType.PIXEL_P1, "S1"));
        filters.add(createFilter("f39", FilterType.PIXEL_P2, "S2"));
        filters.add(createFilter("f40", FilterType.PIXEL_P3, "S3"));
        filters.add(createFilter("f41", FilterType.PIXEL_P4, "S4"));
        filters.add(createFilter("f42", FilterType.PIXEL_P5, "S5"));
        filters.add(createFilter("f43", FilterType.PIXEL_P6, "S6"));
        filters.add(createFilter("f1", FilterType.TONE_YOUNG, "A1"));
        filters.add(createFilter("f2", FilterType.TONE_WARM, "A2"));
        filters.add(createFilter("f3", FilterType.TONE_NATURAL, "A3"));
        filters.add(createFilter("f4", FilterType.TONE_ROMANCE, "A4"));
        filters.add(createFilter("f5", FilterType.TONE_PURE, "A5"));
        filters.add(createFilter("f6", FilterType.TONE_TIME, "A6"));
        filters.add(createFilter("f7", FilterType.TONE_MORNING, "A7"));
        filters.add(createFilter("f8", FilterType.TONE_ONCE, "A8"));
        filters.add(createFilter("f9", FilterType.TONE_CUPCAKE, "A9"));
        filters.add(createFilter("f10", FilterType.TONE_FROYO, "A10"));
        filters.add(createFilter("f11", FilterType.TONE_ECLAIR, "A11"));
        filters.add(createFilter("f12", FilterType.TONE_APPLE, "A12"));
        filters.add(createFilter("f13", FilterType.TONE_CHERRY, "A13"));
        filters.add(createFilter("f14", FilterType.TONE_COCONUT, "A14"));
        filters.add(createFilter("f15", FilterType.TONE_PINK, "A15"));
        filters.add(createFilter("f16", FilterType.TONE_YELLOW, "A16"));
        filters.add(createFilter("f17", FilterType.TONE_HULK, "A17"));
        filters.add(createFilter("f18", FilterType.TONE_BLUE, "A18"));
    }

    /**
     * Only the first caller's application context is kept; later calls reuse the existing instance
     * and ignore their context.
     */
    public static FilterManager getInstance(Context context) {
        if (instance == null) {
            instance = new FilterManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Linear scan that returns the first match. A missing type returns 0, the same as NOFILTER, so
     * callers cannot tell the two cases apart.
     */
    public int indexOf(FilterType type) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getType() == type) {
                return i;
            }
        }
        return 0;
    }

    public FilterItem createFilter(String id, FilterType type, String label) {
        // Every entry starts FILTERED and enabled, with position -1 and this manager's context,
        // which is the application context given to getInstance.
        FilterItem item = new FilterItem();
        item.setContext(context);
        item.setId(id);
        item.setState(FilterInfo.FilterState.FILTERED);
        item.setType(type);
        item.setEnabled(true);
        item.setPosition(-1);
        item.setLabel(label);
        return item;
    }


    public int size() {
        // The count is fixed after construction, because nothing in this class adds or removes
        // entries.
        return filters.size();
    }

    public FilterInfo getFilter(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return filters.get(position);
    }
}
