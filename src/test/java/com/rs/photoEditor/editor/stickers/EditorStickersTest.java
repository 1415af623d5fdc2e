/*
 * Robolectric tests that open EditorActivity on a 300×300 picture and drive its text and bubble
 * tools. Typed text becomes a NativeAdPopulator sticker in the StickerView. A bubble becomes a
 * TextEntity in the MotionView, whose BubbleText and BubbleSettings the edit panel changes. The
 * helpers find the newest dialog or popup, search it for a view of a given class, fill it in and
 * confirm it. After each step they idle the main looper so posted UI work has run before anything
 * is asserted.
 */
package com.rs.photoEditor.editor.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.flask.colorpicker.ColorPickerView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.comic.motion.MotionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bubblestyle.BubbleSettings;
import bubblestyle.BubbleText;
import photoeditor.com.makeupeditor.R;
import state.SavedState;
import stickerkit.NativeAdPopulator;
import touch.TextEntity;
import think.outside.the.box.AppClass;

/** The editor's text and bubble tiles with the sticker and motion layers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class EditorStickersTest {

    private EditorActivity open() {
        // Initialises DBFlow for the test application before the editor is built.
        FlowManager.init(RuntimeEnvironment.getApplication());
        // The editor is started with this bitmap already in SavedState.savedBitmap.
        SavedState.savedBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Idles once so work the editor posts while starting has run before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, trying
     * children in index order; it returns null when none matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pick(AbsListView list, int position) {
        // Takes the item view straight from the adapter, with no view to reuse, so the list need
        // not be laid out. It then clicks that view with the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same point, 50 ms apart, then an idle so tap handlers and any dialog
     * they post run.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest dialog's text box and presses its button. */
    private static void answer(int input, String text, int button) {
        // Only the most recent dialog is used, so the caller must have opened the intended one
        // just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(input)).setText(text);
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textTileAddsATextStickerThatATapEdits() {
        EditorActivity editor = open();
        editor.findViewById(R.id.text_tool).performClick();
        answer(R.id.text_sticker_input, "Hello", R.id.text_sticker_done);

        StickerView stickers = editor.findViewById(R.id.sticker_view);
        assertEquals(1, stickers.getStickerCount());
        // The single sticker must be the text sticker, holding the typed text.
        NativeAdPopulator text = (NativeAdPopulator) stickers.getStickers().get(0);
        assertEquals("Hello", text.getText());

        // A tap at the sticker's mapped centre, sent to the parent view, reopens the text dialog
        // for that sticker. The answer then edits it in place, so the count stays 1 and the object
        // stays the same.
        PointF center = text.getMappedCenterPoint();
        tap((View) stickers.getParent(), center.x, center.y);
        answer(R.id.text_sticker_input, "Hello again", R.id.text_sticker_done);
        assertEquals(1, stickers.getStickerCount());
        assertSame(text, stickers.getStickers().get(0));
        assertEquals("Hello again", text.getText());
    }

    @Test
    public void bubbleWithTypedTextTakesStyleMirrorSizeAndDelete() {
        EditorActivity editor = open();
        editor.findViewById(R.id.bubble_tool).performClick();
        // The bubble tool opens a dialog containing a list. The test picks position 0 and then
        // answers the text dialog that follows.
        pick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AbsListView.class), 0);
        answer(R.id.edtAnswer, "Hi there", R.id.btnOK);

        MotionView motion = editor.findViewById(R.id.main_motion_view);
        // The new bubble must become the selected entity and show the edit panel.
        TextEntity bubble = (TextEntity) motion.getSelectedEntity();
        assertNotNull(bubble);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.main_motion_bubble_edit_panel).getVisibility());
        // Keeps the settings and text layer objects, so later assertions see changes made to those
        // same objects.
        BubbleSettings settings = bubble.getBubbleSettings();
        BubbleText text = bubble.getTextLayer();
        assertEquals("Hi there", text.getText());

        // text menu: content, bold, italic, colour, font
        menu(editor, 0);
        answer(R.id.edtAnswer, "Hi again", R.id.btnOK);
        assertEquals("Hi again", text.getText());
        menu(editor, 1);
        assertTrue(text.isBold());
        menu(editor, 2);
        assertTrue(text.isItalic());
        menu(editor, 3);
        androidx.appcompat.app.AlertDialog colors = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks child 2 of the picker and confirms. The text colour must then equal whatever
        // colour the picker reports as selected.
        ColorPickerView picker = find(colors.getWindow().getDecorView(), ColorPickerView.class);
        picker.getChildAt(2).performClick();
        colors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getSelectedColor(), text.getTextColor());
        menu(editor, 4);
        // Font list position 1 must set the font to the provider's second font name.
        pick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 1);
        assertEquals(editor.fontProvider.getFontNames().get(1), text.getFont());

        editor.findViewById(R.id.edit_bubble_mirrorH).performClick();
        assertTrue(settings.isFlippedHorizontally());
        // One press of size increase must add exactly one size step, within 0.01.
        float size = text.getSize();
        editor.findViewById(R.id.edit_bubble_size_increase).performClick();
        assertEquals(size + text.getSizeStep(), text.getSize(), 0.01f);

        // The fBorrar button must remove the bubble, leaving no entities, and must hide the edit
        // panel.
        editor.findViewById(R.id.fBorrar).performClick();
        assertEquals(0, motion.getEntities().size());
        assertNotEquals(View.VISIBLE, editor.findViewById(R.id.main_motion_bubble_edit_panel).getVisibility());
    }

    /** Opens the bubble text menu and picks the item at the position. */
    private static void menu(EditorActivity editor, int position) {
        // The options button opens a popup window. After an idle, the list is found inside the
        // application's latest popup and its item is picked.
        editor.findViewById(R.id.edit_bubble_text_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class), position);
    }
}
