/*
 * Keeps the layers in stickers, each carrying its own Matrix, and draws them bottom to top, with a
 * frame and round handle on the current one. onTouchEvent picks a mode on ACTION_DOWN: a press on
 * the handle is passed to handleListener, else the topmost visible layer under the finger becomes
 * current and is dragged by translating from the matrix saved at the press. Edits push copies of
 * every layer onto history first and undo pops the latest copy back. A touch gesture records its
 * press-time copy only once the finger moves, so a plain tap adds no undo step.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import gesture.StickerGestureListener;
import z6.Sticker;

/**
 * The emoji editor's canvas. Draws its layers in list order; a drag moves the touched layer (which
 * becomes the current one), the round handle at the current layer's bottom right corner zooms and
 * rotates it through the handle's StickerGestureListener, and a double tap on the current layer
 * reaches the operation listener. Every change can be undone, one step at a time.
 */
public class StickerView extends View {

    /** Parts are drawn for a canvas of this many pixels; a new part is scaled from it to the view. */
    private static final float DESIGN_SIZE = 300f;
    /**
     * MODE_HANDLE is set only when ACTION_DOWN lands within the handle's touch radius.
     */
    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_HANDLE = 2;

    public interface OnStickerOperationListener {
        void onStickerDoubleTapped(@Nullable Sticker sticker);
    }

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Each entry is a list of Sticker.copy() results; push and pop work on the front, so the
     * newest entry is undone first.
     */
    private final Deque<ArrayList<Sticker>> history = new ArrayDeque<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private final float handleRadius;
    private final GestureDetector gestureDetector;
    /**
     * The handle's press and drag events and double taps on the current layer all go through this
     * listener, so replacing it changes what the handle does.
     */
    private StickerGestureListener handleListener = new StickerEventHandler();
    private OnStickerOperationListener onStickerOperationListener;
    private Sticker currentSticker;
    /**
     * Layer copies taken at ACTION_DOWN, pushed to history on the first move of a drag or handle
     * gesture and dropped on up or cancel.
     */
    private ArrayList<Sticker> downSnapshot;
    private int mode = MODE_NONE;
    /**
     * Finger position at the press, and for a handle press its distance and angle from midPoint;
     * every move is measured against these.
     */
    private float downX, downY, oldDistance, oldRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels; onHandle accepts taps up to 1.5 times this, 18 dp, from the handle's
        // centre.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#2979FF"));
        handlePaint.setColor(Color.parseColor("#2979FF"));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap anywhere else does nothing, yet the event still counts as handled.
                if (currentSticker != null && currentSticker.contains(e.getX(), e.getY())) {
                    handleListener.onStickerDoubleTap(StickerView.this, e);
                }
                return true;
            }
        });
    }

    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setCurrentSticker(@Nullable Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void setHandleListener(StickerGestureListener listener) {
        handleListener = listener;
    }

    /**
     * Puts the sticker on the canvas as its category's layer: it takes the place, size and turn of
     * the layer of the same category if there is one, else it is added on top, centred. It becomes
     * the current layer.
     */
    public void addOrReplaceSticker(@NonNull Sticker sticker) {
        pushHistory();
        int index = indexOfCategory(sticker.getCategory());
        if (index >= 0) {
            Sticker old = stickers.get(index);
            PointF oldCenter = old.getMappedCenterPoint();
            // Copying the matrix carries over scale, rotation and flip, but parts of different
            // sizes then have different centres, so the next lines shift the new one back: old
            // centre at (150,150), new centre at (160,140), shift by (-10,+10).
            sticker.getMatrix().set(old.getMatrix());
            PointF newCenter = sticker.getMappedCenterPoint();
            sticker.getMatrix().postTranslate(oldCenter.x - newCenter.x, oldCenter.y - newCenter.y);
            stickers.set(index, sticker);
        } else {
            // Example: a 600x900 view gives scale 600/300 = 2; a 300x300 part becomes 600x600 and
            // is placed at ((600-600)/2, (900-600)/2) = (0,150).
            float scale = Math.min(getWidth(), getHeight()) / DESIGN_SIZE;
            // Before layout the width and height are 0, giving scale 0; 1 keeps the part visible
            // at its own size.
            if (scale <= 0) {
                scale = 1f;
            }
            sticker.getMatrix().setScale(scale, scale);
            sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                    (getHeight() - sticker.getHeight() * scale) / 2f);
            stickers.add(sticker);
        }
        currentSticker = sticker;
        invalidate();
    }

    public int indexOfCategory(String category) {
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).getCategory().equals(category)) {
                return i;
            }
        }
        return -1;
    }

    public void toggleLayerVisibility(Sticker sticker, int position) {
        // Both the index and the object must agree, so a position that no longer points at this
        // sticker is ignored.
        if (position < 0 || position >= stickers.size() || stickers.get(position) != sticker) {
            return;
        }
        pushHistory();
        sticker.setHidden(!sticker.isHidden());
        invalidate();
    }

    /** Flips the current layer; false when there is none. */
    public boolean flipCurrentSticker(boolean horizontal) {
        if (currentSticker == null) {
            return false;
        }
        pushHistory();
        currentSticker.flip(horizontal);
        invalidate();
        return true;
    }

    /** Removes the current layer; false when there is none. */
    public boolean removeCurrentSticker() {
        // setCurrentSticker accepts any sticker, so one outside the list is refused here without
        // adding a history entry.
        if (currentSticker == null || !stickers.contains(currentSticker)) {
            return false;
        }
        pushHistory();
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        // History is cleared too, so this removal cannot be undone and older entries cannot bring
        // back layers.
        history.clear();
        currentSticker = null;
        invalidate();
    }

    /** Goes back one change; false when there is nothing to undo. */
    public boolean undo() {
        if (history.isEmpty()) {
            return false;
        }
        stickers.clear();
        // The restored layers are the stored copies, so the current layer is cleared rather than
        // left pointing at an object outside the list.
        stickers.addAll(history.pop());
        currentSticker = null;
        invalidate();
        return true;
    }

    public boolean canUndo() {
        return !history.isEmpty();
    }

    private ArrayList<Sticker> snapshot() {
        ArrayList<Sticker> copy = new ArrayList<>();
        for (Sticker sticker : stickers) {
            copy.add(sticker.copy());
        }
        return copy;
    }

    private void pushHistory() {
        history.push(snapshot());
    }

    /** Draws the visible layers only, without the selection frame (what a saved picture holds). */
    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            if (!sticker.isHidden()) {
                sticker.draw(canvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        if (currentSticker != null && !currentSticker.isHidden() && stickers.contains(currentSticker)) {
            // Corner pairs are joined 0-1-3-2-0, so corner 3 at (c[6], c[7]) lies diagonally from
            // corner 0 and carries the handle; onHandle tests the same point.
            float[] c = currentSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            canvas.drawCircle(c[6], c[7], handleRadius, handlePaint);
        }
    }

    private boolean onHandle(float x, float y) {
        if (currentSticker == null || currentSticker.isHidden() || !stickers.contains(currentSticker)) {
            return false;
        }
        float[] c = currentSticker.getMappedCorners();
        // 1.5 times the drawn radius gives the handle a larger touch area than the circle drawn
        // for it.
        return Math.hypot(x - c[6], y - c[7]) <= handleRadius * 1.5f;
    }

    @Nullable
    private Sticker findStickerAt(float x, float y) {
        // Searched from the end because later layers are drawn on top, so the layer visible under
        // the finger is picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.isHidden() && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    /** Handle drag: scales and turns the current layer about its centre, following the finger. */
    public void zoomAndRotateSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        // Example: pressed 100 px from the centre at 0°, now 150 px away at 30°, giving scale 1.5
        // and a 30° turn, both about midPoint.
        float distance = (float) Math.hypot(event.getX() - midPoint.x, event.getY() - midPoint.y);
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY() - midPoint.y, event.getX() - midPoint.x));
        Matrix matrix = currentSticker.getMatrix();
        // Starting each move from downMatrix keeps the change relative to the press, so rounding
        // does not build up across moves.
        matrix.set(downMatrix);
        // A press exactly on the centre gives distance 0; scaling is then skipped so there is no
        // division by zero.
        if (oldDistance > 0) {
            matrix.postScale(distance / oldDistance, distance / oldDistance, midPoint.x, midPoint.y);
        }
        matrix.postRotate(rotation - oldRotation, midPoint.x, midPoint.y);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can spot double taps; its return value is not
        // used.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downSnapshot = snapshot();
                // The handle is tested before any layer, so it responds even where another layer
                // lies over it.
                if (onHandle(downX, downY)) {
                    mode = MODE_HANDLE;
                    midPoint.set(currentSticker.getMappedCenterPoint());
                    oldDistance = (float) Math.hypot(downX - midPoint.x, downY - midPoint.y);
                    oldRotation = (float) Math.toDegrees(Math.atan2(downY - midPoint.y, downX - midPoint.x));
                    handleListener.onStickerTouchDown(this, event);
                } else {
                    // A press on empty space sets the current layer to null, which removes the
                    // frame and handle.
                    currentSticker = findStickerAt(downX, downY);
                    mode = currentSticker != null ? MODE_DRAG : MODE_NONE;
                }
                if (currentSticker != null) {
                    downMatrix.set(currentSticker.getMatrix());
                }
                invalidate();
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode != MODE_NONE && downSnapshot != null) {
                    // Pushed on the first move only, so a tap adds no undo step and a whole drag
                    // becomes one step.
                    history.push(downSnapshot);
                    downSnapshot = null;
                }
                if (mode == MODE_DRAG) {
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                } else if (mode == MODE_HANDLE) {
                    handleListener.onStickerDrag(this, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL end the gesture the same way; the current layer stays selected.
                mode = MODE_NONE;
                downSnapshot = null;
                return true;
            default:
                return true;
        }
    }
}
