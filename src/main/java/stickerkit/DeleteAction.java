/*
 * Only the release does anything: down and move are empty, so the sticker is removed when the
 * finger lifts off the icon, through StickerView.removeCurrentSticker.
 */
package stickerkit;

import android.view.MotionEvent;

import com.rs.photoEditor.editor.stickers.StickerView;

/** Icon action: removes the selected sticker. */
public class DeleteAction implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
