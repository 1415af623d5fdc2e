// Stand-in for AdMob's native media view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only stores it; AdMob's view shows the media.
     */
    public void setMediaContent(MediaContent content) { this.mediaContent = content; }
}
