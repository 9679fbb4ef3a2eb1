/*
 * Sticker whose content is an ImageView with FIT_XY scaling, created lazily by getMainView and
 * reused afterwards. The image setters write straight to that view, so they require getMainView to
 * have run first. ownerId is a plain tag with no logic attached.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.stickerviewclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ImageStickerView extends StickerView {
    private ImageView imageView;
    private String ownerId;
    /**
     * Only setImageBitmap sets this field, while getImageBitmap reads from the view's drawable
     * instead.
     */
    private Bitmap bitmap;

    public ImageStickerView(Context context, StickerView.Callback callback) {
        super(context, callback);
    }

    public Bitmap getImageBitmap() {
        // The cast works only while the current drawable is a BitmapDrawable; a drawable of
        // another type set through setImageDrawable makes it throw ClassCastException.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Override
    public View getMainView() {
        if (this.imageView == null) {
            this.imageView = new ImageView(getContext());
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return this.imageView;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
