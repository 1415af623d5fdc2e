/*
 * The private constructor builds the whole dialog: a text box preloaded with the given text,
 * colour and typeface; a row of colour swatches; a row of font samples; and a Done button. Each
 * swatch or sample updates both the box and a stored choice. Callers go through show or
 * showForEdit, which construct and show the dialog, and they attach the listener afterwards. The
 * listener is read only when Done is pressed.
 */
package textdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;
import touch.FontProvider;

/**
 * The text dialog of the editor: a text box, a row of colours and a row of fonts. Done hands the
 * text, colour and typeface to the listener.
 */
public class TextStickerDialog extends Dialog {

    public interface OnTextSetListener {
        void onTextSet(String text, int color, Typeface typeface);
    }

    /**
     * Colours are ARGB ints; the hex entries carry full alpha.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0, Color.GRAY};

    private final EditText input;
    private int color;
    private Typeface typeface;
    private OnTextSetListener onTextSetListener;

    private TextStickerDialog(Activity activity, String text, int color, Typeface typeface) {
        super(activity);
        setContentView(R.layout.dialog_text_sticker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.color = color;
        // A null typeface falls back to Typeface.DEFAULT, so the stored typeface starts non-null.
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        input = findViewById(R.id.text_sticker_input);
        input.setText(text);
        input.setTextColor(color);
        input.setTypeface(this.typeface);

        LinearLayout colors = findViewById(R.id.text_sticker_colors);
        // Each swatch is a square of 40 dp converted to pixels; the 4-pixel margins are raw
        // pixels.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        for (final int c : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(c);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(4, 4, 4, 4);
            colors.addView(swatch, lp);
            // Each lambda captures its own colour. A tap stores it for Done and recolours the
            // input.
            swatch.setOnClickListener(v -> {
                this.color = c;
                input.setTextColor(c);
            });
        }

        LinearLayout fonts = findViewById(R.id.text_sticker_fonts);
        FontProvider provider = new FontProvider(activity.getResources());
        List<Typeface> typefaces = new ArrayList<>();
        // Typeface.DEFAULT comes first, then one entry for each name FontProvider lists, in its
        // order.
        typefaces.add(Typeface.DEFAULT);
        for (String name : provider.getFontNames()) {
            typefaces.add(provider.getTypeface(name));
        }
        for (final Typeface t : typefaces) {
            TextView sample = new TextView(activity);
            sample.setText("Aa");
            // Without a unit, TextView.setTextSize takes scaled pixels, so each sample is 20 sp.
            sample.setTextSize(20);
            sample.setPadding(16, 8, 16, 8);
            sample.setTypeface(t);
            fonts.addView(sample);
            sample.setOnClickListener(v -> {
                this.typeface = t;
                input.setTypeface(t);
            });
        }

        Button done = findViewById(R.id.text_sticker_done);
        done.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs. With no listener set, the entered
            // text is dropped.
            dismiss();
            if (onTextSetListener != null) {
                onTextSetListener.onTextSet(input.getText().toString(), this.color, this.typeface);
            }
        });
    }

    public static TextStickerDialog show(Activity activity) {
        // A new text starts empty, black and in the default typeface.
        return showForEdit(activity, "", Color.BLACK, Typeface.DEFAULT);
    }

    public static TextStickerDialog showForEdit(Activity activity, String text, int color, Typeface typeface) {
        TextStickerDialog dialog = new TextStickerDialog(activity, text, color, typeface);
        dialog.show();
        return dialog;
    }

    public TextStickerDialog setOnTextSetListener(OnTextSetListener listener) {
        this.onTextSetListener = listener;
        return this;
    }
}
