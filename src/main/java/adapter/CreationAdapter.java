/*
 * Shows a list of creation items in a RecyclerView, each as an image row or, for ad items, a
 * native ad row. Selection is held twice, in per-position boolean arrays sized once at
 * construction and in hash sets of items. Tap handlers and the bulk methods change both, then call
 * notifyItemChanged so onBindViewHolder redraws the stroke and check icons from the arrays. The
 * tap handlers also show or hide the bottom bar and the select-all and unselect-all labels, which
 * are static views on FragmentMyCreation. Ad rows request a native ad on each bind, and only while
 * network, ad ids, config and consent all allow it.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentMyCreation;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import model.CreationItem;
import config.AdsConfig;
import callback.NativeAdCallback;
import network.NetworkUtils;
import consent.ConsentHelper;

public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by getSelectedItems to the path of the non-ad item that comes last in the selected set's
     * iteration order. HashSet order is unspecified, so this is not tied to tap order.
     */
    public static String lastSelectedPath = "";
    /**
     * Set to true by markAll and selectAll. While it is false, both tap handlers do nothing.
     */
    public boolean selectMode = false;
    List<CreationItem> creations = new ArrayList<>();
    Context context;
    CreationClickListener listener;
    /**
     * Indexed by adapter position and sized to the list at construction, so every position passed
     * in must stay below that size.
     */
    boolean[] selectedFlags;
    /**
     * Set only by markAll. On bind it decides whether the checkSelect icon shows.
     */
    boolean[] markedFlags;
    private int selectedCount = 0;
    /**
     * getSelectedCount and hasSelection read this set. Adding an item twice keeps one entry, as
     * judged by CreationItem's equals and hashCode.
     */
    private HashSet<CreationItem> selectedItems = new HashSet<>();
    private HashSet<CreationItem> markedItems = new HashSet<>();

    /**
     * Keeps the caller's list reference itself, so the flag arrays match only the list's size at
     * this moment.
     */
    public CreationAdapter(Context context, List<CreationItem> createdImages, CreationClickListener clickListener) {
        this.context = context;
        this.creations = createdImages;
        this.listener = clickListener;
        selectedFlags = new boolean[creations.size()];
        markedFlags = new boolean[creations.size()];
        Arrays.fill(selectedFlags, false);
        Arrays.fill(markedFlags, false);
    }

    /**
     * Does anything only in selectMode. The selection bar shows while at least one item is
     * selected. The all-selected header appears when every creation is selected; ad rows cannot
     * be tapped, so they are not counted.
     */
    private void onCheckSelectClicked(int position, View v) {
        if (selectMode) {
            toggleSelection(position);
            if (getSelectedCount() >= 1) {
                FragmentMyCreation.rlBottom.setVisibility(View.VISIBLE);
            } else {
                FragmentMyCreation.rlBottom.setVisibility(View.GONE);
            }
            // Counts only non-ad items on both sides. For example, with 5 creations of which 1 is
            // an ad, selecting the 4 others swaps the labels to unselect-all. Switching back is
            // done in toggleSelection when an item is deselected.
            if (selectedItems.stream().filter(item -> !item.isAd()).count() == creations.stream().filter(item -> !item.isAd()).count()) {
                FragmentMyCreation.tvUnSelectAll.setVisibility(View.VISIBLE);
                FragmentMyCreation.tvSelectAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the same steps as onCheckSelectClicked, but is wired to the check icon rather than the
     * checkSelect icon.
     */
    private void onCheckClicked(int position, View v) {
        if (selectMode) {
            toggleSelection(position);
            if (getSelectedCount() >= 1) {
                FragmentMyCreation.rlBottom.setVisibility(View.VISIBLE);
            } else {
                FragmentMyCreation.rlBottom.setVisibility(View.GONE);
            }
            if (selectedItems.stream().filter(item -> !item.isAd()).count() == creations.stream().filter(item -> !item.isAd()).count()) {
                FragmentMyCreation.tvUnSelectAll.setVisibility(View.VISIBLE);
                FragmentMyCreation.tvSelectAll.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Resets every selected flag and redraws each row so the stroke and check disappear.
     * markedFlags and selectMode are left as they are.
     */
    public void clearSelection() {
        for (int i = 0; i < creations.size(); i++) {
            selectedFlags[i] = false;
            selectedItems.clear();
            notifyItemChanged(i);
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns a new list built from the selected set, including any ad items. As a side effect it
     * updates lastSelectedPath from the non-ad entries.
     */
    public ArrayList<CreationItem> getSelectedItems() {
        ArrayList<CreationItem> itemsToRemove = new ArrayList<>(selectedItems);

        Iterator<CreationItem> iterator = itemsToRemove.iterator();
        while (iterator.hasNext()) {
            CreationItem item = iterator.next();
            if (!item.isAd()) {
                lastSelectedPath = item.getUri().getPath();
            }
        }
        return itemsToRemove;
    }

    /**
     * Ad items count here too, for example after selectAll.
     */
    public boolean hasSelection() {
        return !selectedItems.isEmpty();
    }

    @Override
    public int getItemCount() {
        return creations.size();
    }

    // 2: native ad row, 1: creation image
    @Override
    public int getItemViewType(int position) {
        // An ad item gets an ad row only when network, ad ids, config and consent all allow it.
        // Otherwise it falls back to type 1 and binds as an empty row.
        if (creations.get(position).isAd() && NetworkUtils.isNetworkAvailable(context) && CommonAdsApi.listIDAdsNative_my_creation.size() != 0 && AdsConfig.nativeMyCreation && ConsentHelper.getInstance().canRequestAds(context)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Marks every position, ad items included. selectMode is set inside the loop, so an empty list
     * leaves it unchanged.
     */
    public void markAll() {
        for (int i = 0; i < creations.size(); i++) {
            markedFlags[i] = true;
            markedItems.add(creations.get(i));
            notifyItemChanged(i);
            selectMode = true;
        }
    }

    /**
     * Adds ad items to the set as well. With 5 items of which 1 is an ad, getSelectedCount then
     * returns 5.
     */
    public void selectAll() {
        for (int i = 0; i < creations.size(); i++) {
            selectedFlags[i] = true;
            selectedItems.add(creations.get(i));
            notifyItemChanged(i);
            selectMode = true;
        }
    }


    /**
     * Flips the flag and keeps the set in step with it. Any deselection means not everything is
     * selected, so the labels go back to select-all. index must be below the flag array length.
     */
    public void toggleSelection(int index) {
        selectedFlags[index] = !selectedFlags[index];

        CreationItem item = creations.get(index);
        if (selectedFlags[index]) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
            FragmentMyCreation.tvUnSelectAll.setVisibility(View.GONE);
            FragmentMyCreation.tvSelectAll.setVisibility(View.VISIBLE);
        }
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Type 2 is returned only for ad items that pass every ad condition, so this holder is
        // always an AdViewHolder.
        if (getItemViewType(position) == 2) {
            try {
                // The conditions are checked again at bind time, since network or consent can
                // change between getItemViewType and this call.
                if (NetworkUtils.isNetworkAvailable(context) && CommonAdsApi.listIDAdsNative_my_creation.size() != 0 && AdsConfig.nativeMyCreation && ConsentHelper.getInstance().canRequestAds(context)) {
                    // The load is asynchronous. Both callbacks work on the holder captured here,
                    // which may have been recycled by the time they run.
                    com.ads.sapp.admob.AdsManager.getInstance().loadNativeAd(context, CommonAdsApi.listIDAdsNative_my_creation, new NativeAdCallback() {
                        @Override
                        public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                            ((AdViewHolder) holder).adContainer.removeAllViews();
                        }

                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                            // A no-argument Handler posts to the current thread's looper, here the
                            // UI thread that binds rows. The row is filled about 200 ms after the
                            // ad loads.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The ad layout is inflated with no parent, then added in
                                    // place of any earlier child of the container.
                                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.layout_native_my_creation, null);
                                    ((AdViewHolder) holder).adContainer.removeAllViews();
                                    ((AdViewHolder) holder).adContainer.addView(adView);
                                    com.ads.sapp.admob.AdsManager.getInstance().populateNativeAdView(unifiedNativeAd, adView);
                                    ConsentHelper.showConsentTag(adView, "OT");

                                }
                            }, 200);
                        }
                    });
                } else {
                    ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while requesting the ad leaves the container empty instead of
                // stopping the bind.
                e.printStackTrace();
                ((AdViewHolder) holder).adContainer.removeAllViews();
            }
        } else {
            // Type 1 covers creation items and ad items that failed the ad conditions.
            CreationItem item = creations.get(position);

            if (!item.isAd()) {
                if (selectedFlags[position]) {
                    float strokeDp = 2.0f;
                    // Converts the 2 dp stroke to pixels for the screen density. For example, at
                    // density 3.0 it becomes 6 px.
                    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeDp, context.getResources().getDisplayMetrics());
                    ((CreationViewHolder) holder).card.setStrokeWidth((int) px);
                    ((CreationViewHolder) holder).card.setStrokeColor(Color.parseColor("#EDBD9B"));
                    ((CreationViewHolder) holder).check.setVisibility(View.VISIBLE);
                    selectedCount++;
                } else {
                    ((CreationViewHolder) holder).card.setStrokeWidth(0);
                    ((CreationViewHolder) holder).card.setStrokeColor(null);
                    ((CreationViewHolder) holder).check.setVisibility(View.GONE);
                    selectedCount--;
                }

                // Marked state only shows or hides the checkSelect icon and is independent of the
                // selection stroke.
                if (markedFlags[position]) {
                    ((CreationViewHolder) holder).checkSelect.setVisibility(View.VISIBLE);
                    selectedCount++;
                } else {
                    ((CreationViewHolder) holder).checkSelect.setVisibility(View.GONE);
                    selectedCount--;
                }

                // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image
                // loads.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(item.getUri())
                        .thumbnail(0.1f);

                requestBuilder.centerCrop()
                        .dontAnimate()
                        .placeholder(com.jalrilio.emojimaker.sticker.emojicreator.R.drawable.imgpsh_fullsize_anim)
                        .error(com.jalrilio.emojimaker.sticker.emojicreator.R.drawable.imgpsh_fullsize_anim)
                        .into(((CreationViewHolder) holder).image);

                // The position is captured at bind time and passed to the fragment's listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });

                ((CreationViewHolder) holder).checkSelect.setOnClickListener(v -> onCheckSelectClicked(position, v));
                ((CreationViewHolder) holder).check.setOnClickListener(v -> onCheckClicked(position, v));

            } else {
                // An ad item that fell back to this row type may get a recycled creation row: it
                // is emptied, so it shows and answers nothing.
                Glide.with(context).clear(((CreationViewHolder) holder).image);
                ((CreationViewHolder) holder).image.setImageDrawable(null);
                ((CreationViewHolder) holder).card.setStrokeWidth(0);
                ((CreationViewHolder) holder).check.setVisibility(View.GONE);
                ((CreationViewHolder) holder).checkSelect.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            }
        }

    }


    /**
     * viewType 1 gets the creation layout, and any other value gets the ad layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == 1) {
            holder = new CreationViewHolder(layoutInflater.inflate(R.layout.item_my_creation1, parent, false));
        } else {
            holder = new AdViewHolder(layoutInflater.inflate(R.layout.item_ads, parent, false));
        }
        return holder;
    }

    /**
     * Implemented by the list's owner to react to a tap on a creation row.
     */
    public interface CreationClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the image, the two check icons and the card whose stroke marks selection.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView check;
        ImageView checkSelect;
        MaterialCardView card;

        public CreationViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.itemImg);
            check = view.findViewById(R.id.check);
            checkSelect = view.findViewById(R.id.check_select);
            card = view.findViewById(R.id.cv_image);

        }
    }

    /**
     * adContainer is the RelativeLayout that the inflated native ad view is placed into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            adContainer = itemView.findViewById(R.id.nativeLang);
        }
    }
}
