/*
 * Holds one drawable and a Matrix that maps the drawable's own box, 0..width by 0..height, onto
 * the canvas. draw applies the matrix inside save/restore. The mapped bound, centre and corners
 * and the hit test push that same box through the matrix or its inverse, so they stay in step with
 * what is drawn. flip pre-scales about the box centre and toggles a flag recording it, and copy
 * clones the matrix and flags while sharing the drawable.
 */
package z6;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One layer of the emoji editor: a part's picture placed on the canvas by a matrix. image is the
 * part's path, category the editor tab it came from.
 */
public class Sticker {

    private final Drawable drawable;
    private final String image;
    private final String category;
    private final Matrix matrix = new Matrix();
    private boolean hidden;
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public Sticker(Drawable drawable, String image, String category) {
        this.drawable = drawable;
        this.image = image;
        this.category = category;
        // Bounds are the intrinsic size, at least 1 by 1, so a drawable that reports -1 for no
        // intrinsic size still gets a 1 by 1 box.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    /** A copy with its own matrix and flags, sharing the picture (an undo snapshot). */
    public Sticker copy() {
        // Building the copy only resets the shared drawable's bounds to the same intrinsic size;
        // changes to the drawable itself show in every copy.
        Sticker sticker = new Sticker(drawable, image, category);
        sticker.matrix.set(matrix);
        sticker.hidden = hidden;
        sticker.flippedHorizontally = flippedHorizontally;
        sticker.flippedVertically = flippedVertically;
        return sticker;
    }

    public void draw(Canvas canvas) {
        // save/restore keep this matrix from carrying over to the next layer drawn on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // mapRect returns the axis-aligned box around the transformed rectangle, so for a rotated
        // sticker it is larger than the sticker itself.
        matrix.mapRect(bound);
        return bound;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** The four corners after the matrix: x0,y0 (top left) .. x3,y3 (bottom right). */
    public float[] getMappedCorners() {
        // The middle pairs are top right then bottom left, so the points are not in clockwise
        // order.
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse, and such a sticker never counts as touched.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges count as inside: a 100 by 100 picture moved by 50,50 contains 150,150, which maps
        // to 100,100, but not 151,150.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    public void flip(boolean horizontal) {
        if (horizontal) {
            // preScale acts before the placement, in the picture's own coordinates, so the sticker
            // mirrors in place about its own centre whatever its rotation or position; flipping
            // twice restores both the matrix and the flag.
            matrix.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            flippedHorizontally = !flippedHorizontally;
        } else {
            matrix.preScale(1f, -1f, getWidth() / 2f, getHeight() / 2f);
            flippedVertically = !flippedVertically;
        }
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
