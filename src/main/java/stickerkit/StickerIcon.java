/*
 * A corner handle that is itself a StickerDrawable but is drawn straight in view coordinates, at
 * the centre given by setCenter, without the entity matrix. It forwards each touch phase to the
 * attached StickerIconEvent and does nothing when none is attached.
 */
package stickerkit;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.rs.photoEditor.editor.stickers.StickerView;

/**
 * A round handle drawn at one corner of the selected sticker. Positions: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon extends StickerDrawable implements StickerIconEvent {

    public static final float RADIUS = 30f;

    private final int position;
    private float x;
    private float y;
    private StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isHit(float px, float py) {
        // The hit circle is 1.5 times the drawn radius, 45 pixels. A touch 40 pixels from the
        // centre therefore hits even though it is outside the 30-pixel icon.
        return Math.hypot(px - x, py - y) <= RADIUS * 1.5f;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable d = getDrawable();
        // The bounds form a 60-pixel square around the centre; the casts truncate toward zero.
        d.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        d.draw(canvas);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(stickerView, event);
    }
}
