/*
 * Checks the collage screen on two, three and nine PNG files written to the cache: the pictures
 * must fill template slots, a slot must rotate, mirror and be replaced from the gallery, the
 * sliders and backgrounds must change the template, and save must hand its picture to the editor.
 * open() builds the screen from a list of paths and waits for its bitmap list, and slots() reads
 * the nine slot views that the checks look at.
 */
package com.rs.photoEditor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rs.photoEditor.MyApplication;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.rs.photoEditor.collage.activity.CollageActivity;
import com.rs.photoEditor.collage.collageUtils.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import collage.PhotoSlotView;
import photoeditor.com.makeupeditor.R;
import state.SavedState;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CollageActivityTest {

    /**
     * Picture i is (40 + i) by 30 with a red channel of 20 * i, so sizes differ; for example
     * p1.png is 41 wide, which the replace test relies on.
     */
    private CollageActivity open(int count) throws Exception {
        // no ad settings: the ad callbacks answer at once
        ads.AdsManager.INSTANCE.setResponseRoot(new think.outside.the.box.model.ResponseRoot());
        ArrayList<String> paths = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "p" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(20 * i, 100, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class,
                new Intent().putStringArrayListExtra("uris", paths)).setup().get();
        // Loading completes off the main looper, so the loop sleeps and drains the looper until
        // bitmapList is set, for up to 200 rounds of 10 ms, about 2 seconds.
        for (int i = 0; i < 200 && activity.bitmapList == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("pictures loaded", activity.bitmapList);
        return activity;
    }

    /**
     * The slot container always holds nine PhotoSlotView children; the count of pictures only
     * changes which ones are visible.
     */
    private static PhotoSlotView[] slots(TemplateView view) {
        FrameLayout container = view.findViewById(R.id.imgvwlayout);
        PhotoSlotView[] slots = new PhotoSlotView[9];
        for (int i = 0; i < 9; i++) slots[i] = (PhotoSlotView) container.getChildAt(i);
        return slots;
    }

    @Test
    public void twoThreeAndNinePicturesFillATemplate() throws Exception {
        for (int count : new int[]{2, 3, 9}) {
            CollageActivity activity = open(count);
            TemplateView view = activity.findViewById(R.id.templateView);
            PhotoSlotView[] slots = slots(view);
            int covered = 0;
            for (int i = 0; i < 9; i++) {
                // Slots below the count are visible and show the very bitmap from bitmapList; the
                // rest are INVISIBLE.
                boolean used = i < count;
                assertEquals(used ? View.VISIBLE : View.INVISIBLE, slots[i].getVisibility());
                if (!used) continue;
                assertTrue(slots[i].getBitmap() == activity.bitmapList.get(i));
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slots[i].getLayoutParams();
                covered += lp.width * lp.height;
            }
            int side = view.getLayoutParams().width;
            // Cell areas must add up to the square canvas within 4 * side, room for rounding at
            // cell edges; for a side of 1000 that is 4000 square pixels.
            assertTrue("cells cover the canvas", Math.abs(covered - side * side) <= 4 * side);
            RecyclerView templates = activity.findViewById(R.id.rvCollageGrid);
            assertTrue(templates.getAdapter().getItemCount() > 1);
        }
    }

    @Test
    public void slotRotateMirrorAndReplace() throws Exception {
        CollageActivity activity = open(2);
        TemplateView view = activity.findViewById(R.id.templateView);
        PhotoSlotView first = slots(view)[0];
        // A down and up at (5, 5) on the first slot selects it and shows the slot menu.
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutMenu).getVisibility());

        Bitmap before = first.getBitmap();
        // Rotating swaps the sides, 40 by 30 becoming 30 by 40, and the new bitmap replaces entry
        // 0 of bitmapList.
        activity.findViewById(R.id.btnRotate).performClick();
        Bitmap rotated = first.getBitmap();
        assertEquals(before.getWidth(), rotated.getHeight());
        assertEquals(before.getHeight(), rotated.getWidth());
        assertTrue(activity.bitmapList.get(0) == rotated);

        // Mirroring also produces a new bitmap and writes it back into bitmapList.
        activity.findViewById(R.id.btnMirror).performClick();
        assertNotSame(rotated, first.getBitmap());
        assertTrue(activity.bitmapList.get(0) == first.getBitmap());

        activity.findViewById(R.id.btnReplace).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.png");
        // Replace asks for request code 1003; the result code -1 is RESULT_OK, and the 41-pixel
        // width shows p1.png now fills the first slot.
        shadowOf(activity).receiveResult(pick.intent, -1, new Intent().putExtra("path", file.getAbsolutePath()));
        assertEquals(41, first.getBitmap().getWidth());
    }

    @Test
    public void slidersBackgroundsAndSave() throws Exception {
        CollageActivity activity = open(2);
        TemplateView view = activity.findViewById(R.id.templateView);
        PhotoSlotView first = slots(view)[0];

        ((SeekBar) activity.findViewById(R.id.seekBarCorner)).setProgress(20);
        assertTrue(view.getRadius() > 0);
        assertEquals("20", ((android.widget.TextView) activity.findViewById(R.id.txtCornerText)).getText().toString());

        ((SeekBar) activity.findViewById(R.id.seekBarSpace)).setProgress(10);
        assertEquals(20f, view.getInnerWidth(), 0f);

        ImageView background = view.findViewById(R.id.img_bg);
        // The template's background colour is applied to its img_bg view, not to the template
        // itself.
        view.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
        RecyclerView colors = activity.findViewById(R.id.colorRecyclerView);
        // The lists are measured and laid out by hand so their item views exist to be clicked.
        colors.measure(1000, 200);
        colors.layout(0, 0, 1000, 200);
        // The second colour item moves the background away from red; the first gradient item puts
        // a bitmap drawable in the background view.
        colors.getChildAt(1).performClick();
        assertNotEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
        RecyclerView gradients = activity.findViewById(R.id.GredientrRecyclerView);
        gradients.measure(1000, 200);
        gradients.layout(0, 0, 1000, 200);
        gradients.getChildAt(0).performClick();
        assertTrue(background.getDrawable() instanceof BitmapDrawable);

        // Save stores a picture as wide as the template in SavedState.savedBitmap and opens the
        // editor with request code 1000, and the editor then shows that same object.
        activity.findViewById(R.id.btnSave).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, editor.requestCode);
        Bitmap saved = SavedState.savedBitmap;
        assertEquals(view.getWidth(), saved.getWidth());
        Robolectric.buildActivity(com.rs.photoEditor.editor.activity.EditorActivity.class, editor.intent).setup();
        assertTrue(com.rs.photoEditor.editor.activity.EditorActivity.currentBitmap == saved);
    }
}
