/*
 * Builds a text picture: an EditText added at runtime into ln_text_center, over a background image
 * from the assets folder backgroundcolor, with icon stickers placed on rl_background. Five
 * horizontal pick lists (font, text colour, shadow colour, background and icon) each store the
 * chosen position in the default SharedPreferences under their own key and apply it at once, and
 * applyPreferences replays those keys when the screen opens. Bold, italic, underline and alignment
 * are kept in fields and reach the text only through applyStyle. Saving draws rl_view to a bitmap,
 * writes it with FileHelper and opens ResultActivityText, whose result decides whether this screen
 * closes or starts over.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AdsManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.stickerviewclass.ImageStickerView;
import com.jalrilio.emojimaker.sticker.emojicreator.stickerviewclass.StickerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.CreateTextBinding;
import app.emoji.util.AnalyticsHelper;
import app.emoji.util.FileHelper;
import base.BaseActivity;
import config.AdsConfig;
import network.NetworkUtils;

/**
 * The text editor (Home > Create text): the picture in rl_view is the user's text over a
 * background, with optional icons. It starts from the preferences FragmentHome writes; save
 * renders rl_view to a PNG under Downloads/Emoji Maker and opens ResultActivityText.
 */
public class CreateTextActivity extends BaseActivity<CreateTextBinding> {

    static final String ASSET_PREFIX = "file:///android_asset/";
    static final String BG_FOLDER = "backgroundcolor";
    /** Text and shadow colours of rcy_color and rcy_color_shadow; a stored -1 means none chosen. */
    static final int[] COLORS = {Color.BLACK, Color.WHITE, 0xFFE53935, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E};
    /** System font families of rcy_font; no font files are needed. */
    static final String[] FONTS = {"sans-serif", "serif", "monospace", "sans-serif-condensed",
            "sans-serif-light", "sans-serif-medium", "casual", "cursive", "serif-monospace"};
    /**
     * The position picked in rcy_text_icon indexes this array and also becomes the sticker's owner
     * id, so position 2 gives "icon2".
     */
    static final int[] ICONS = {R.drawable.ic_ct_icon1, R.drawable.ic_ct_icon2,
            R.drawable.ic_ct_icon3, R.drawable.ic_ct_icon4, R.drawable.ic_ct_icon5};
    /**
     * The seek bar is offset by this minimum, so progress 0 means 10 sp and progress 20 means 30
     * sp, the starting size.
     */
    static final int MIN_TEXT_SIZE = 10;

    SharedPreferences prefs;
    EditText editText;
    boolean bold;
    boolean italic;
    boolean underline;
    /** 0 left, 1 center, 2 right, 3 justified and centred. */
    int alignment = 1;
    /**
     * -1 means no font has been chosen, and applyStyle then uses Typeface.DEFAULT.
     */
    int fontIndex = -1;
    /**
     * Holds the sorted file names of the background assets. It stays empty when the folder cannot
     * be listed, which leaves rcy_bg with no rows.
     */
    String[] backgrounds = new String[0];
    /**
     * The stickers now on the picture, kept so that renderPicture can hide their controls and a
     * reset can remove them. A sticker's delete callback drops it from this list.
     */
    final List<StickerView> stickers = new ArrayList<>();

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onResultClosed);

    @Override
    public CreateTextBinding inflateBinding() {
        return CreateTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        AnalyticsHelper.logEvent(this, "create_text_view");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The text field is created in code with no background and a hidden cursor. It is added at
        // full width of its parent and wraps its own height.
        editText = new EditText(this);
        editText.setBackground(null);
        editText.setHint(R.string.text_hint);
        editText.setCursorVisible(false);
        binding.lnTextCenter.addView(editText, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.toolbar.title.setText(R.string.create_text_title);
        binding.toolbar.back.setOnClickListener(v -> onBackPressed());
        binding.toolbar.save.setOnClickListener(v -> saveImage());
        binding.igKeyboard.setOnClickListener(v -> showKeyboard(true));
        binding.imgTextOk.setOnClickListener(v -> showKeyboard(false));
        binding.chooseText.setOnClickListener(v -> showFontPanel(false));
        binding.chooseFont.setOnClickListener(v -> showFontPanel(true));
        binding.tvBold.setOnClickListener(v -> { bold = !bold; applyStyle(); });
        binding.tvItalic.setOnClickListener(v -> { italic = !italic; applyStyle(); });
        binding.tvUnderline.setOnClickListener(v -> { underline = !underline; applyStyle(); });
        CardView[] alignCards = {binding.cvLeft, binding.cvCenter, binding.cvRight, binding.cvJustCenter};
        for (int i = 0; i < alignCards.length; i++) {
            final int which = i;
            alignCards[i].setOnClickListener(v -> { alignment = which; applyStyle(); });
        }
        binding.seeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTextSize(progress + MIN_TEXT_SIZE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Progress 20 maps to 30 sp. The direct call below sets the size and the label even when
        // the progress did not change and the listener did not fire.
        binding.seeBar.setProgress(30 - MIN_TEXT_SIZE);
        setTextSize(30);

        // Backgrounds are listed and sorted before setupLists, because rcy_bg takes its row count
        // from backgrounds.length when its adapter is built.
        try {
            String[] names = getAssets().list(BG_FOLDER);
            if (names != null) {
                Arrays.sort(names);
                backgrounds = names;
            }
        } catch (IOException e) {
            Log.e("CreateText", "no backgrounds", e);
        }
        // The lists are built first and the stored choices are applied after them;
        // showFontPanel(false) then opens the screen on the text controls.
        setupLists();
        applyPreferences();
        showFontPanel(false);

        // The editor's banner needs network, its IDs and the banner_create_text switch.
        if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.listIDAdsBanner_create_text.isEmpty() && AdsConfig.bannerCreateText) {
            AdsManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner_create_text);
        } else {
            // Without a banner, its area is set to GONE so it takes no space.
            binding.rlBanner.setVisibility(View.GONE);
        }
    }

    private void setupLists() {
        // Each call passes a list, its row layout, its row count, the preference key for the
        // selected position, a binder that draws one row, and the action to run on a pick. Font
        // rows preview each family in its own typeface.
        setupList(binding.rcyFont, R.layout.item_ct_font, FONTS.length, "select_bg_create_text_font",
                (item, p) -> ((TextView) item.findViewById(R.id.tv_font)).setTypeface(Typeface.create(FONTS[p], Typeface.NORMAL)),
                p -> { fontIndex = p; applyStyle(); });
        setupList(binding.rcyColor, R.layout.item_ct_image, COLORS.length, "selected_position_color_create_text",
                (item, p) -> ((ImageView) item.findViewById(R.id.img_item)).setImageDrawable(new ColorDrawable(COLORS[p])),
                p -> editText.setTextColor(COLORS[p]));
        setupList(binding.rcyColorShadow, R.layout.item_ct_image, COLORS.length, "selected_position_color_create_text_shadow",
                (item, p) -> ((ImageView) item.findViewById(R.id.img_item)).setImageDrawable(new ColorDrawable(COLORS[p])),
                this::setShadow);
        // Background rows decode their asset bitmap each time they are bound. A pick stores the
        // full uri under select_bg_create_text, which applyPreferences reads back, besides the
        // position that setupList stores under select_background_text.
        setupList(binding.rcyBg, R.layout.item_ct_image, backgrounds.length, "select_background_text",
                (item, p) -> ((ImageView) item.findViewById(R.id.img_item)).setImageBitmap(decode(this, backgroundUri(p))),
                p -> {
                    prefs.edit().putString("select_bg_create_text", backgroundUri(p)).apply();
                    binding.imgBackground.setImageBitmap(decode(this, backgroundUri(p)));
                });
        // Each icon pick adds a new sticker. The stored position only makes applyPreferences add
        // that one icon the next time the screen opens.
        setupList(binding.rcyTextIcon, R.layout.item_ct_image, ICONS.length, "select_bg_icon_create_text",
                (item, p) -> ((ImageView) item.findViewById(R.id.img_item)).setImageResource(ICONS[p]),
                this::addIcon);
    }

    private void setupList(RecyclerView list, int layout, int count, String key, PickAdapter.Binder binder, PickAdapter.Pick pick) {
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with the stored position marked, or nothing marked for -1. Each pick
        // stores the new position before running the list's action, so the key and the visible
        // mark agree.
        list.setAdapter(new PickAdapter(layout, count, prefs.getInt(key, -1), binder, p -> {
            prefs.edit().putInt(key, p).apply();
            pick.onPick(p);
        }));
    }

    /** Applies what FragmentHome (or an earlier visit) stored; -1 keeps the default. */
    private void applyPreferences() {
        // Stored positions are range-checked because they may exceed the array: a stored colour
        // index of 12 with 12 colours becomes -1, and the text stays black.
        fontIndex = validIndex(prefs.getInt("select_bg_create_text_font", -1), FONTS.length);
        int color = validIndex(prefs.getInt("selected_position_color_create_text", -1), COLORS.length);
        editText.setTextColor(color < 0 ? Color.BLACK : COLORS[color]);
        setShadow(validIndex(prefs.getInt("selected_position_color_create_text_shadow", -1), COLORS.length));
        // Without a stored background, icon1.png from the backgrounds folder is shown.
        String bg = prefs.getString("select_bg_create_text", ASSET_PREFIX + BG_FOLDER + "/icon1.png");
        binding.imgBackground.setImageBitmap(decode(this, bg));
        // Only the one stored icon is restored, however many icons were added on earlier visits.
        int icon = validIndex(prefs.getInt("select_bg_icon_create_text", -1), ICONS.length);
        if (icon >= 0) {
            addIcon(icon);
        }
        // applyStyle runs last, so the font index read above reaches the text.
        applyStyle();
    }

    /**
     * validIndex(4, 5) returns 4 and validIndex(5, 5) returns -1; negative input also gives -1.
     */
    private static int validIndex(int index, int size) {
        return index >= 0 && index < size ? index : -1;
    }

    /**
     * The position indexes the sorted names, so it matches the row order shown in rcy_bg.
     */
    private String backgroundUri(int position) {
        return ASSET_PREFIX + BG_FOLDER + "/" + backgrounds[position];
    }

    /** Reads a file:///android_asset/ uri or a file path; null when it cannot be read. */
    static Bitmap decode(Context context, String uri) {
        if (uri == null) {
            return null;
        }
        // Asset uris are opened through the AssetManager, and an IOException yields null, so a
        // missing asset leaves the image view without a bitmap.
        if (uri.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(uri.substring(ASSET_PREFIX.length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(uri.replace("file://", ""));
    }

    /**
     * A negative index clears the shadow with radius 0. Otherwise the shadow has radius 6 and
     * offset 4, 4 in the chosen colour.
     */
    private void setShadow(int index) {
        if (index < 0) {
            editText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        } else {
            editText.setShadowLayer(6, 4, 4, COLORS[index]);
        }
    }

    private void setTextSize(int size) {
        // The size is in sp, so it follows the user's font scale; the label shows the same number
        // through a format string.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        binding.fontSize.setText(getString(R.string.text_size_value, size));
    }

    /** Font, bold, italic, underline and alignment to the text, and their state to the cards. */
    void applyStyle() {
        // The style bits are combined, so bold and italic both on give BOLD | ITALIC on the chosen
        // or default family.
        Typeface base = fontIndex < 0 ? Typeface.DEFAULT : Typeface.create(FONTS[fontIndex], Typeface.NORMAL);
        editText.setTypeface(base, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
        int flags = editText.getPaintFlags();
        // Underline is toggled through the paint flag without touching the other paint flags.
        editText.setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
        // Indexed by alignment, so 1 and 3 both centre. Case 3 also turns on inter-word
        // justification on Android O and later, and is only centred on older versions.
        int[] gravities = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END, Gravity.CENTER_HORIZONTAL};
        editText.setGravity(gravities[alignment] | Gravity.CENTER_VERTICAL);
        // setJustificationMode exists from API 26 (Android O) only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setJustificationMode(alignment == 3 ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
        mark(binding.tvBold, bold);
        mark(binding.tvItalic, italic);
        mark(binding.tvUnderline, underline);
        CardView[] alignCards = {binding.cvLeft, binding.cvCenter, binding.cvRight, binding.cvJustCenter};
        for (int i = 0; i < alignCards.length; i++) {
            mark(alignCards[i], i == alignment);
        }
    }

    /**
     * The chosen state shows orange and the rest grey, so the same call both marks and clears.
     */
    private static void mark(CardView card, boolean on) {
        card.setCardBackgroundColor(on ? 0xFFFF8A00 : 0xFFE0E0E0);
    }

    /**
     * true shows only the font list and hides the four text-control rows, false does the reverse;
     * the inactive tab dims to 40% alpha.
     */
    private void showFontPanel(boolean font) {
        binding.rcyFont.setVisibility(font ? View.VISIBLE : View.GONE);
        int textVisibility = font ? View.GONE : View.VISIBLE;
        binding.rlTextControl.setVisibility(textVisibility);
        binding.rlFontSize.setVisibility(textVisibility);
        binding.rlColorText.setVisibility(textVisibility);
        binding.rlColorTextShadow.setVisibility(textVisibility);
        binding.chooseFont.setAlpha(font ? 1f : 0.4f);
        binding.chooseText.setAlpha(font ? 0.4f : 1f);
    }

    /** true: the text takes focus and the keyboard opens; false: the text is confirmed. */
    void showKeyboard(boolean show) {
        // Opening puts the cursor at the end of the text before asking for the keyboard. Closing
        // hides the keyboard through the text's window token before focus is dropped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setCursorVisible(show);
        if (show) {
            editText.requestFocus();
            editText.setSelection(editText.length());
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    /**
     * Each call adds a separate sticker. A touch brings it above its siblings, and a delete drops
     * it from stickers so later renders and resets skip it.
     */
    void addIcon(int position) {
        ImageStickerView sticker = new ImageStickerView(this, new StickerView.Callback() {
            @Override
            public void onTouched(StickerView stickerView) {
                stickerView.bringToFront();
            }

            @Override
            public void onDeleted(StickerView stickerView) {
                stickers.remove(stickerView);
            }
        });
        sticker.setImageResource(ICONS[position]);
        sticker.setOwnerId("icon" + position);
        // 80 dp in pixels: density 2.0 gives 160 px. The sticker is placed in the top-start corner
        // of rl_background.
        int size = Math.round(80 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        binding.rlBackground.addView(sticker, params);
        stickers.add(sticker);
    }

    /** Draws rl_view as the user sees it, without cursor, hint and sticker controls. */
    Bitmap renderPicture() {
        // The keyboard closes and the cursor hides first, so neither is drawn into the picture.
        showKeyboard(false);
        CharSequence hint = editText.getHint();
        editText.setHint(null);
        for (StickerView sticker : stickers) {
            sticker.setControlItemsHidden(true);
        }
        View view = binding.rlView;
        // At least 1 by 1, since createBitmap throws on a zero width or height, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The hint and sticker controls come back after drawing, so the editor looks unchanged.
        editText.setHint(hint);
        for (StickerView sticker : stickers) {
            sticker.setControlItemsHidden(false);
        }
        return bitmap;
    }

    /** Writes the picture under Downloads/Emoji Maker, registers it and opens the result. */
    void saveImage() {
        AnalyticsHelper.logEvent(this, "create_text_save_click");
        Bitmap bitmap = renderPicture();
        File file;
        try {
            // The file name is "text_" plus the current time in milliseconds. On failure a toast
            // shows and the screen stays open.
            file = new FileHelper(this).savePicture(bitmap, "text_");
        } catch (IOException e) {
            Log.e("CreateText", "save failed", e);
            Toast.makeText(this, R.string.text_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ResultActivityText.class);
        // The result screen receives the absolute path under "uri_path" and a tag under "log".
        intent.putExtra("uri_path", file.getAbsolutePath());
        intent.putExtra("log", "log_text");
        resultLauncher.launch(intent);
    }

    /** RESULT_FIRST_USER: the user went on to Create emoji; RESULT_CANCELED: "create new" clears the text and icons. */
    private void onResultClosed(ActivityResult result) {
        // RESULT_FIRST_USER is passed on to this screen's caller as RESULT_OK and closes the
        // editor. RESULT_CANCELED only clears the text and stickers, so font, colours and
        // background stay.
        if (result.getResultCode() == RESULT_FIRST_USER) {
            setResult(RESULT_OK);
            finish();
        } else if (result.getResultCode() == RESULT_CANCELED) {
            editText.setText("");
            // The loop runs over a copy, so it is unaffected if a removal changes stickers through
            // onDeleted.
            for (StickerView sticker : new ArrayList<>(stickers)) {
                sticker.remove();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    /** One horizontal pick list: marks the chosen row and reports it. */
    static class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface Binder {
            void bind(View item, int position);
        }

        interface Pick {
            void onPick(int position);
        }

        final int layout;
        final int count;
        final Binder binder;
        final Pick pick;
        /**
         * The marked row; -1 marks none.
         */
        int selected;

        PickAdapter(int layout, int count, int selected, Binder binder, Pick pick) {
            this.layout = layout;
            this.count = count;
            this.selected = selected;
            this.binder = binder;
            this.pick = pick;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            binder.bind(holder.itemView, position);
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not the one bound earlier. The old
                // row is refreshed to unmark it, which is skipped when it was -1.
                int p = holder.getAdapterPosition();
                int old = selected;
                selected = p;
                if (old >= 0) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(p);
                pick.onPick(p);
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
