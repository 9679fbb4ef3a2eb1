package base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.NoInternetActivity;

/**
 * Base of the app's screens. onCreate inflates the binding, sets it as the content view, then
 * runs setupViews and initData; onResume runs handleResume.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    private ProgressDialog loadingDialog;

    public abstract T inflateBinding();

    /** Create-time setup: the views of the binding are in place. */
    public void setupViews() {
    }

    /** Runs after setupViews. */
    public void initData() {
    }

    /** Runs on every resume, also after onRestart. */
    public void handleResume() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        setupViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleResume();
    }

    /** A modal progress dialog; a second call while it shows does nothing. */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showNoInternet() {
        startActivity(new Intent(this, NoInternetActivity.class));
    }

    /** Full-screen look: hides the navigation bar; a swipe shows it for a moment. */
    public void prepareScreen() {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
