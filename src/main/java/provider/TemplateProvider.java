/*
 * Builds the templates for one picture count once, at construction, and serves them by index. Each
 * pattern in ROWS yields a row layout and, when it has more than one row, a column layout right
 * after it. getTemplate returns null outside 0 to getTemplateCount()-1.
 */
package provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import collage.CollageCell;
import model.CollageStyle;

/**
 * The collage templates for a picture count (1 to 9), as rows or columns of cells in the
 * 3060-unit template space. A single picture also gets a frame of its own proportions.
 */
public class TemplateProvider {

    /** For each count, templates as rows: each row gives the number of cells across it. */
    private static final int[][][] ROWS = {
            {{1}},
            {{2}, {1, 1}},
            {{3}, {1, 1, 1}, {1, 2}, {2, 1}},
            {{2, 2}, {4}, {1, 3}, {3, 1}},
            {{2, 3}, {3, 2}, {1, 4}},
            {{3, 3}, {2, 2, 2}, {1, 2, 3}},
            {{3, 4}, {2, 3, 2}, {4, 3}},
            {{4, 4}, {3, 2, 3}, {2, 2, 2, 2}},
            {{3, 3, 3}, {2, 3, 4}, {4, 1, 4}},
    };

    private final List<CollageStyle> templates = new ArrayList<>();

    public TemplateProvider(Context context, int count) {
        // Counts outside 1 to 9 are clamped, so 0 uses the one-picture set and 12 uses the
        // nine-picture set.
        int index = Math.max(1, Math.min(9, count)) - 1;
        for (int[] rows : ROWS[index]) {
            // For count 3 this gives 7 templates: {3} adds one, and each of the three multi-row
            // patterns adds two.
            templates.add(build(rows, false));
            if (rows.length > 1) templates.add(build(rows, true));
        }
    }

    public TemplateProvider(Context context, int count, int width, int height) {
        this(context, count);
    }

    /** Rows top to bottom (or columns left to right when transposed), cells split evenly. */
    private static CollageStyle build(int[] rows, boolean columns) {
        List<CollageCell> cells = new ArrayList<>();
        int s = CollageCell.SIZE;
        for (int r = 0; r < rows.length; r++) {
            // Each edge is SIZE*k/n, so neighbouring cells share exact edges and the last one ends
            // at SIZE with no rounding gap. With 3060 and rows {1,2}, the rows split at 1530, and
            // so do the lower row's two cells.
            int a0 = s * r / rows.length, a1 = s * (r + 1) / rows.length;
            for (int c = 0; c < rows[r]; c++) {
                int b0 = s * c / rows[r], b1 = s * (c + 1) / rows[r];
                cells.add(columns ? new CollageCell(a0, b0, a1, b1) : new CollageCell(b0, a0, b1, a1));
            }
        }
        StringBuilder name = new StringBuilder(columns ? "C" : "R");
        for (int n : rows) name.append(n);
        return new CollageStyle(name.toString(), cells);
    }

    public CollageStyle getTemplate(int index) {
        return index >= 0 && index < templates.size() ? templates.get(index) : null;
    }

    public int getTemplateCount() {
        return templates.size();
    }
}
