/*
 * Builds an emoji picture from layered parts on one editor screen. setupViews fills the category
 * lists, wires a category strip to a pager of part grids, and sends a tapped part through
 * selectEmoji onto the sticker canvas. After every canvas change, refreshEmoji marks which parts
 * are on the canvas by comparing sticker image paths with part paths, then redraws the grids and
 * the layer list. The background can come from shipped thumbnails, the gallery screen, the camera
 * or a colour picker. Saving renders the canvas area, writes it, and opens the result screen
 * through resultLauncher, whose callback either clears the canvas or sets a picked background.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ads.sapp.admob.AdsManager;
import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.LoadImageScreenBGActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ResultActivityEmoji;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.WelcomeBackActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker.StickerEventHandler;
import com.jalrilio.emojimaker.sticker.emojicreator.database.EmojiDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.ActivityEmojiBinding;
import app.emoji.util.EmojiPrefs;
import app.emoji.util.FileHelper;
import base.BaseActivity;
import colorpicker.ColorPickerDialogBuilder;
import config.AdsConfig;
import consent.ConsentHelper;
import dao.EmojiDao;
import model.Emoji;
import model.EmojiCategory;
import network.NetworkUtils;
import z6.Sticker;

/**
 * The emoji editor. Parts come from the emoji database, which is filled on first use from the
 * folders under assets/emoji (one per category; a part whose file name holds "_ads" is starred).
 * A part put on the canvas becomes its category's one layer. The picture (background and visible
 * layers) is saved as a PNG under Downloads/Emoji Maker and shown by ResultActivityEmoji.
 */
public class EmojiActivity extends BaseActivity<ActivityEmojiBinding> {

    /**
     * Part paths stored in the database keep this prefix, so refreshEmoji compares full strings,
     * and loadAssetBitmap strips the prefix again to get the path relative to the assets root.
     */
    static final String ASSET_URI = "file:///android_asset/";
    static final String PARTS_DIR = "emoji";
    static final String BACKGROUND_DIR = "backgroundcolor";
    /** Category folders in tab order, with their tab names and icons. */
    static final String[] CATEGORIES = {"face", "eyes", "mouth", "hair"};
    /**
     * Read by the same index as CATEGORIES and CATEGORY_ICONS in loadCategories, so a new category
     * needs an entry in all three arrays, in the same order.
     */
    private static final int[] CATEGORY_NAMES = {R.string.emoji_category_face, R.string.emoji_category_eyes,
            R.string.emoji_category_mouth, R.string.emoji_category_hair};
    private static final int[] CATEGORY_ICONS = {R.drawable.ic_category_face, R.drawable.ic_category_eyes,
            R.drawable.ic_category_mouth, R.drawable.ic_category_hair};

    /** The editor's background image; the gallery screen sets it directly. */
    public static ImageView backgroundImageView;

    /**
     * One list instance is shared by the category strip and the pager adapter, so loadCategories
     * refills it in place and setSelected changes show after a notify.
     */
    final List<EmojiCategory> categories = new ArrayList<>();
    EmojiCategoryAdapter categoryAdapter;
    EmojiGroupAdapter groupAdapter;
    LayerAdapter layerAdapter;
    SharedPreferences preferences;
    /**
     * True from onRestart until handleResume shows the welcome-back screen or a result callback
     * clears it.
     */
    boolean needWelcomeBack = false;
    /** The last saved picture, while its result screen may answer "create new". */
    String savedPath;

    /**
     * Shared by the welcome-back, gallery and result screens; onScreenResult tells their answers
     * apart by result code, returned data and savedPath.
     */
    final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onScreenResult);
    final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);
    /**
     * A denied permission does nothing; the camera opens only when permission is granted.
     */
    final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    openCamera();
                }
            });

    @Override
    public ActivityEmojiBinding inflateBinding() {
        return ActivityEmojiBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        backgroundImageView = binding.imgBackground;
        preferences = EmojiPrefs.prefs(this);
        binding.toolbar.title.setText(R.string.emoji_title);
        binding.toolbar.back.setOnClickListener(v -> onBackPressed());
        binding.toolbar.save.setVisibility(View.VISIBLE);
        binding.toolbar.save.setOnClickListener(v -> saveEmoji());

        // Runs before the adapters are built, so the first tab is already marked selected,
        // matching page 0 of the pager.
        loadCategories();
        categoryAdapter = new EmojiCategoryAdapter(this, categories, (category, index) -> binding.viewPager.setCurrentItem(index));
        binding.rcyCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rcyCategory.setAdapter(categoryAdapter);
        groupAdapter = new EmojiGroupAdapter(this, categories, this::onEmojiClick, this::onStarredEmojiClick);
        binding.viewPager.setAdapter(groupAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                // Exactly one category, the one at the page's index, stays selected; the strip
                // redraws in full because any tab may have changed.
                for (int i = 0; i < categories.size(); i++) {
                    categories.get(i).setSelected(i == position);
                }
                categoryAdapter.notifyDataSetChanged();
                // Keeps the selected tab on screen when the page is changed by swiping.
                binding.rcyCategory.scrollToPosition(position);
            }
        });

        binding.stickerView.setHandleListener(new StickerEventHandler());
        // Any sticker operation reported by the canvas opens the layer panel.
        binding.stickerView.setOnStickerOperationListener(sticker -> showLayers(true));
        layerAdapter = new LayerAdapter(this, binding.stickerView, binding.stickerView.getStickers(),
                (layer, position) -> binding.stickerView.setCurrentSticker(layer));
        binding.rcyLayer.setLayoutManager(new LinearLayoutManager(this));
        binding.rcyLayer.setAdapter(layerAdapter);
        binding.imgLayer.setOnClickListener(v -> showLayers(binding.rlViewLayer.getVisibility() != View.VISIBLE));
        binding.flipHozi.setOnClickListener(v -> binding.stickerView.flipCurrentSticker(true));
        binding.flipVertical.setOnClickListener(v -> binding.stickerView.flipCurrentSticker(false));
        // Each canvas change is followed by refreshEmoji, so the part marks and the layer list
        // match the canvas again.
        binding.imgUndo.setOnClickListener(v -> {
            binding.stickerView.undo();
            refreshEmoji(this);
        });
        binding.imgDeleteLayer.setOnClickListener(v -> {
            binding.stickerView.removeCurrentSticker();
            refreshEmoji(this);
        });

        binding.rcyBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The thumbnails are listed once, in sorted file-name order; an unreadable folder gives an
        // empty strip.
        binding.rcyBackground.setAdapter(new BackgroundAdapter(listAssets(BACKGROUND_DIR)));
        binding.add.setOnClickListener(v -> binding.linFab.setVisibility(
                binding.linFab.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.album.setOnClickListener(v -> {
            binding.linFab.setVisibility(View.GONE);
            resultLauncher.launch(new Intent(this, LoadImageScreenBGActivity.class));
        });
        binding.camera.setOnClickListener(v -> {
            binding.linFab.setVisibility(View.GONE);
            // With the permission already held the camera opens at once; otherwise the permission
            // launcher opens it after a grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        });
        binding.color.setOnClickListener(v -> {
            binding.linFab.setVisibility(View.GONE);
            showColorPicker();
        });

        loadAds();
        // The first refresh sets the part marks and the suggestion image from the canvas as it
        // stands at setup.
        refreshEmoji(this);
    }

    @Override
    public void handleResume() {
        // Set by onRestart; a result of a screen this editor opened clears it first.
        if (needWelcomeBack) {
            needWelcomeBack = false;
            resultLauncher.launch(new Intent(this, WelcomeBackActivity.class));
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(EmojiActivity.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        needWelcomeBack = true;
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the screen that opened the editor.
        setResult(RESULT_OK);
        finish();
    }

    /** The banner and the native ad, each behind the same gate as on the other screens. */
    private void loadAds() {
        // The banner needs a network, a non-empty id list and its config switch; otherwise its
        // container is hidden. The native ad needs the same, plus ad consent.
        if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.listIDAdsBanner_create_emoji.isEmpty() && AdsConfig.bannerCreateEmoji) {
            binding.banner.setVisibility(View.VISIBLE);
            AdsManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner_create_emoji);
        } else {
            binding.banner.setVisibility(View.GONE);
        }
        if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.native_edit_back.isEmpty() && AdsConfig.nativeEditBack
                && ConsentHelper.getInstance().canRequestAds(this)) {
            binding.rlBanner.setVisibility(View.VISIBLE);
            AdsManager.getInstance().loadNativeAd(this, CommonAdsApi.native_edit_back, new NativeAdLoadListener(this, binding.rlBanner));
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }
    }

    /** Fills the database from the asset folders on first use, then reads each category from it. */
    void loadCategories() {
        EmojiDao dao = EmojiDatabase.getInstance(this).emojiDao();
        if (dao.count() == 0) {
            List<Emoji> parts = new ArrayList<>();
            for (String category : CATEGORIES) {
                for (String name : listAssets(PARTS_DIR + "/" + category)) {
                    parts.add(new Emoji(ASSET_URI + PARTS_DIR + "/" + category + "/" + name, false, category, name.contains("_ads")));
                }
            }
            dao.insertAll(parts);
        }
        categories.clear();
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Each category's parts are read back by folder name, and its tab name and icon are
            // taken from the same index.
            categories.add(new EmojiCategory(getString(CATEGORY_NAMES[i]), CATEGORY_ICONS[i], dao.getByCategory(CATEGORIES[i])));
        }
        categories.get(0).setSelected(true);
    }

    List<String> listAssets(String dir) {
        try {
            // A null listing becomes an empty list, and names are sorted so the order does not
            // depend on what the asset manager returns. An IOException also yields an empty list.
            String[] names = getAssets().list(dir);
            List<String> list = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
            java.util.Collections.sort(list);
            return list;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    Bitmap loadAssetBitmap(String uri) {
        try (InputStream in = getAssets().open(uri.replace(ASSET_URI, ""))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // DENSITY_NONE keeps the bitmap from being rescaled for screen density, so the
                // drawable's size equals the image's pixel size.
                bitmap.setDensity(Bitmap.DENSITY_NONE);
            }
            return bitmap;
        } catch (IOException e) {
            Log.e("EmojiActivity", "part not readable: " + uri, e);
            // Callers treat null as no picture: selectEmoji leaves the canvas as it is, and an
            // ImageView given null shows nothing.
            return null;
        }
    }

    private void onEmojiClick(Emoji emoji, int position, int category) {
        selectEmoji(this, emoji, category, position);
        refreshEmoji(this);
    }

    /**
     * A starred part goes through the rewarded ad. Where no rewarded ad can be shown (offline, no
     * ad id, the switch off or no consent) the part is used at once, as the other ad gates go on
     * without their ad; it stays starred.
     */
    private void onStarredEmojiClick(Emoji emoji, int position, int category) {
        // The rewarded path runs only when the network, ad ids, switch and consent all allow it;
        // the listener receives the part, category and position.
        if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.listIDAdsInterRewarded_edit.isEmpty() && AdsConfig.rewardedEdit
                && ConsentHelper.getInstance().canRequestAds(this)) {
            AdsManager.getInstance().showRewardedAd(this, CommonAdsApi.listIDAdsInterRewarded_edit,
                    new RewardEarnedListener(this, emoji, category, position));
        } else {
            onEmojiClick(emoji, position, category);
        }
    }

    /** Puts the part on the canvas as its category's layer (replacing the previous one). */
    static void selectEmoji(EmojiActivity activity, Emoji emoji, int category, int index) {
        Bitmap bitmap = activity.loadAssetBitmap(emoji.getPath());
        // An unreadable part leaves the canvas unchanged; the failure is only logged.
        if (bitmap == null) {
            return;
        }
        activity.binding.stickerView.addOrReplaceSticker(
                new Sticker(new BitmapDrawable(activity.getResources(), bitmap), emoji.getPath(), emoji.getCategory()));
    }

    /** Marks the parts that are on the canvas and redraws the part pages and the layer list. */
    @SuppressLint("NotifyDataSetChanged")
    static void refreshEmoji(EmojiActivity activity) {
        // A part is marked when any sticker's image string equals its stored path; a part whose
        // path matches no sticker is unmarked. Each part is checked against every sticker.
        List<Sticker> stickers = activity.binding.stickerView.getStickers();
        for (EmojiCategory category : activity.categories) {
            for (Emoji emoji : category.getEmojis()) {
                boolean onCanvas = false;
                for (Sticker sticker : stickers) {
                    onCanvas |= sticker.getImage().equals(emoji.getPath());
                }
                emoji.setSelected(onCanvas);
            }
        }
        activity.groupAdapter.notifyDataSetChanged();
        // Any row selection is cleared before the list redraws, so no stale row stays highlighted
        // after the layers change.
        activity.layerAdapter.clearSelection();
        activity.layerAdapter.notifyDataSetChanged();
        // The suggestion image shows only while the canvas has no layers.
        activity.binding.ivSuggest.setVisibility(stickers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The part grid of the page on screen. */
    static EmojiIconAdapter getEmojiAdapter(EmojiActivity activity) {
        // ViewPager2 keeps its pages in a RecyclerView held as its first child. The current page's
        // holder is null when that page is not laid out, and then the method falls through to the
        // default at the end.
        RecyclerView pages = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(activity.binding.viewPager.getCurrentItem());
        if (holder instanceof EmojiGroupAdapter.GroupViewHolder) {
            RecyclerView.Adapter<?> adapter = ((EmojiGroupAdapter.GroupViewHolder) holder).recyclerView.getAdapter();
            if (adapter instanceof EmojiIconAdapter) {
                return (EmojiIconAdapter) adapter;
            }
        }
        // When no page grid is found, this returns an empty adapter with no-op listeners, so
        // callers get an adapter without a null check.
        return new EmojiIconAdapter(activity, new ArrayList<>(), (item, i) -> { }, (item, i) -> { });
    }

    private void showLayers(boolean show) {
        binding.rlViewLayer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showColorPicker() {
        // The dialog starts from the colour saved under "background_color" (white when none is
        // saved); only the OK listener receives the preferences.
        ColorPickerDialogBuilder.with(this)
                .setTitle(getString(R.string.emoji_choose_color))
                .initialColor(preferences.getInt("background_color", Color.WHITE))
                .setOnColorSelectedListener(new NoOpIntCallback(this))
                .setPositiveButton(getString(android.R.string.ok), new ColorPickerListener(this, preferences))
                .setNegativeButton(getString(android.R.string.cancel), new NoOpClickListener(this))
                .build()
                .show();
    }

    private void openCamera() {
        try {
            // An image-capture intent without an output location returns a small bitmap in the
            // "data" extra. When no app can take it, a toast is shown instead.
            cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.emoji_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void onCameraResult(ActivityResult result) {
        needWelcomeBack = false;
        Bundle extras = result.getData() == null ? null : result.getData().getExtras();
        // Only a successful result that carries a Bitmap under "data" changes the background; a
        // cancelled or empty result is ignored.
        if (result.getResultCode() == RESULT_OK && extras != null && extras.get("data") instanceof Bitmap) {
            binding.imgBackground.setImageBitmap((Bitmap) extras.get("data"));
        }
    }

    /**
     * "Create new" on the result screen answers RESULT_CANCELED: the editor starts a new picture.
     * The gallery answers the picked picture, which becomes the background.
     */
    private void onScreenResult(ActivityResult result) {
        needWelcomeBack = false;
        // This is treated as "create new" only while a saved picture is pending, so a cancelled
        // gallery screen with no earlier save falls through. Resetting clears the layers, the
        // background and savedPath, then refreshes the marks.
        if (result.getResultCode() == RESULT_CANCELED && result.getData() == null && savedPath != null) {
            savedPath = null;
            binding.stickerView.removeAllStickers();
            binding.imgBackground.setImageDrawable(null);
            refreshEmoji(this);
        } else if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            binding.imgBackground.setImageURI(result.getData().getData());
        }
    }

    /** The picture as saved: background and visible layers, without the selection frame. */
    Bitmap renderEmoji() {
        View area = binding.rlImage;
        // createBitmap rejects a zero width or height, so a canvas area that has not been laid out
        // gives a 1x1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, area.getWidth()), Math.max(1, area.getHeight()), Bitmap.Config.ARGB_8888);
        Sticker current = binding.stickerView.getCurrentSticker();
        // Clearing the current sticker while drawing keeps the selection frame out of the picture;
        // the previous selection, including none, is restored afterwards.
        binding.stickerView.setCurrentSticker(null);
        area.draw(new Canvas(bitmap));
        binding.stickerView.setCurrentSticker(current);
        return bitmap;
    }

    void saveEmoji() {
        File file;
        try {
            // On an IOException the error is logged and toasted, and the method returns without
            // opening the result screen or setting savedPath.
            file = new FileHelper(this).savePicture(renderEmoji(), "emoji_");
        } catch (IOException e) {
            Log.e("EmojiActivity", "save failed", e);
            Toast.makeText(this, R.string.emoji_save_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept so that onScreenResult can recognise "create new" from the result screen.
        savedPath = file.getAbsolutePath();
        Intent intent = new Intent(this, ResultActivityEmoji.class);
        intent.putExtra("uri_path", savedPath);
        resultLauncher.launch(intent);
    }

    /** The background pictures shipped in assets/backgroundcolor; a tap makes one the background. */
    class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> names;

        BackgroundAdapter(List<String> names) {
            this.names = names;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // For example, at density 2 a thumbnail is 96 px square with a 12 px margin on each
            // side (one eighth of the size).
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(EmojiActivity.this);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String uri = ASSET_URI + BACKGROUND_DIR + "/" + names.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setImageBitmap(loadAssetBitmap(uri));
            image.setContentDescription(names.get(position));
            // A tap decodes the asset again and makes it the background; a null decode clears the
            // background.
            image.setOnClickListener(v -> binding.imgBackground.setImageBitmap(loadAssetBitmap(uri)));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
