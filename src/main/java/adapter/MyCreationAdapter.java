/*
 * Shows image URIs in a RecyclerView grid, loading each into its row with Glide and reporting taps
 * by position to a listener. A per-position flag array sized at construction can paint a row's
 * background gray when the flag is set.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyCreationViewHolder> {

    /**
     * Replaced by the caller's list in the constructor, so the adapter shows that list directly.
     */
    List<Uri> uris = new ArrayList<>();
    Context context;
    MyCreationClickListener listener;
    /**
     * Indexed by adapter position and sized to the list at construction, so positions must stay
     * below that size.
     */
    boolean[] selectedFlags;
    private boolean selecting = false;
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * Keeps the caller's list and creates all flags as false.
     */
    public MyCreationAdapter(Context context, List<Uri> list, MyCreationClickListener clickListener) {
        this.context = context;
        uris = list;
        listener = clickListener;
        selectedFlags = new boolean[uris.size()];
        Arrays.fill(selectedFlags, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCreationViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Uri imageUri = uris.get(position);

        // The URI is passed to Glide as a string. A tenth-size thumbnail shows first, and the same
        // placeholder drawable appears while loading and on error.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(imageUri.toString())
                .thumbnail(0.1f);

        requestBuilder.centerCrop()
                .dontAnimate()
                .placeholder(com.jalrilio.emojimaker.sticker.emojicreator.R.drawable.imgpsh_fullsize_anim)
                .error(com.jalrilio.emojimaker.sticker.emojicreator.R.drawable.imgpsh_fullsize_anim)
                .into(holder.image);

        // Only the set state paints the background, and nothing here clears it again.
        if (selectedFlags[position]) {
            holder.itemView.setBackgroundColor(Color.GRAY);
        }

        // The position is captured at bind time and handed to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }


    @NonNull
    @Override
    public MyCreationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_creation, parent, false);
        MyCreationViewHolder viewHolder = new MyCreationViewHolder(view);

        return viewHolder;
    }


    @Override
    public int getItemCount() {
        return uris.size();
    }


    /**
     * Holds only the image view that Glide loads into.
     */
    public class MyCreationViewHolder extends RecyclerView.ViewHolder {

        ImageView image;


        public MyCreationViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.itemImg);

        }
    }

    /**
     * Implemented by the owner to handle a tap on the row at a given position.
     */
    public interface MyCreationClickListener {
        void onItemClick(int position);
    }
}
