/*
 * Implemented by DeleteAction and FlipAction, and by StickerIcon, which forwards each call to the
 * action attached to it.
 */
package stickerkit;

import android.view.MotionEvent;

import com.rs.photoEditor.editor.stickers.StickerView;

/**
 * What a sticker's corner icon does while it is pressed, dragged and released.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
