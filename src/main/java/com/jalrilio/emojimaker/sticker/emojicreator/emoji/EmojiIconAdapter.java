/*
 * Shows a list of Emoji items in a RecyclerView. Each cell gets a selection background, a star
 * badge and an image that Glide loads from the item's image URL. A tap goes through handleClick:
 * starred items go to the toggle listener and all others go to the click listener. That cell is
 * then re-bound, so whatever the listener changed in the item's selected or starred flags is
 * drawn. The adapter reads the caller's list directly, so the caller and the adapter share the
 * list and the items in it.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import model.Emoji;

import java.util.List;

public class EmojiIconAdapter extends RecyclerView.Adapter<EmojiIconAdapter.IconViewHolder> {
    /**
     * Holds the reference passed to the constructor, so changes the caller makes to this list show
     * up after the next notify call.
     */
    List<Emoji> items;
    Context context;
    private OnItemClickListener itemClickListener;
    private OnItemToggleListener toggleListener;
    /**
     * Neither listener is null-checked in handleClick, so a null listener fails on the first tap
     * routed to it.
     */
    public EmojiIconAdapter(Context context, List<Emoji> items,OnItemClickListener itemClickListener,OnItemToggleListener toggleListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.toggleListener = toggleListener;
    }
    public interface OnItemClickListener {
        void onItemClick(Emoji item, int index);
    }
    public interface OnItemToggleListener {
        void onItemToggle(Emoji item, int index);
    }
    /**
     * index is the position captured when the cell was bound. notifyItemChanged(index) re-runs
     * onBindViewHolder for that single position, which redraws the background and star from the
     * item's current flags after the listener has acted.
     */
    private void handleClick(Emoji item, int index, View v) {
        if(item.isStarred()){
            toggleListener.onItemToggle(item, index);
        }else {
            itemClickListener.onItemClick(item, index);
        }

        notifyItemChanged(index);
    }
    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        Emoji item = items.get(position);
        if (item.isSelected()) {
            holder.binding.rlIcon.setBackground( ContextCompat.getDrawable(context, R.drawable.bg_image_selected));

        } else {

            // Holders are recycled, so the background must be cleared explicitly; otherwise a cell
            // reused from a selected item keeps the highlight.
            holder.binding.rlIcon.setBackground(null);

        }
        if(item.isStarred()){
            holder.binding.star.setVisibility(View.VISIBLE);
        }else {
            // The badge is reset for the same recycling reason as the background.
            holder.binding.star.setVisibility(View.GONE);
        }
        // The spinner is shown on every bind and hidden once the load succeeds or fails.
        holder.binding.pbIcon.setVisibility(View.VISIBLE);
        Glide.with(context).load(item.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.binding.pbIcon.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal handling, so the target
                        // still receives the error drawable or the loaded image.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.binding.pbIcon.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.binding.imageIcon);
        // The listener is replaced on every bind, so a recycled holder never reports its previous
        // item.
        holder.itemView.setOnClickListener(v->handleClick(item,position,v));
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        private final IconItemBinding binding;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            // View binding looks up the child views once per holder instead of on every bind.
            binding = IconItemBinding.bind(itemView);
        }
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_icon, parent, false);
        return new IconViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }

}
