/*
 * Uses a platform ArrayAdapter with the stock item and dropdown layouts. An index outside the
 * items, such as -1, leaves the spinner on its default first entry.
 */
package app.editor2;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** Fills a spinner with a choice parameter's items and selects one. */
public class ListSpinnerBinder {
    public static void bind(Context context, Spinner spinner, int selected, String[] items, String[] values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selected >= 0 && selected < items.length) spinner.setSelection(selected);
    }
}
