/*
 * Lets the user pick one emoji image from a left list and one from a right list, then asks a
 * remote service to combine them and shows the returned text on a result screen. setupViews sets
 * up the banner, requests an interstitial and starts both list requests. The left list goes into
 * the shared RecyclerView first, and the left/right tabs swap that RecyclerView's adapter between
 * the two lists. Each pick stores the image's file name without its extension, and the merge
 * button sends both names. openResultScreen checks network, ad config and two time gaps to decide
 * whether an interstitial plays before the result screen opens.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import admanager.AdCallback;
import admanager.AdManager;

import admodel.InterstitialAd;

import api.ApiClient;

import base.BaseActivity;

import com.ads.sapp.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.WelcomeBackActivity;

import config.AdsConfig;

import contract.StartActivityContract;

import app.binding.MixEmojiBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.emoji.util.AnalyticsHelper;
import app.emoji.util.ApiKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import network.NetworkUtils;

import io.reactivex.rxjava3.core.Observer;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class MixEmojiActivity extends BaseActivity<MixEmojiBinding> {

    /**
     * Replaced on every tab switch and on the left load, so only the newest instance is attached
     * to rcyMix.
     */
    MixEmojiAdapter adapter;
    /**
     * Starts empty and is replaced by the fetched list, so a left tab click before the fetch
     * finishes shows an empty list.
     */
    List<String> leftEmojis = new ArrayList<>();
    /**
     * Filled only by loadRightEmojis and shown only after a right tab click.
     */
    List<String> rightEmojis = new ArrayList<>();

    /**
     * Holds "left", "right" or empty. The tab handlers compare against it, so tapping the active
     * tab again neither rebuilds the adapter nor restarts the flash. Because it starts empty, the
     * first click on either tab always takes effect.
     */
    private String selectedSide = ""; // không ai được chọn

    /**
     * Empty until a left pick, so the merge check asks for both sides.
     */
    private String leftEmojiName = "";
    /**
     * Follows the same rule as leftEmojiName, but is set by a pick in the right list.
     */
    private String rightEmojiName = "";
    /**
     * Body text of the last merge response, passed to ResultMixEmojiActivity under "result_mix";
     * an empty body opens the fail dialog instead.
     */
    private String mixResult;
    /**
     * Every request's onSubscribe adds to this, so onDestroy disposes each subscription.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * One instance is shared by both tab views, so starting it on one tab and clearing the other
     * moves the flash between them.
     */
    Animation flashAnimation;
    /**
     * Null until loadInterstitialAd gets one. It is set back to null after the ad closes, because
     * loadInterstitialAd makes no request while an ad is held.
     */
    InterstitialAd interstitialAd;
    boolean showingInterstitial = false;
    /**
     * Set in onRestart and cleared when a child returns RESULT_OK; while it is true, handleResume
     * launches the welcome-back screen.
     */
    boolean needsWelcomeBack = false;

    @Override
    public void setupViews() {
        AnalyticsHelper.logEvent(this,"mix_view");

        // The banner shows only when the network is up, the mix-screen banner ID list is non-empty
        // and bannerMixEmoji is on; otherwise the view is set to GONE so it takes no space.
        if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.listIDAdsBanner_mix_emoji.isEmpty() && AdsConfig.bannerMixEmoji) {
            findViewById(R.id.banner).setVisibility(View.VISIBLE);
            com.ads.sapp.admob.BannerManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner_mix_emoji);
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }

        // Requested at setup so an ad may already be loaded by the time a merge succeeds.
        loadInterstitialAd();
        flashAnimation = AnimationUtils.loadAnimation(this, R.anim.flash);

        binding.toolbar.title.setText(getString(R.string.mix_emoji));
        // Both requests run at once; only the left list is attached to the RecyclerView, and the
        // right one is held until its tab is picked.
        loadLeftEmojis();
        loadRightEmojis();

    }

    /**
     * Offline, it shows the no-data view and sends nothing. Online, it shows the list and a
     * loading indicator that onError or onComplete hides.
     */
    private void loadLeftEmojis() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.rcyMix.setVisibility(View.VISIBLE);
            binding.lnNoData.setVisibility(View.GONE);
            showLoading();
            // The request runs on the IO scheduler and results come back on the main thread, so
            // the callbacks can touch views.
            ApiClient.apiService.fetchLeftEmojis(ApiKeys.key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(List<String> strings) {
                    // The first entry becomes the header image.
                    if (strings != null && !strings.isEmpty()) {
                        Glide.with(MixEmojiActivity.this)
                                .load(strings.get(0))
                                .into(binding.imgHeader);
                        // Replaces the list that later left tab clicks reattach.
                        leftEmojis = strings;
                        Log.e("call_data", "" + strings);
                        // Attaches the list directly without changing selectedSide, so the first
                        // left tab click still rebuilds the adapter.
                        setupLeftAdapter(leftEmojis);

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the list area is swapped for the no-data view.
                    hideLoading();
                    binding.rcyMix.setVisibility(View.GONE);
                    binding.lnNoData.setVisibility(View.VISIBLE);
                    Log.e("call_data", e.getMessage() + "Lỗi");
                }

                @Override
                public void onComplete() {
                    hideLoading();
                    // Flashes the left tab to mark which side the shown list belongs to.
                    binding.viewLeft.startAnimation(flashAnimation);
                }
            });
        } else {
            binding.rcyMix.setVisibility(View.GONE);
            binding.lnNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlike the left request, it shows no loading indicator and changes no views on error or
     * completion; a successful result only replaces rightEmojis.
     */
    private void loadRightEmojis() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.rcyMix.setVisibility(View.VISIBLE);
            binding.lnNoData.setVisibility(View.GONE);
            ApiClient.apiService.fetchRightEmojis(ApiKeys.key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(List<String> strings) {
                    // A null list leaves the previous list in place, which at first is empty.
                    if (strings != null) {
                        rightEmojis = strings;
                        Log.e("call_data", "" + strings);
                    }
                }


                @Override
                public void onError(Throwable e) {
                    Log.e("call_data", e.getMessage() + "Lỗi");
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            binding.rcyMix.setVisibility(View.GONE);
            binding.lnNoData.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds a new adapter whose click callback loads the picked URL into imgLeft and derives
     * leftEmojiName from it.
     */
    private void setupLeftAdapter(List<String> emojis) {
        adapter = new MixEmojiAdapter(emojis, this, (item, position) -> {
            AnalyticsHelper.logEvent(this,"mix_emoji_select");
            Glide.with(MixEmojiActivity.this)
                    .load(item)
                    .into(binding.imgLeft);
            // Keeps the last path segment and drops its last extension; for example
            // "a/b/smile_01.png" gives "smile_01.png" and then "smile_01". Each item needs a dot
            // after its last slash, otherwise lastIndexOf returns -1 and substring throws.
            String fileName = item.substring(item.lastIndexOf("/") + 1);
            leftEmojiName = fileName.substring(0, fileName.lastIndexOf("."));
            Log.d("name", leftEmojiName + "left" + item);

        });
        binding.rcyMix.setAdapter(adapter);
    }

    /**
     * Mirrors setupLeftAdapter, filling imgRight and rightEmojiName under the same file-name rule.
     */
    private void setupRightAdapter(List<String> emojis) {
        adapter = new MixEmojiAdapter(emojis, this, (item, position) -> {
            AnalyticsHelper.logEvent(this,"mix_emoji_select");
            Glide.with(MixEmojiActivity.this)
                    .load(item)
                    .into(binding.imgRight);
            String fileName = item.substring(item.lastIndexOf("/") + 1);
            rightEmojiName = fileName.substring(0, fileName.lastIndexOf("."));
            Log.d("name", rightEmojiName + "right" + item);

        });
        binding.rcyMix.setAdapter(adapter);
    }

    @Override
    public void handleResume() {
        // Listeners are assigned again on each resume; each assignment replaces the previous one
        // rather than adding another.
        binding.toolbar.back.setOnClickListener(this::onBackClicked);
        binding.viewLeft.setOnClickListener(this::onLeftTabClicked);
        binding.viewRight.setOnClickListener(this::onRightTabClicked);
        binding.tvMerge.setOnClickListener(this::onMergeClicked);
        // The welcome-back screen is launched through resultLauncher, so a RESULT_OK from it
        // clears the flag and rebuilds the banner.
        if (needsWelcomeBack) {
            Intent intent = new Intent(this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
        }
        AppOpenManager.getInstance().enableAppResumeWithActivity(MixEmojiActivity.class);

    }

    @Override
    public MixEmojiBinding inflateBinding() {
        return MixEmojiBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
    }


    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Moves the flash to the left tab, stops the right tab's flash and shows the left list; the
     * picks already made on both sides are kept.
     */
    private void onLeftTabClicked(View v) {

        if (!selectedSide.equals("left")) {
            binding.viewLeft.startAnimation(flashAnimation);
            binding.viewRight.clearAnimation();
            selectedSide = "left";
            setupLeftAdapter(leftEmojis);
        }
    }


    private void onRightTabClicked(View v) {

        if (!selectedSide.equals("right")) {
            binding.viewRight.startAnimation(flashAnimation);
            binding.viewLeft.clearAnimation();
            selectedSide = "right";
            setupRightAdapter(rightEmojis);
        }
    }


    /**
     * Offline, it shows the no-internet screen. With either name still empty, it shows a toast.
     * Otherwise it sends both names and hides the loading indicator on completion or error.
     */
    private void onMergeClicked(View view) {
        AnalyticsHelper.logEvent(this,"mix_merge_click");

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (leftEmojiName.equals("") || rightEmojiName.equals("")) {
                Toast.makeText(this, getString(R.string.please_emoji_mix), Toast.LENGTH_SHORT).show();
            } else {
                showLoading();
                ApiClient.apiService.mixEmojis(leftEmojiName, rightEmojiName, ApiKeys.key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (body != null) {
                            try {
                                // Reads the whole body as text; a body can only be read this way
                                // once.
                                mixResult = body.string();
                                if (mixResult.equals("")) {
                                    showMixFailDialog();
                                } else {
                                    openResultScreen();
                                }

                                Log.e("call_data", "" + mixResult);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Any request failure is reported to the user as a connection problem.
                        Toast.makeText(MixEmojiActivity.this, getString(R.string.please_internet), Toast.LENGTH_SHORT).show();
                        Log.e("call_data", e.getMessage() + "Lỗi");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
            }
        } else {
            showNoInternet();
        }

    }

    /**
     * The dialog cannot be cancelled, so it closes only through the close icon or the okay button.
     * It is full width and centred, with a transparent window background so only the layout's own
     * background shows.
     */
    public void showMixFailDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_emoji_mix_fail);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvOkay = dialog.findViewById(R.id.tv_Okay);

        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(v -> closeFailDialog(dialog, v));
        tvOkay.setOnClickListener(v -> closeFailDialogOnOkay(dialog, v));

        dialog.show();
    }

    private static void closeFailDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void closeFailDialogOnOkay(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller before finishing.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Requests an ad only when online, with no ad held, a non-empty inter ID list and
     * interExportMixEmoji on.
     */
    private void loadInterstitialAd() {
        if (NetworkUtils.isNetworkAvailable(this) && interstitialAd == null
                && !CommonAdsApi.listIDAdsInter_export_mix_emoji.isEmpty() && AdsConfig.interExportMixEmoji) {
            interstitialAd = AdManager.getInstance().loadInterstitial(this, CommonAdsApi.listIDAdsInter_export_mix_emoji);
        }

    }

    /**
     * Every path ends by launching ResultMixEmojiActivity with mixResult; the first return covers
     * being offline, having no ad IDs, or having the ad flag off.
     */
    private void openResultScreen() {
        if (!NetworkUtils.isNetworkAvailable(this) || CommonAdsApi.listIDAdsInter_export_mix_emoji.isEmpty() || !AdsConfig.interExportMixEmoji) {
            Intent intent = new Intent(this, ResultMixEmojiActivity.class);
            intent.putExtra("result_mix", mixResult);
            resultLauncher.launch(intent);
            return;
        }

        long currentTime = System.currentTimeMillis();

        // Intervals are in seconds and are multiplied by 1000 to compare with milliseconds. With
        // intervalInterstitialFromStart at 30, a gap of 20000 ms is at most 30000, so the ad is
        // skipped; at 31000 ms the next check runs.
        if (currentTime - AdsConfig.lastInterstitialTime <= AdsConfig.intervalInterstitialFromStart * 1000L || !AdsConfig.interExportMixEmoji) {
            Intent intent = new Intent(this, ResultMixEmojiActivity.class);
            intent.putExtra("result_mix", mixResult);
            resultLauncher.launch(intent);
            return;
        }
        // This gap is measured from lastMixInterstitialTime, which only onAdClosed below updates,
        // so ads from this screen are at least intervalBetweenInterstitial seconds apart.
        if (currentTime - AdsConfig.lastMixInterstitialTime <= AdsConfig.intervalBetweenInterstitial * 1000L) {

            Intent intent = new Intent(this, ResultMixEmojiActivity.class);
            intent.putExtra("result_mix", mixResult);
            resultLauncher.launch(intent);
            return;
        }

        try {
            // With no ad held, the catch below requests one and opens the result screen directly
            if (interstitialAd.isLoaded()) {
                showingInterstitial = true;
                // The result screen opens in onNextAction rather than right away, so it appears
                // once the ad flow hands control back.
                AdManager.getInstance().showInterstitial(this, interstitialAd, new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        Intent intent = new Intent(MixEmojiActivity.this, ResultMixEmojiActivity.class);
                        intent.putExtra("result_mix", mixResult);
                        resultLauncher.launch(intent);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Records the close time for the gap check, then clears the held ad so a
                        // fresh one can be requested.
                        AdsConfig.lastMixInterstitialTime = System.currentTimeMillis();
                        interstitialAd = null;
                        loadInterstitialAd();
                    }
                }, true);
            } else {
                loadInterstitialAd(); // preload nếu chưa sẵn sàng
                Intent intent = new Intent(this, ResultMixEmojiActivity.class);
                intent.putExtra("result_mix", mixResult);
                resultLauncher.launch(intent);
            }
        } catch (Exception e) {
            loadInterstitialAd();
            Intent intent = new Intent(this, ResultMixEmojiActivity.class);
            intent.putExtra("result_mix", mixResult);
            resultLauncher.launch(intent);
        }


    }

    // Launcher API
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new StartActivityContract(), result -> {
        // On RESULT_OK the flag is cleared and the banner container is rebuilt from a fresh
        // layout_banner_control, then reloaded under the same conditions as in setupViews.
        if (result.getResultCode() == RESULT_OK) {
            needsWelcomeBack = false;
            binding.rlBanner.removeAllViews();
            View bannerView = LayoutInflater.from(this).inflate(R.layout.layout_banner_control, null, false);
            binding.rlBanner.addView(bannerView);
            if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.listIDAdsBanner_mix_emoji.isEmpty() && AdsConfig.bannerMixEmoji) {
                findViewById(R.id.rlBanner).setVisibility(View.VISIBLE);
                com.ads.sapp.admob.BannerManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner_mix_emoji);
            } else {
                findViewById(R.id.rlBanner).setVisibility(View.GONE);
            }

        }
        // RESULT_FIRST_USER from a child closes this screen too and passes RESULT_OK upward.
        if (result.getResultCode() == RESULT_FIRST_USER) {
            setResult(RESULT_OK);
            finish();

        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending request callbacks from reaching the views of a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the activity returns from being stopped, including returns from screens
        // launched here.
        needsWelcomeBack = true;
    }
}
