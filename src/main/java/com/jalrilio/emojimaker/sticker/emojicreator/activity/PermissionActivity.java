package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.util.Map;

import app.binding.PermissionBinding;
import base.BaseActivity;

/**
 * Asks for camera and storage after the intro. Each row requests its permission and its switch
 * image shows whether it is granted; Go opens MainActivity either way.
 */
public class PermissionActivity extends BaseActivity<PermissionBinding> {

    /** Registered as a field initializer, before the activity reaches STARTED. */
    ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    /** Storage means READ_MEDIA_IMAGES from API 33, read and write external storage below, as IntroScreenActivity checks it. */
    static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void updateSwitches() {
        binding.imgCamera.setImageResource(isGranted(Manifest.permission.CAMERA) ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        binding.imgRead.setImageResource(isGranted(storagePermissions()) ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        updateSwitches();
    }

    private void onGoClicked(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public PermissionBinding inflateBinding() {
        return PermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        // No native ad is requested here, so its container stays hidden.
        binding.nativeLang.setVisibility(View.GONE);
        binding.rlCamera.setOnClickListener(v -> permissionLauncher.launch(new String[]{Manifest.permission.CAMERA}));
        binding.rlRead.setOnClickListener(v -> permissionLauncher.launch(storagePermissions()));
        binding.tvGo.setOnClickListener(this::onGoClicked);
    }

    /** Refreshed on every resume, so a grant made in the system settings shows too. */
    @Override
    public void handleResume() {
        updateSwitches();
        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
    }
}
