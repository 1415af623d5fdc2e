/*
 * Keeps the labels and the selected index; values are generated as "0", "1" and so on, in step
 * with items.
 */
package app.param;

/** A choice among labelled items; values are the items' indices as strings. */
public class ChoiceParam extends ParamDescriptor {
    public String[] items;
    public String[] values;
    public int selected;

    public ChoiceParam(String name, int index, String[] items, boolean enabled) {
        super(name, enabled);
        this.items = items;
        this.selected = index;
        values = new String[items.length];
        for (int i = 0; i < items.length; i++) values[i] = String.valueOf(i);
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indices are ignored and the old selection is kept; the constructor itself
        // does not check index.
        if (index >= 0 && index < items.length) selected = index;
    }
}
