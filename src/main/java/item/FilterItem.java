/*
 * Keeps one filter-bar entry and renders its thumbnail on demand. setSourceBitmap names the
 * picture. Given a context and a source, setCallback either hands over the kept thumbnail or
 * starts one render through FilterApplier, whose receiver stores the result and forwards it. The
 * rendering flag, the kept thumbnail and the callback field are the state shared between that
 * request and its answer.
 */
package item;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.filter.FilterType;
import callback.bitmap.BitmapReceiver;
import effect.FilterApplier;
import info.BitmapCallback;
import info.FilterInfo;

/**
 * A filter-bar entry. Setting a callback renders the entry's filter over the shared thumbnail
 * source (once; later callbacks get the kept result) and hands the result to the callback set last.
 */
public class FilterItem implements FilterInfo {
    private Context context;
    private String id;
    private FilterState state;
    private FilterType type;
    private boolean enabled;
    private int position;
    private String label;
    private Bitmap sourceBitmap;
    private Bitmap thumbnail;
    private boolean rendering;
    private BitmapCallback callback;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(FilterState state) {
        this.state = state;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    @Override
    public FilterType getType() {
        return type;
    }

    public FilterType getFilterType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasLabel() {
        return label != null && !label.isEmpty();
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        // Compared by reference: passing the same bitmap again keeps the thumbnail, while a
        // different one drops it so the next setCallback renders anew.
        if (this.sourceBitmap != sourceBitmap) {
            thumbnail = null;
        }
        this.sourceBitmap = sourceBitmap;
    }

    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
        // A recycled thumbnail counts as none and leads to a new render.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            callback.onBitmapLoaded(thumbnail);
        } else if (!rendering && sourceBitmap != null && context != null) {
            rendering = true;
            final Bitmap source = sourceBitmap;
            FilterApplier.applyFilter(context, source, type, new BitmapReceiver() {
                @Override
                public void receive(Bitmap bitmap) {
                    rendering = false;
                    // source is the bitmap captured when the render started. If setSourceBitmap
                    // replaced it meanwhile, the result is dropped, yet rendering is still cleared
                    // so the next setCallback renders the new source.
                    if (source == sourceBitmap) {
                        thumbnail = bitmap;
                        if (FilterItem.this.callback != null) {
                            FilterItem.this.callback.onBitmapLoaded(bitmap);
                        }
                    }
                }
            });
        }
    }
}
