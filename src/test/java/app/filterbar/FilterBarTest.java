package app.filterbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.effect2.LutLoader;
import app.image.filter.FilterType;
import callback.bitmap.BitmapReceiver;
import effect.FilterApplier;
import info.FilterInfo;
import item.FilterItem;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import photoeditor.com.makeupeditor.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterBarTest {

    /** The bar lists 36 entries; a pick hands its type to FilterApplier, whose receiver is called back. */
    @Test
    public void barListsTheFiltersAndAPickRunsThroughFilterApplier() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        FilterBarView bar = new FilterBarView(activity, picture);
        RecyclerView list = bar.findViewById(R.id.recycler_view);
        assertEquals(36, list.getAdapter().getItemCount());

        final FilterType[] picked = new FilterType[1];
        final boolean[] received = new boolean[1];
        bar.setmListener(new FilterBarView.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(FilterInfo item, String name, int size, int position) {
                picked[0] = ((FilterItem) item).getFilterType();
                FilterApplier.applyFilter(activity, picture, picked[0], new BitmapReceiver() {
                    @Override
                    public void receive(Bitmap bitmap) {
                        received[0] = true;
                    }
                });
            }
        });
        ((FilterAdapter) list.getAdapter()).itemClickListener.onItemClick(null, null, 7, 0);
        assertEquals(FilterType.LOOKUP_01, picked[0]);
        for (int i = 0; i < 100 && !received[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(received[0]);
    }

    /** Lookup, tone and pixel entries get a lookup filter holding their table from the assets. */
    @Test
    public void eachFamilyLoadsItsTableFromTheAssets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GPUImageLookupFilter lookup = (GPUImageLookupFilter) FilterApplier.createFilter(activity, FilterType.LOOKUP_14);
        assertNotNull(lookup.getBitmap());
        assertNotNull(((LutLoader) FilterApplier.createFilter(activity, FilterType.TONE_BLUE)).getBitmap());
        assertNotNull(((LutLoader) FilterApplier.createFilter(activity, FilterType.PIXEL_P18)).getBitmap());
    }
}
