/*
 * Lists the stickers of a StickerView as layers. Each row has a 1-based title, the sticker image,
 * and an eye icon that switches that layer's visibility in the StickerView. Tapping a row stores
 * selectedPosition, tells the listener and rebinds every row, so only the stored row carries the
 * highlight background. clearSelection resets the stored index but does not redraw. The layers
 * list is shared with the caller, and the eye icon's click handler looks up the layer by the
 * position saved in the icon's tag.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker.StickerView;

import java.util.ArrayList;

import z6.Sticker;

public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerViewHolder> {

    private Context context;
    private StickerView stickerView;
    private ArrayList<Sticker> layers;
    private OnLayerClickListener layerClickListener;
    /**
     * -1 means no row is highlighted and is the same value as noSelection. onItemClick never
     * stores NO_POSITION because it filters that value out.
     */
    private int selectedPosition = -1;
    private final int noSelection = -1;
    // Interface cho sự kiện click
    public interface OnLayerClickListener {
        void onLayerClick(Sticker layer, int position);
    }

    // Constructor
    public LayerAdapter(Context context, StickerView stickerView, ArrayList<Sticker> layers, OnLayerClickListener layerClickListener) {
        this.context = context;
        this.stickerView = stickerView;
        this.layers = layers;
        this.layerClickListener = layerClickListener;

    }

    @NonNull
    @Override
    public LayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer, parent, false);
        return new LayerViewHolder(v);
    }

    private void onItemClick(LayerViewHolder holder, View view) {
        // getAdapterPosition reads the holder's position at click time rather than at bind time.
        // It returns NO_POSITION while the item is being removed or the adapter is mid-update, and
        // the check below ignores the tap in that case.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && layers != null) {
            selectedPosition = position;
            layerClickListener.onLayerClick(layers.get(position), position);
            // The previous selection index is not kept, so the whole list is rebound to move the
            // highlight from the old row to the new one.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LayerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Sticker layer = layers.get(position);

        // Đặt tên layer
        holder.titleText.setText(context.getResources().getText(R.string.Layer)+" " + (position+1));

        // Icon hiển thị layer
        if (layer.isHidden()) {
            // The icon is chosen from the sticker's current hidden flag, so a hidden layer starts
            // with ic_hiden_layer1 and a visible one with ic_show_layer.
            holder.visibilityIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hiden_layer1));
        } else {
            holder.visibilityIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_show_layer));
        }
        holder.loadingBar.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(layer.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.loadingBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.emojiImage);

        // The position is stored as a tag so the one shared visibilityClickListener can tell which
        // layer was tapped. It is rewritten on every bind because a recycled holder may now show a
        // different position.
        holder.visibilityIcon.setTag(Integer.valueOf(position));
        holder.visibilityIcon.setOnClickListener(visibilityClickListener);
        Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_language);
        // Only the row at selectedPosition gets bg_language; every other row has its background
        // cleared so recycled rows lose any stale highlight.
        if(selectedPosition == position){
            holder.itemView.setBackground(backgroundDrawable);
        }else {
            holder.itemView.setBackground(null);
        }

        holder.itemView.setOnClickListener(v->onItemClick(holder, v));
    }
    public void clearSelection() {
        // No notify call is made here, so rows keep their highlight until the adapter is next
        // refreshed.
        selectedPosition = noSelection;
    }
    /**
     * A single listener instance serves every row and reads the row's position from the tapped
     * view's tag.
     */
    private final View.OnClickListener visibilityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = ((Integer)view.getTag()).intValue();
            Sticker layer = layers.get(position);
            ImageView imageView = (ImageView)view;
            // The icon is picked from the flag before toggleLayerVisibility runs, so a hidden
            // layer switches to the show icon. The row is not rebound, so the new icon is set
            // directly on the tapped view.
            if (layer.isHidden()) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_show_layer));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable( context,R.drawable.ic_hiden_layer1));
            }
            stickerView.toggleLayerVisibility(layer, position);
        }
    };
    @Override
    public int getItemCount() {
        // Reads the shared list each time, so the count follows the caller's additions and
        // removals once the adapter is notified.
        return layers.size();
    }

    // ViewHolder
    static class LayerViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView visibilityIcon,emojiImage;
        ProgressBar loadingBar;

        /**
         * All four child views are looked up once here and reused on every bind of this holder.
         */
        public LayerViewHolder(@NonNull View itemView) {
            super(itemView);
            visibilityIcon = itemView.findViewById(R.id.iv_show_layer);
            emojiImage = itemView.findViewById(R.id.img_view_emoji);
            loadingBar = itemView.findViewById(R.id.pb_loading);
            titleText = itemView.findViewById(R.id.tv_emoji);
        }
    }
}
