package com.jalrilio.emojimaker.sticker.emojicreator.stickerviewclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * A movable frame that hosts the view of getMainView(), with a corner control that removes it.
 * Dragging the frame moves it within its parent; the callback hears of touches and removal.
 */
public abstract class StickerView extends FrameLayout {

    /** Told when the user touches the sticker and after the delete control removed it. */
    public interface Callback {
        void onTouched(StickerView stickerView);

        void onDeleted(StickerView stickerView);
    }

    private final Callback callback;
    private final ImageView deleteView;
    private float lastX;
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    public StickerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        int size = dp(20);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(size / 2, size / 2, size / 2, size / 2);
        addView(getMainView(), mainParams);
        deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.ic_sticker_delete);
        deleteView.setOnClickListener(v -> remove());
        addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setBackgroundResource(R.drawable.bg_sticker_border);
        setOnTouchListener(this::onDrag);
    }

    /** The content this frame hosts; called once from the constructor. */
    public abstract View getMainView();

    /** Hides the border and the delete control (before the picture is rendered) or shows them. */
    public void setControlItemsHidden(boolean hidden) {
        deleteView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        setBackgroundResource(hidden ? 0 : R.drawable.bg_sticker_border);
    }

    /** Takes the sticker off its parent and tells the callback. */
    public void remove() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (callback != null) {
            callback.onDeleted(this);
        }
    }

    private boolean onDrag(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                setControlItemsHidden(false);
                if (callback != null) {
                    callback.onTouched(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
