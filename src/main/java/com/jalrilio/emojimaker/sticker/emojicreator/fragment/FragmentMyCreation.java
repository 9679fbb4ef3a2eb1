/*
 * Shows the user's saved emoji images in a two-column grid, with native-ad placeholders mixed in
 * when ads are allowed. It acts on the adapter's current selection: share through the system
 * chooser, send to the Telegram sticker importer, build a WhatsApp sticker pack, or delete.
 * initData loads an interstitial, binds the static view fields and asks for storage permission.
 * onResume and a granted permission result rebuild the list through loadCreations, which replaces
 * the adapter each time. Some views sit in static fields so the delete helper classes can reset
 * the select toggles, and currentIndex is shared with DeleteFilesTask during timed deletion.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MyCreationBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ImageMyCreationScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.WhatsAppBasedCode.StickerPack;

import model.CreationItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import adapter.CreationAdapter;

import app.emoji.util.AnalyticsHelper;
import app.emoji.util.FileHelper;

import stickers.StickerPackManager;

import admanager.AdCallback;
import admanager.AdManager;

import config.AdsConfig;

import admodel.InterstitialAd;

import base.BaseFragment;

import network.NetworkUtils;

import consent.ConsentHelper;

public class FragmentMyCreation extends BaseFragment<MyCreationBinding> {
    public static TextView txtTitle;
    /**
     * Grid contents in display order, ad placeholders included. Positions passed to onItemClick
     * index into this list.
     */
    List<CreationItem> creations = new ArrayList<>();
    /**
     * A new adapter is created by every loadCreations call, so click handling and selection belong
     * to the most recent load.
     */
    CreationAdapter adapter;
    RecyclerView rcvListImg;
    public static TextView tvSelectAll;
    public static TextView tvUnSelectAll;
    public static LinearLayout rlBottom;
    /**
     * Set to true when a Telegram share starts. Nothing in this class resets it.
     */
    public static boolean sharing;

    /**
     * Cleared, then replaced by a fresh list on each load.
     */
    List<Uri> imageUris = new ArrayList<>();
    /**
     * Counter shared with DeleteFilesTask, which advances it once per tick and resets it to 0 when
     * done. onDeleteResult compares it with the selected count.
     */
    int currentIndex = 0;
    /**
     * Path of the last non-ad item in the most recent share, sticker or delete action.
     */
    String lastPath = "";
    /**
     * Null until a load succeeds and again after an ad is closed. loadInterstitialAd only requests
     * a new ad while this is null.
     */
    InterstitialAd interstitialAd;

    /**
     * Extra keys set on the sticker-pack intent sent to WhatsApp.
     */
    private final String stickerPackId = "sticker_pack_id";

    private final String stickerPackAuthority = "sticker_pack_authority";

    private final String stickerPackName = "sticker_pack_name";

    /**
     * AndroidX requires launchers to be registered before the fragment is started, so all three
     * are field initializers. shareLauncher serves the WhatsApp, Telegram and chooser paths.
     */
    ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onShareResult);

    /**
     * Receives the outcome of the system delete prompt started by requestDeleteScoped.
     */
    ActivityResultLauncher<IntentSenderRequest> deleteResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
            this::onDeleteResult
    );

    /**
     * Used for both EmojiActivity and the image detail screen. Every result only tracks the screen
     * again.
     */
    ActivityResultLauncher<Intent> openLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onEmojiResult);

    private StickerPack stickerPack;
    private Activity activity;
    private Context context;
    /**
     * Compared with endsWith, which is case sensitive, so each casing that should match is listed
     * separately.
     */
    String[] imageExtensions = new String[]{
            "jpg", "jpeg", "JPG", "JPEG", "png", "PNG"
    };

    /**
     * Sends the pack to WhatsApp's enable-sticker-pack action. The pack is identified by its
     * identifier and name, and the authority extra names this app's sticker content provider.
     */
    private void addStickerPackToWhatsApp(StickerPack stickerPack) {
        Log.d("CHECK_BUG", "addStickerPackToWhatsApp:stickerPack.identifier " + stickerPack.getIdentifier());

        AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());

        final Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(stickerPackId, stickerPack.getIdentifier());
        intent.putExtra(stickerPackAuthority, "com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.StickerContentProvider");
        intent.putExtra(stickerPackName, stickerPack.getName());
        try {
            // If no app handles the action, launch throws ActivityNotFoundException and the error
            // text is shown for 2 seconds instead.
            shareLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            binding.tvFail.setText(getString(R.string.error_adding_sticker_pack));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideWhatsappNoAppError, 2000);
        }
    }

    /**
     * Below API 33, both legacy storage permissions must be granted. From API 33 only
     * READ_MEDIA_IMAGES is checked.
     */
    private boolean hasStoragePermission() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }

    private static void dismissCloseDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissUnderstoodDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shown by addStickerPack when a pack has too few stickers. It is not cancelable, so only the
     * close icon or the button dismisses it.
     */
    public void showUploadFailDialog() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_upload_fail);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView tv_understood = dialog.findViewById(R.id.tv_Understood);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener((v) -> {
            FragmentMyCreation.dismissCloseDialog(dialog, v);
        });
        tv_understood.setOnClickListener((v) -> {
            FragmentMyCreation.dismissUnderstoodDialog(dialog, v);
        });
        dialog.show();
    }

    /**
     * Turns a file path into a content URI through the FileProvider whose authority is the package
     * name plus .provider. getUriForFile throws IllegalArgumentException for a path outside the
     * provider's configured roots.
     */
    private Uri getFileUri(Context context, String path) {
        File file = new File(path);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Grants the Telegram app read and write access to each URI, then sends them all to its
     * sticker-pack import action.
     */
    private void shareToTelegram(Context context, List<Uri> stickersToShare) {

        trackScreen("resume");
        ArrayList<Uri> repackagedFiles = new ArrayList<>(stickersToShare);
        for (Uri uri : repackagedFiles)
            context.grantUriPermission("org.telegram.messenger", uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Requires at least one URI, since get(0) throws IndexOutOfBoundsException on an empty
        // list.
        Log.d("aaa", repackagedFiles.get(0).getPath().toString() + "import");
        Intent intent = new Intent("org.telegram.messenger.CREATE_STICKER_PACK");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, repackagedFiles);
        intent.putExtra("IMPORTER", context.getPackageName());
        // setFlags replaces any flags set earlier. FLAG_ACTIVITY_NEW_TASK starts the importer in
        // its own task.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        try {
            shareLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            binding.tvFail.setText(getString(R.string.no_app_found_to_handle_this_action));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideTelegramNoAppError, 2000);
        }
    }

    private void hideWhatsappNoAppError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    private void hideTelegramNoAppError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    /**
     * Accepts 1 to 50 selected items. A count of 0 or more than 50 shows an error in tvFail for 2
     * seconds and shares nothing.
     */
    private void onTelegramClick(View view) {
        if (adapter.getSelectedCount() == 0) {
            binding.tvFail.setText(getString(R.string.please_share));
            binding.tvFail.setVisibility(View.VISIBLE);
            // new Handler() binds to the looper of the calling click thread, so the hide runs
            // there after 2000 ms.
            new Handler().postDelayed(this::hideTelegramEmptyError, 2000);
        } else if (adapter.getSelectedCount() > 50) {
            binding.tvFail.setText(getString(R.string.more_than_50_items_at_once));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideTelegramLimitError, 2000);
        } else {
            sharing = true;
            trackScreen("resume");
            ArrayList<CreationItem> selectedItems = adapter.getSelectedItems();
            List<Uri> filesToShare = new ArrayList<>();
            for (CreationItem item : selectedItems) {
                // Ad placeholders in the selection are skipped, so they add no URIs.
                if (!item.isAd()) {
                    lastPath = item.getUri().getPath();
                    filesToShare.add(getFileUri(context, item.getUri().getPath()));
                }
            }
            shareToTelegram(context, filesToShare);
            // Only the toggles are reset here; the adapter selection stays as it is.
            tvUnSelectAll.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.VISIBLE);
        }
    }

    private void hideTelegramEmptyError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    private void hideTelegramLimitError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    /**
     * With nothing selected, shows an error for 1 second. Otherwise opens a non-cancelable
     * confirmation dialog: delete runs DeleteClickListener and cancel only dismisses.
     */
    private void onDeleteClick(View view) {
        if (adapter.getSelectedCount() == 0) {
            binding.tvFail.setText(getString(R.string.please_delete));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideDeleteError, 1000);
        } else {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_delete);
            Window window = dialog.getWindow();
            // Fails fast with NullPointerException if the dialog has no window, before the window
            // setters run.
            Objects.requireNonNull(window);
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            View cancel = dialog.findViewById(R.id.cancel);
            View deleteButton = dialog.findViewById(R.id.delete);


            cancel.setOnClickListener(new DismissDialogListener(this, dialog));
            deleteButton.setOnClickListener(new DeleteClickListener(this, dialog));
            dialog.show();

        }
    }

    private void hideDeleteError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    /**
     * Same 1 to 50 limit as the Telegram path, but shares through the system chooser built by
     * shareImages.
     */
    private void onShareClick(View view) {
        if (adapter.getSelectedCount() == 0) {
            binding.tvFail.setText(getString(R.string.please_share));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideShareEmptyError, 2000);
        } else if (adapter.getSelectedCount() > 50) {
            binding.tvFail.setText(getString(R.string.more_than_50_items_at_once));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideShareLimitError, 2000);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
            ArrayList<CreationItem> selectedItems = adapter.getSelectedItems();
            for (CreationItem item : selectedItems) {
                if (!item.isAd()) {
                    lastPath = item.getUri().getPath();
                }
            }
            shareImages(selectedItems);
            tvUnSelectAll.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.VISIBLE);
        }
    }

    private void hideShareEmptyError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    private void hideShareLimitError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    /**
     * Builds a pack with a random UUID identifier from the selected non-ad files and registers it
     * with StickerPackManager under that identifier. It then hands the pack to addStickerPack,
     * which decides between WhatsApp and the failure dialog.
     */
    private void onCreateStickerClick(View view) {
        if (adapter.getSelectedCount() == 0) {
            binding.tvFail.setText(getString(R.string.please_share));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideCreateEmptyError, 2000);
        } else if (adapter.getSelectedCount() > 50) {
            binding.tvFail.setText(getString(R.string.more_than_50_items_at_once));
            binding.tvFail.setVisibility(View.VISIBLE);
            new Handler().postDelayed(this::hideCreateLimitError, 2000);
        } else {
            ArrayList<CreationItem> selectedItems = adapter.getSelectedItems();
            List<Uri> filesToShare = new ArrayList<>();
            String uuid = UUID.randomUUID().toString();
            for (CreationItem item : selectedItems) {
                if (!item.isAd()) {
                    lastPath = item.getUri().getPath();
                    filesToShare.add(getFileUri(context, item.getUri().getPath()));
                }
            }
            // The pack name is fixed; only the identifier differs between packs.
            stickerPack = new StickerPack(uuid, "EmojiMaker", filesToShare, context);
            StickerPackManager.add(stickerPack);
            Log.e("CHECK_BUG", StickerPackManager.getAll().toString());
            Log.e("CHECK_BUG", StickerPackManager.getById(uuid).toString());
            addStickerPack(stickerPack);
            tvUnSelectAll.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.VISIBLE);

        }
    }

    private void hideCreateEmptyError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    private void hideCreateLimitError() {
        binding.tvFail.setVisibility(View.GONE);
    }

    /**
     * Selects every item, swaps the toggles and shows the bottom action bar if it was hidden.
     */
    private void onSelectClick(View view) {
        adapter.selectAll();
        tvSelectAll.setVisibility(View.GONE);
        tvUnSelectAll.setVisibility(View.VISIBLE);
        if (binding.rlBottom.getVisibility() == View.GONE) {
            binding.rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bottom bar is hidden only when the adapter reports no selection after clearing.
     */
    private void onUnselectClick(View view) {
        adapter.clearSelection();
        tvSelectAll.setVisibility(View.VISIBLE);
        tvUnSelectAll.setVisibility(View.GONE);
        if (adapter.getSelectedCount() == 0) {
            binding.rlBottom.setVisibility(View.GONE);
        }
    }

    private void onAddClick(View view) {
        // The list is refreshed on return by onResume, not by onEmojiResult.
        Intent intent = new Intent(activity, EmojiActivity.class);
        openLauncher.launch(intent);
    }

    /**
     * Every result code leads to the same trackScreen call.
     */
    private void onEmojiResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            trackScreen("resume");
        } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            trackScreen("resume");
        } else {
            trackScreen("resume");
        }
    }


    /**
     * Any result other than RESULT_OK also resets the toggles to show Select all.
     */
    private void onShareResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            trackScreen("resume");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            trackScreen("resume");
            tvUnSelectAll.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.VISIBLE);
        } else {
            trackScreen("resume");
            tvUnSelectAll.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the user accepted the system delete prompt, and then always reloads the list.
     */
    private void onDeleteResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            trackScreen("resume");
            // The currentIndex test does not depend on the item, so either every selected non-ad
            // item is deleted or none is. With currentIndex 0 and 2 selected items, none are
            // deleted here.
            for (CreationItem item : adapter.getSelectedItems()) {
                if (currentIndex == adapter.getSelectedCount()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!item.isAd()) {
                            deleteMediaFile(item.getUri().getPath());
                        }
                    }
                }
            }
            loadCreations();
        }
    }

    /**
     * Requests an interstitial only when all four hold: the network is up, none is held,
     * my-creation ad IDs exist and the my-creation interstitial flag is on. Otherwise the current
     * one is kept.
     */
    private void loadInterstitialAd() {
        if (NetworkUtils.isNetworkAvailable(context)
                && interstitialAd == null
                && CommonAdsApi.listIDAdsInter_my_creation.size() != 0
                && AdsConfig.interMyCreation) {
            interstitialAd = AdManager.getInstance().loadInterstitial(context, CommonAdsApi.listIDAdsInter_my_creation);
        }
    }

    /**
     * Returns one path URI per entry in the app-name folder, with no extension filter and no sort.
     * Any exception gives an empty list, including a missing folder whose listFiles result is
     * null.
     */
    private List<Uri> loadImagesScoped() {
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            File[] storageImageFiles;
            // On API 29 the folder sits in the app's own external downloads directory. Other
            // versions take it from FileHelper.getDownloadDir.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                storageImageFiles = new File(activity
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath() + "/" + getString(R.string.app_name))
                        .listFiles();

            } else {
                storageImageFiles = new FileHelper(activity)
                        .getDownloadDir(getResources().getString(R.string.app_name))
                        .listFiles();
            }
            if (storageImageFiles.length > 0) {
                for (File image : storageImageFiles) {
                    // Uri.parse on a bare path gives a URI whose getPath returns that path, which
                    // is what the share and delete code reads back.
                    uris.add(Uri.parse(image.getPath()));
                }
            }
        } catch (Exception ex) {
        }
        return uris;
    }

    /**
     * Returns images newest first, ordered by lastModified; files with the same timestamp all
     * stay. Example: times 100, 300, 200 give the order 300, 200, 100.
     */
    private List<Uri> loadImagesFromPath(String path) {
        Map<Uri, Long> imagesMap = new HashMap<>();
        // The folder is Emoji Maker under the given path. A missing folder or an empty one gives
        // an empty list.
        File folder = new File(path, "/Emoji Maker");
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        for (String extension : imageExtensions) {
                            if (file.getAbsolutePath().endsWith(extension)) {
                                imagesMap.put(Uri.fromFile(file), file.lastModified());
                            }
                        }
                    }
                }
            }
        }
        if (imagesMap.size() == 0) {
            return new ArrayList<>();
        } else {
            List<Uri> list = new ArrayList<>(imagesMap.keySet());
            // imagesMap::get yields Long values, compared in ascending order. The while loop then
            // copies from index size-1 down to 0 to reverse that order.
            list.sort(Comparator.comparing(imagesMap::get));
            int i = list.size();
            List<Uri> uris = new ArrayList<>();
            while (--i >= 0) {
                uris.add(list.get(i));
            }
            return uris;
        }
    }

    /**
     * initView and loadCreations read these fields, so they stay null until this runs.
     */
    private void bindViews() {
        txtTitle = binding.txt;
        rcvListImg = binding.rcvListImg;
        tvSelectAll = binding.tvSelectAll;
        tvUnSelectAll = binding.tvUnSelectAll;
    }

    /**
     * position indexes creations, which also holds ad placeholders built with a null URI, so it
     * must refer to an image item.
     */
    private void openImageDetail(int position) {
        adapter.clearSelection();
        AppOpenManager.getInstance().disableAppResume();
        Intent intent = new Intent(context, ImageMyCreationScreenActivity.class);
        CreationItem creationItem = creations.get(position);
        intent.putExtra("uri", creationItem.getUri().getPath());
        Log.e("aaa", creationItem.getUri().getPath());
        openLauncher.launch(intent);
    }

    /**
     * Converts each non-ad item to a content URI under a fixed provider authority and sends them
     * all in one ACTION_SEND_MULTIPLE through a chooser. It adds a text line plus a store link
     * built from the package name. That authority matches getFileUri's only while the package name
     * is com.jalrilio.emojimaker.sticker.emojicreator.
     */
    private void shareImages(ArrayList<CreationItem> selectedImages) {
        // An empty selection returns without launching anything.
        if (selectedImages.isEmpty()) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> uris = new ArrayList<>();
        for (CreationItem item : selectedImages) {
            if (!item.isAd()) {
                uris.add(FileProvider.getUriForFile(context, "com.jalrilio.emojimaker.sticker.emojicreator.provider", new File(item.getUri().getPath())));
            }
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_emoji_) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareLauncher.launch(Intent.createChooser(shareIntent, "Where to Share?"));

    }

    /**
     * A pack needs at least 3 stickers. For example, 2 selected images give 2 stickers, so the
     * upload-fail dialog appears instead of WhatsApp.
     */
    public void addStickerPack(StickerPack stickerPack) {
        if (stickerPack.getStickers().size() >= 3) {
            addStickerPackToWhatsApp(stickerPack);
        } else {
            showUploadFailDialog();
        }
    }

    /**
     * Finds the MediaStore row whose DATA column equals the path and deletes it by ID. On API 29
     * and later, a RecoverableSecurityException starts the system permission prompt. Any other
     * exception closes the cursor and is rethrown as RuntimeException. With no matching row, the
     * file is deleted directly, a local load_my_creation broadcast is sent and the host activity
     * is finished.
     */
    public void deleteMediaFile(String path) {

        String[] projection = {MediaStore.Images.Media._ID};

        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {path};

        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = activity.getContentResolver();

        Cursor cursor = contentResolver.query(
                queryUri, projection, selection, selectionArgs, null);

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

            //Deleting Entry from MediaStore
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

            try {
                contentResolver.delete(deleteUri, null, null);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (e instanceof RecoverableSecurityException) {
                        RecoverableSecurityException exception = (RecoverableSecurityException) e;
                        IntentSender intentSender = exception.getUserAction().getActionIntent().getIntentSender();

                        try {
                            // This is the fragment's own startIntentSenderForResult, so the
                            // outcome goes to onActivityResult with code 1003 rather than to
                            // deleteResultLauncher.
                            startIntentSenderForResult(intentSender, 1003, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // The cursor is closed before rethrowing, because the throw skips the
                        // close at the end of the method.
                        cursor.close();
                        throw new RuntimeException(e.getMessage(), e);
                    }
                } else {
                    cursor.close();
                    throw new RuntimeException(e.getMessage(), e);
                }
            }

        } else {
            try {
                File file = new File(path);
                file.delete();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("load_my_creation"));
                activity.finish();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        cursor.close();
    }

    /**
     * Builds a delete request for one image's MediaStore ID and shows the system confirmation,
     * whose result arrives in onDeleteResult. DeleteClickListener calls this once per selected
     * item, so each item gets its own prompt.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void requestDeleteScoped(String path) {
        ContentResolver contentResolver = context.getContentResolver();
        List<Uri> urisToDelete = new ArrayList<>();
        // The returned ID must be non-null, since longValue is called on it.
        Long id = ImageMyCreationScreenActivity.getMediaId(path, context);
        urisToDelete.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), (id).longValue()));
        Collections.addAll(urisToDelete, new Uri[0]);
        PendingIntent deletePendingIntent = MediaStore.createDeleteRequest(contentResolver, urisToDelete);

        IntentSender intentSender = deletePendingIntent.getIntentSender();
        IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender)
                .setFillInIntent(null)
                .setFlags(2, 0)
                .build();
        deleteResultLauncher.launch(intentSenderRequest);
    }

    /**
     * lnWhatsapp builds a sticker pack, lnShare opens the generic chooser (onShareClick) and
     * lnTele shares to the Telegram importer.
     */
    @Override
    public void initView() {
        binding.lnCreateEmojiNews.setOnClickListener(this::onAddClick);
        txtTitle.setText(getText(R.string.my_creation));
        tvSelectAll.setOnClickListener(this::onSelectClick);
        tvUnSelectAll.setOnClickListener(this::onUnselectClick);
        binding.lnWhatsapp.setOnClickListener(this::onCreateStickerClick);
        binding.lnTele.setOnClickListener(this::onTelegramClick);
        binding.lnShare.setOnClickListener(this::onShareClick);
        binding.lnDelete.setOnClickListener(this::onDeleteClick);

    }

    @Override
    public void initData() {
        loadInterstitialAd();
        bindViews();

        // rlBottom is static as well, but it is set here rather than in bindViews.
        rlBottom = binding.rlBottom;
        if (!hasStoragePermission()) {
            if (Build.VERSION.SDK_INT < 33) {
                ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 922);
            } else {
                ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 922);
            }
        }

    }

    /**
     * Rebuilds the grid from disk on every call. It reads the images, inserts ad placeholders when
     * allowed, sets a new adapter and toggles the empty-state layout.
     */
    public void loadCreations() {
        AnalyticsHelper.logEvent(context, "my_creation_list_view");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        rcvListImg.setLayoutManager(gridLayoutManager);
        rcvListImg.setHasFixedSize(true);
        imageUris.clear();
        creations.clear();
        // API 29 reads the app-specific folder. Every other version reads the Emoji Maker folder
        // under the public Downloads directory.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            imageUris = loadImagesScoped();
        } else {
            imageUris = loadImagesFromPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        }

        // Positions before which a native ad placeholder is inserted
        List<Integer> list = new ArrayList<>();
        // Indices refer to imageUris, not creations. With 5 images the list is 2 and 4, so the
        // grid reads image0, image1, ad, image2, image3, ad, image4. With fewer than 3 images,
        // index 2 is never reached, so no ad appears. Twelve or more images get the same four
        // positions as 9 to 11.
        if (imageUris.size() < 3) {
            list.add(2);
        } else if (imageUris.size() < 6) {
            list.add(2);
            list.add(4);
        } else if (imageUris.size() < 9) {
            list.add(2);
            list.add(4);
            list.add(6);
        } else if (imageUris.size() < 12) {
            list.add(2);
            list.add(4);
            list.add(6);
            list.add(8);
        } else {
            list.add(2);
            list.add(4);
            list.add(6);
            list.add(8);
        }


        // Placeholders are added only when the network is up, native ad IDs exist, the native flag
        // is on and consent allows ad requests.
        if (NetworkUtils.isNetworkAvailable(context)
                && CommonAdsApi.listIDAdsNative_my_creation.size() != 0
                && AdsConfig.nativeMyCreation
                && ConsentHelper.getInstance().canRequestAds(context)) {
            for (int i = 0; i < imageUris.size(); i++) {
                if (list.contains(i)) {
                    // A placeholder carries a null URI; the share, delete and sticker paths skip
                    // it through isAd.
                    creations.add(new CreationItem(null, true));
                }
                creations.add(new CreationItem(imageUris.get(i), false));
            }
        } else {
            for (int i = 0; i < imageUris.size(); i++) {
                creations.add(new CreationItem(imageUris.get(i), false));
            }
        }
        Log.d("daoimage", creations.toString() + creations.size());


        // The listener receives positions in creations, which count ad placeholders as well as
        // images.
        adapter = new CreationAdapter(context, creations, new CreationAdapter.CreationClickListener() {
            @Override
            public void onItemClick(int position) {
                AnalyticsHelper.logEvent(context, "my_creation_click");
                if (!NetworkUtils.isNetworkAvailable(context)
                        || CommonAdsApi.listIDAdsInter_my_creation.size() == 0
                        || !AdsConfig.interMyCreation) {
                    openImageDetail(position);
                } else if (System.currentTimeMillis() - AdsConfig.lastInterstitialTime > AdsConfig.intervalInterstitialFromStart * 1000L && AdsConfig.interMyCreation) {
                    if (System.currentTimeMillis() - AdsConfig.lastAdDismissed > AdsConfig.intervalBetweenInterstitial * 1000L) {
                        try {
                            // A null interstitialAd throws here, and the catch requests one and
                            // falls back to opening the image.
                            if (interstitialAd.isLoaded()) {
                                AdManager.getInstance().showInterstitial(context, interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        AdsConfig.lastAdDismissed = System.currentTimeMillis();
                                        // Cleared so that loadInterstitialAd, which skips while an
                                        // ad is held, requests a fresh one.
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                        openImageDetail(position);
                                    }

                                    @Override
                                    public void onAdFailedToShow() {
                                        super.onAdFailedToShow();
                                        openImageDetail(position);
                                    }
                                }, true);
                            } else {
                                loadInterstitialAd();
                                openImageDetail(position);
                            }
                        } catch (Exception e) {
                            loadInterstitialAd();
                            openImageDetail(position);
                        }

                    } else {
                        openImageDetail(position);
                    }
                } else {
                    openImageDetail(position);
                }

            }
        });
        rcvListImg.setAdapter(adapter);

        // The no-pictures layout is looked up in the activity, not in this binding. An empty list
        // also hides the select toggle and the bottom bar.
        if (creations.size() == 0) {
            activity.findViewById(R.id.layoutNoPics).setVisibility(View.VISIBLE);
            binding.tvSelectAll.setVisibility(View.GONE);
            binding.rlBottom.setVisibility(View.GONE);
        } else {
            adapter.markAll();
            binding.tvSelectAll.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.layoutNoPics).setVisibility(View.GONE);
        }
    }

    @Override
    public MyCreationBinding inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return MyCreationBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached here and read by later callbacks, including the package helpers through contextOf
        // and activityOf.
        activity = requireActivity();
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 922:
                // Only the first result is checked.
                if (grantResults.length <= 0) {
                    return;
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // A failed reload is printed rather than allowed to escape the callback.
                        loadCreations();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads from disk on every resume, including returns from the share, delete and
            // detail screens.
            loadCreations();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom bar follows whether the adapter just built reports any selection.
        if (adapter.hasSelection()) {
            binding.rlBottom.setVisibility(View.VISIBLE);
        } else {
            binding.rlBottom.setVisibility(View.GONE);
        }
    }

    // Give the dialog listener classes of this package access to the private context and activity
    static Context contextOf(FragmentMyCreation fragment) {
        return fragment.context;
    }

    static Activity activityOf(FragmentMyCreation fragment) {
        return fragment.activity;
    }

}
