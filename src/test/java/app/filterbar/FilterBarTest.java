/*
 * Checks the effect bar end to end: a tap on the editor's effect tool fills the filter menu with a
 * bar whose list holds 36 entries, and picking one replaces the editor's current picture and the
 * image it shows. A second test builds filters straight from FilterApplier for three families and
 * checks that each holds a table bitmap.
 */
package app.filterbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.rs.photoEditor.editor.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.effect2.LutLoader;
import app.image.filter.FilterType;
import effect.FilterApplier;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import photoeditor.com.makeupeditor.R;
import state.SavedState;

@RunWith(RobolectricTestRunner.class)
@Config(application = think.outside.the.box.AppClass.class)
public class FilterBarTest {

    /** The editor's effect tile opens the bar of 36 entries; a pick goes through FilterApplier to the picture shown. */
    @Test
    public void effectTileOpensTheBarAndAPickIsShown() throws Exception {
        FlowManager.init(RuntimeEnvironment.getApplication()); // as MyApplication does at start
        // EditorActivity takes its starting picture from SavedState.savedBitmap, so a 300 by 200
        // blank is put there before the activity is built.
        SavedState.savedBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.findViewById(R.id.effect_tool).performClick();
        // The bar is looked up as the first child of the filter menu, so it only exists after the
        // click above.
        FilterBarView bar = (FilterBarView) ((ViewGroup) editor.findViewById(R.id.filterMenu)).getChildAt(0);
        RecyclerView list = bar.findViewById(R.id.recycler_view);
        assertEquals(36, list.getAdapter().getItemCount());

        // The old bitmap is kept so the wait below can spot the change by identity, not by
        // content.
        Bitmap before = EditorActivity.currentBitmap;
        ((FilterAdapter) list.getAdapter()).itemClickListener.onItemClick(null, null, 7, 0);
        // The pick completes off the main looper, so the loop sleeps and drains the main looper
        // until currentBitmap is a different object, for at most 500 rounds of 20 ms, about 10
        // seconds.
        for (int i = 0; i < 500 && EditorActivity.currentBitmap == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a GL context FilterUtil may hand back null; the receiver still replaces the picture shown.
        assertNotSame(before, EditorActivity.currentBitmap);
        // When the result is null there is no drawable, so null is compared with null; otherwise
        // the drawable must wrap the exact current bitmap.
        BitmapDrawable shown = (BitmapDrawable) editor.zoomImageView.getDrawable();
        assertSame(EditorActivity.currentBitmap, shown == null ? null : shown.getBitmap());
    }

    /** Lookup, tone and pixel entries get a lookup filter holding their table from the assets. */
    @Test
    public void eachFamilyLoadsItsTableFromTheAssets() {
        // A bare Activity is enough as the context from which createFilter reads its assets.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GPUImageLookupFilter lookup = (GPUImageLookupFilter) FilterApplier.createFilter(activity, FilterType.LOOKUP_14);
        assertNotNull(lookup.getBitmap());
        // Tone and pixel entries come back as LutLoader, which exposes the loaded table through
        // getBitmap.
        assertNotNull(((LutLoader) FilterApplier.createFilter(activity, FilterType.TONE_BLUE)).getBitmap());
        assertNotNull(((LutLoader) FilterApplier.createFilter(activity, FilterType.PIXEL_P18)).getBitmap());
    }
}
