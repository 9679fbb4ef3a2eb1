/*
 * Shows each EmojiCategory as one row holding a nested RecyclerView of its emojis. Each bind
 * builds a fresh EmojiIconAdapter whose click and long-click callbacks carry the row's position as
 * the category index. The outer adapter forwards those callbacks to its own listeners and then
 * calls notifyItemChanged on that row, which rebinds it and replaces the inner adapter.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import model.Emoji;
import model.EmojiCategory;

import java.util.List;

public class EmojiGroupAdapter extends RecyclerView.Adapter<EmojiGroupAdapter.GroupViewHolder> {

    private Context context;
    private List<EmojiCategory> groups;
    /**
     * Holds the inner adapter built by the latest bind, whichever row that was. Each row keeps its
     * own instance through setAdapter.
     */
    private EmojiIconAdapter emojiAdapter;
    private OnEmojiClickListener clickListener;
    private OnEmojiLongClickListener longClickListener;

    /**
     * Listener parameters run emoji, then index within the category, then category index. The
     * private forwarding methods take the category first, so keep the order straight when changing
     * either.
     */
    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji, int position,int category);
    }

    public interface OnEmojiLongClickListener {
        void onEmojiLongClick(Emoji emoji, int position, int category);
    }

    public EmojiGroupAdapter(Context context, List<EmojiCategory> groups,
                             OnEmojiClickListener clickListener,
                             OnEmojiLongClickListener longClickListener) {
        this.context = context;
        this.groups = groups;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    private void onEmojiClick(int category, Emoji emoji, int position) {
        clickListener.onEmojiClick(emoji, position, category);
        // Rebinding runs onBindViewHolder for this row again, so the nested list is rebuilt with a
        // new adapter that reads getEmojis() afresh.
        notifyItemChanged(category);
    }

    private void onEmojiLongClick(int category, Emoji emoji, int position) {
        longClickListener.onEmojiLongClick(emoji, position, category);
        notifyItemChanged(category);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        List<Emoji> data = groups.get(position).getEmojis();
        try {
            emojiAdapter = new EmojiIconAdapter(context, data,
                    (emoji, index) -> onEmojiClick(position, emoji, index),
                    (emoji, index) -> onEmojiLongClick(position, emoji, index));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.recyclerView.setAdapter(emojiAdapter);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and the nested RecyclerView
        // is looked up once per holder.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rcy_emoji, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rcy_item);
        }
    }
}
