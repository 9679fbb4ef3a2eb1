/*
 * Lets the user pick a picture from the device's images for EmojiActivity's background. Each
 * onResume, and each granted permission request, re-queries MediaStore for image paths, newest
 * first, and rebuilds the grid. A tap writes the picture into EmojiActivity's static background
 * view when one exists and returns it as the result data. The class also keeps the system bars
 * hidden and shows a banner when ads are enabled. It opens WelcomeBackActivity on resumes that
 * follow onRestart until that screen returns RESULT_OK.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiActivity;

import app.emoji.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapter.MyCreationAdapter;

import config.AdsConfig;

import network.NetworkUtils;

public class LoadImageScreenBGActivity extends AppCompatActivity {

    /**
     * Launches WelcomeBackActivity; its result goes to onWelcomeResult.
     */
    ActivityResultLauncher<Intent> resultLauncher;
    RecyclerView recyclerView;
    /**
     * Holds file paths from the DATA column wrapped with Uri.parse, so they carry no scheme.
     * Shared with the adapter.
     */
    List<Uri> imagePaths = new ArrayList<>();
    MyCreationAdapter imageAdapter;
    ImageView backButton;
    TextView titleView;
    /**
     * Makes onItemClick ignore a second tap before finish takes effect; onResume clears it.
     */
    private boolean imageSelected = false;
    /**
     * -1 means no pending scroll; set by an item tap and consumed once in onActivityResult.
     */
    private int pendingScrollPosition = -1;
    boolean returnedFromBackground = false;

    public LoadImageScreenBGActivity() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onWelcomeResult
        );
    }

    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 both the read and write external storage permissions must be granted;
            // from API 33 only READ_MEDIA_IMAGES counts.
            return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA}; // Column for the image path

        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC" // Sort by date, newest first
        );

        // A null cursor skips the loop but still installs an adapter over the current, possibly
        // empty, list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(Uri.parse(path));
            }
            cursor.close();
        }

        // A new adapter is created on each load, so the adapter notified in reloadImages is always
        // this fresh one.
        imageAdapter = new MyCreationAdapter(this, imagePaths, new MyCreationAdapter.MyCreationClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!imageSelected) {
                    pendingScrollPosition = position;

                    // getPath turns the stored Uri back into the plain file path, so the result
                    // data carries the same scheme-less path.
                    Uri selectedImageUri = Uri.parse(imagePaths.get(position).getPath());
                    // This writes straight into EmojiActivity's background view when it exists.
                    // After the process was recreated it does not yet, and the editor takes the
                    // picture from the result.
                    if (selectedImageUri != null && EmojiActivity.backgroundImageView != null) {
                        EmojiActivity.backgroundImageView.setImageURI(selectedImageUri);
                    }

                    imageSelected = true;
                    // Callers receive RESULT_OK with the picture's Uri as data; onBackPressed also
                    // returns RESULT_OK, but with no data.
                    setResult(RESULT_OK, new Intent().setData(selectedImageUri));
                    finish();
                }
            }
        });

        Log.d("All", "" + imagePaths.size());
        recyclerView.setAdapter(imageAdapter);

        // The empty-state layout is shown whenever the query produced no rows.
        if (imagePaths.size() == 0) {
            findViewById(R.id.layoutNoPics).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutNoPics).setVisibility(View.GONE);
        }

    }

    private void setupSystemUi() {
        WindowInsetsControllerCompat controller;

        // From API 30 the decor view's controller is used. Below that, a controller is built from
        // the window and a freshly inflated copy of the layout with no parent, not the view on
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            //noinspection deprecation
            controller = new WindowInsetsControllerCompat(
                    getWindow(),
                    LayoutInflater.from(this).inflate(R.layout.activity_load_image, null)
            );
        }

        // ViewCompat.getWindowInsetsController can return null; then neither the hiding nor the
        // listener is set up.
        if (controller == null) return;

        // A swipe brings the bars back and they stay, which is why the visibility listener hides
        // them again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);

        controller.hide(WindowInsetsCompat.Type.systemBars());

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
    }

    private void hideSystemBars() {
        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            //noinspection deprecation
            controller = new WindowInsetsControllerCompat(
                    getWindow(),
                    LayoutInflater.from(this).inflate(R.layout.activity_load_image, null)
            );
        }

        // Unlike setupSystemUi, this throws a NullPointerException when no controller is
        // available.
        Objects.requireNonNull(controller).hide(WindowInsetsCompat.Type.systemBars());
    }

    private void onSystemUiVisibilityChanged(int visibility) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this fires when no hide flags remain, meaning the bars
        // are back. They are hidden again 3000 ms later.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    private void onWelcomeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // returnedFromBackground is cleared only here; until WelcomeBackActivity returns
            // RESULT_OK, every onResume launches it again.
            returnedFromBackground = false;
        }
    }

    private void reloadImages() {
        // loadImages only appends to imagePaths, so the list is cleared first to avoid duplicating
        // every image on each resume.
        imagePaths.clear();
        loadImages();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a scroll position recorded by an item tap once, then resets it to -1 so later
        // results do not scroll again.
        if (pendingScrollPosition != -1) {
            recyclerView.scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = -1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so a caller can tell a pick from Back only by whether
        // getData is null.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, ahead of any inflation in this activity.
        LocaleHelper.applySavedLocale(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_image);

        // The banner is shown and loaded only with network, a non-empty banner ID list and the
        // bannerAll switch on; otherwise its view is hidden.
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsBanner_all.size() != 0 && AdsConfig.bannerAll) {

            findViewById(R.id.banner).setVisibility(View.VISIBLE);
            com.ads.sapp.admob.AdsManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner_all);
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.rcvListImg);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_toolbar);
        titleView.setText(R.string.emoji_album);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadImageScreenBGActivity.this.onBackPressed();
            }
        });


        // Images are not loaded here. onResume, which follows onCreate, loads them. A granted
        // request reloads them through onRequestPermissionsResult with the same request code 922.
        if (!hasStoragePermission()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 922);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 922);
            }
        }

        setupSystemUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 922) {
            // Only the first result is checked, which below API 33 is READ_EXTERNAL_STORAGE.
            // Failures during the reload are only printed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    reloadImages();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set on every restart, so coming back from any activity counts; see onWelcomeResult for
        // the only place it is cleared.
        returnedFromBackground = true; // i return from a different activity
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The list is rebuilt on every resume so images added while away appear; failures are
            // only printed.
            reloadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared after reloading so a tap is accepted again when the activity returns to the
        // foreground.
        imageSelected = false;
        if (returnedFromBackground) {
            Intent intent = new Intent(this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
        }

        AppOpenManager.getInstance().disableAppResumeWithActivity(LoadImageScreenBGActivity.class);
    }
}
