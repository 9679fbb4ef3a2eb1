/*
 * Routes StickerView gestures: a drag resizes and rotates the sticker through
 * zoomAndRotateSticker, and a double tap reports the current sticker to the view's operation
 * listener when one is set. Touch down does nothing.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker;

import android.view.MotionEvent;

import gesture.StickerGestureListener;

public class StickerEventHandler implements StickerGestureListener {
    @Override
    public void onStickerDrag(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.zoomAndRotateSticker(motionEvent);
    }

    @Override
    public void onStickerDoubleTap(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerDoubleTapped(stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onStickerTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }
}
