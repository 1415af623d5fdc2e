/*
 * Holds one aspect-ratio preset for display: normal and selected icon drawable ids, the width and
 * height parts of the ratio, and a label, all set once in the constructor.
 */
package app.editor;

public class AspectRatio {
    String label;
    int iconRes, selectedIconRes;
    float ratioWidth, ratioHeight;

    public AspectRatio(int iconRes, int selectedIconRes, float ratioWidth, float ratioHeight, String label) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public float getRatioWidth() {
        return ratioWidth;
    }

    public float getRatioHeight() {
        return ratioHeight;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public String getLabel() {
        return label;
    }
}
