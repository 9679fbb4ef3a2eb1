/*
 * Shows one row per EmojiCategory with its icon, and for each category whose isSelected() is true
 * it adds a highlighted background and shows the name. A tap passes the category and its current
 * adapter index to the listener. The adapter never changes selection flags itself, so the caller
 * must update them and notify the adapter before the highlight moves.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CategoryItemBinding;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import model.EmojiCategory;

import java.util.List;

/**
 * Adapter hiển thị danh sách category emoji
 */
public class EmojiCategoryAdapter extends RecyclerView.Adapter<EmojiCategoryAdapter.CategoryViewHolder> {

    private Context context;
    private List<EmojiCategory> categories;
    private OnCategoryClickListener listener;

    /**
     * Called on each tap of a row with the category object and its index in the list held by this
     * adapter.
     */
    interface OnCategoryClickListener {
        void onCategoryClick(EmojiCategory category, int categoryIndex);
    }

    public EmojiCategoryAdapter(Context context, List<EmojiCategory> categories,
                                OnCategoryClickListener listener) {
        this.context = context;
        // Keeps a reference to the caller's list. getItemCount and click lookups read it live, so
        // changes to it need a notify call.
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryItemBinding binding = CategoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        EmojiCategory category = categories.get(position);
        holder.binding.imgCategory.setImageResource(category.getIconRes());
        // Highlight category được chọn
        if (category.isSelected()) {
            // Both branches set the item background, the icon background and the name visibility
            // because view holders are recycled. Leaving one out would carry a previous row's look
            // onto this one.
            holder.itemView.setBackgroundResource(R.drawable.ic_bg_category_selected);
            holder.binding.imgCategory.setBackground(null);
            holder.binding.tvNameCategory.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackground(null);
            holder.binding.imgCategory.setBackgroundResource(R.drawable.ic_bg_emoji);
            holder.binding.tvNameCategory.setVisibility(View.GONE);

        }
        holder.binding.tvNameCategory.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Click listener cho icon category
            binding.getRoot().setOnClickListener(v -> {
                // getAdapterPosition gives the position at the time of the click, not at bind
                // time. It returns NO_POSITION while the item is being removed or changes are
                // pending, and such taps are dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onCategoryClick(categories.get(position), position);
                }
            });
        }
    }
}
