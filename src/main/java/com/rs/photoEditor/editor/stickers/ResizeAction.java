package com.rs.photoEditor.editor.stickers;

import android.view.MotionEvent;

import stickerkit.StickerIconEvent;

/** Icon action: dragging the handle scales and turns the selected sticker about its centre. */
public class ResizeAction implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getStickerListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getStickerListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
