package gesture;

import android.view.MotionEvent;

import com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker.StickerView;

/**
 * What a sticker view's handle does with the touches it receives.
 */
public interface StickerGestureListener {
    void onStickerTouchDown(StickerView stickerView, MotionEvent motionEvent);

    void onStickerDrag(StickerView stickerView, MotionEvent motionEvent);

    void onStickerDoubleTap(StickerView stickerView, MotionEvent motionEvent);
}
