/*
 * Shows a list of image strings, one per row, each loaded by Glide into an image view with a
 * progress bar visible while it loads. A tap on a row passes that string and its bind-time
 * position to the listener. The adapter keeps no selection state and reads the caller's list
 * directly.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.util.List;

public class MixEmojiAdapter extends RecyclerView.Adapter<MixEmojiAdapter.MixViewHolder> {

    /**
     * Each entry is handed straight to Glide.load, so it can be any string model Glide accepts,
     * such as a URL.
     */
    private List<String> items;
    private Context context;
    private MixEmojiAdapter.OnMixItemClickListener listener;

    /**
     * The listener is not null-checked; a null listener fails on the first tap.
     */
    public MixEmojiAdapter(List<String> items, Context context, MixEmojiAdapter.OnMixItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }
    public interface OnMixItemClickListener {
        void onItemClick(String item, int index);
    }

    /**
     * Forwards the string and the position unchanged to the caller's listener.
     */
    private void onItemClick(String item,int position, View view) {
        listener.onItemClick(item,position);
    }
    @Override
    public void onBindViewHolder(@NonNull MixViewHolder holder, int position) {
        String item = items.get(position);
        // The spinner is shown on every bind and hidden once the load succeeds or fails.
        holder.loadingBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(item)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.loadingBar.setVisibility(View.GONE);
                        // Returning false leaves Glide's normal error or success handling on the
                        // target in place.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.loadingBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.image);
        // The item and position are captured at bind time, and the listener is replaced on each
        // bind so a recycled holder reports its new row.
        holder.itemView.setOnClickListener(v->onItemClick(item,position,v));
    }

    @NonNull
    @Override
    public MixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_mix, parent, false);
        return new MixViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MixViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ProgressBar loadingBar;
        public MixViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view lookups run once per holder and are reused on every bind.
            image = itemView.findViewById(R.id.imgView);
            loadingBar = itemView.findViewById(R.id.pb_loading);
        }
    }
}
