/*
 * Checks the mirror screen under Robolectric. A 3×2 picture placed in SavedState before the
 * activity starts must show blue on the left and red on the right of its second row. Save must
 * start EditorActivity with request code 1000, and the editor built from that intent must see blue
 * at its top-left. A 323 result from the editor must be passed up unchanged, extras included,
 * while the mirror screen finishes.
 */
package com.rs.photoEditor.mirror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.rs.photoEditor.MyApplication;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.rs.photoEditor.editor.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import photoeditor.com.makeupeditor.R;
import state.SavedState;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MirrorEffectActivityTest {

    @Test
    public void mirrorsThePictureAndHandsItToTheEditorThenPassesTheResultUp() {
        // no ad settings: the ad callbacks answer at once
        ads.AdsManager.INSTANCE.setResponseRoot(new think.outside.the.box.model.ResponseRoot());
        // Each row reads red, green, blue from left to right, so a left-right flip puts blue at
        // x=0 and red at x=2, which the pixel checks below expect.
        SavedState.savedBitmap = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE,
                Color.RED, Color.GREEN, Color.BLUE}, 3, 2, Bitmap.Config.ARGB_8888);
        ActivityController<MirrorEffectActivity> controller = Robolectric.buildActivity(MirrorEffectActivity.class).setup();
        MirrorEffectActivity activity = controller.get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mirrorImage)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(0, 1));
        assertEquals(Color.RED, shown.getPixel(2, 1));

        activity.findViewById(R.id.btnMirrorSave).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);
        Robolectric.buildActivity(EditorActivity.class, started.intent).setup();
        assertEquals(Color.BLUE, EditorActivity.currentBitmap.getPixel(0, 0));

        shadowOf(activity).receiveResult(started.intent, 323, new Intent().putExtra("isCategory", 1));
        assertEquals(323, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("isCategory", 0));
        assertEquals(true, activity.isFinishing());
    }
}
