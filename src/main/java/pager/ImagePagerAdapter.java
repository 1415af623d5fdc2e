/*
 * Builds one zoomable image page per path and decodes each file downsampled so its longer side
 * stays within MAX_SIDE. Pages are keyed by their own view: instantiateItem adds and returns the
 * page, destroyItem removes it, and isViewFromObject matches them by identity.
 */
package pager;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.rs.photoEditor.creation.TouchImageView;

import java.util.ArrayList;

import photoeditor.com.makeupeditor.R;

/**
 * One zoomable page per picture path. The caller's list is read live, so a removal followed by
 * notifyDataSetChanged drops its page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private static final int MAX_SIDE = 2048;
    private final Context context;
    private final ArrayList<String> paths;

    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);
        TouchImageView imageView = page.findViewById(R.id.image_preview);
        String path = paths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For 6000x4000 the side goes 6000,
        // 3000, then 1500 at size 4, so about 1500x1000 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports as changed, so notifyDataSetChanged destroys and re-decodes all live
        // pages, not only the removed one.
        return POSITION_NONE;
    }
}
