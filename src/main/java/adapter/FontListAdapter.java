/*
 * Lists font names for a list or spinner and, when preview is on, draws each row in the font it
 * names. The closed view and each drop-down row both pass through one helper that picks a typeface
 * by row position, so the names must follow the order of EditorState's font list.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.editor2.EditorState;
import app.shapes.FontEntry;

public class FontListAdapter extends ArrayAdapter<String> {

    private Typeface[] typefaces;
    private boolean fontPreview;

    public FontListAdapter(Context context, int resource, String[] objects, boolean allowFontPreview) {
        super(context, resource, objects);

        typefaces = new Typeface[4];
        typefaces[0] = Typeface.DEFAULT;
        typefaces[1] = Typeface.MONOSPACE;
        typefaces[2] = Typeface.SANS_SERIF;
        typefaces[3] = Typeface.SERIF;

        fontPreview = allowFontPreview;
    }

    public FontListAdapter(Context context, boolean allowFontPreview, List<String> fontNames) {
        this(context, android.R.layout.simple_list_item_1, fontNames.toArray(new String[0]), allowFontPreview);
    }

    /**
     * Rows 0 to 3 take the built-in faces, which match the order of the first four font list
     * entries. Later rows load the entry at the same index. With preview off, or on any exception,
     * the row keeps the typeface it already had.
     */
    private void applyTypeface(TextView textView, int position) {
        try {
            if (!fontPreview) return;
            if (position < 4) {
                textView.setTypeface(typefaces[position]);
            } else {
                List<FontEntry> fonts = EditorState.getFontList();
                FontEntry entry = fonts.get(position);
                textView.setTypeface(entry.createTypeface(getContext()));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView)super.getDropDownView(position, convertView, parent);
        applyTypeface(textView, position);
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView)super.getView(position, convertView, parent);
        applyTypeface(textView, position);
        return textView;
    }
}
