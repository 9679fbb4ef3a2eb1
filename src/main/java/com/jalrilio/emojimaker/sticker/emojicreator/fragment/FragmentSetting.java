/*
 * Settings screen that wires its about, language, rate and share rows to click handlers, each of
 * which logs an analytics event first. About and language open activities through screenLauncher,
 * while sharing and the feedback email go through emailLauncher; every result from either launcher
 * only calls trackScreen("resume"). Rating shows a RateDialog that either runs the Play in-app
 * review flow or builds a feedback email, and each path can set the rated flag that makes onResume
 * hide the rate row. The handlers use the activity and context that onAttach caches, so they
 * depend on attachment having happened.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.SettingBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.AboutScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.LanguageScreenActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import dialog.RateDialog;

import app.emoji.util.AnalyticsHelper;
import app.emoji.util.AppSettings;
import app.emoji.util.LocaleHelper;

import base.BaseFragment;

public class FragmentSetting extends BaseFragment<SettingBinding>
{
    Activity activity;
    Context context;
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;

    ActivityResultLauncher<Intent> screenLauncher;
    ActivityResultLauncher<Intent> emailLauncher;

    /**
     * Launchers are registered in the constructor because registerForActivityResult must be called
     * before the fragment is created; registering later throws.
     */
    public FragmentSetting()
    {
        screenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onScreenResult(result));
        emailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onEmailResult(result));
    }

    private void onAboutClick(View view)
    {
        AnalyticsHelper.logEvent(activity, "setting_about_click");
        Intent intent = new Intent(activity, AboutScreenActivity.class);
        screenLauncher.launch(intent);
    }

    private void onLanguageClick(View view)
    {
        AnalyticsHelper.logEvent(activity, "setting_language_click");
        Intent intent = new Intent(activity, LanguageScreenActivity.class);
        screenLauncher.launch(intent);
    }

    private void onRateClick(View view)
    {
        AnalyticsHelper.logEvent(activity, "setting_rate_click");
        // Once the rated flag is set, a click on this row only logs the event.
        if(!AppSettings.isRated(activity))
        {
            // The same call comes before shareApp and before the feedback email, which are the
            // paths where the user can leave the app.
            AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
            showRateDialog();
        }
    }

    private void onShareClick(View view)
    {
        AnalyticsHelper.logEvent(activity, "setting_share_click");
        shareApp();
    }

    /**
     * Every result code ends in the same trackScreen("resume") call; the branches only separate
     * the codes.
     */
    private void onScreenResult(ActivityResult result)
    {
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            trackScreen("resume");
        }
        else if (result.getResultCode() == Activity.RESULT_CANCELED)
        {
            trackScreen("resume");
        }
        else
        {
            trackScreen("resume");
        }
    }

    /**
     * Receives results from both the share chooser and the feedback email chooser, and, like
     * onScreenResult, every result code leads to the same trackScreen("resume") call.
     */
    private void onEmailResult(ActivityResult result)
    {
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            trackScreen("resume");
        }
        else if (result.getResultCode() == Activity.RESULT_CANCELED)
        {
            trackScreen("resume");
        }
        else
        {
            trackScreen("resume");
        }
    }

    /**
     * Its listener handles the dialog's three choices: cancel dismisses the dialog, feedback
     * builds a mailto intent, and review asks Play for a ReviewInfo and then launches the in-app
     * review.
     */
    private void showRateDialog()
    {
        RateDialog rateDialog = new RateDialog(context);
        rateDialog.setup(context, new RateDialog.Listener() {

            @Override
            public void startReviewFlow()
            {
                // The manager is kept in a field so that onReviewInfoLoaded launches the flow on
                // the same instance that produced the ReviewInfo.
                reviewManager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                // The complete listener runs on both success and failure, so onReviewInfoLoaded
                // must check task.isSuccessful itself.
                request.addOnCompleteListener(task -> onReviewInfoLoaded(rateDialog, task));
            }

            @Override
            public void onRateCancelled()
            {
                rateDialog.dismiss();
            }

            @Override
            public void onFeedbackChosen()
            {
                AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
                rateDialog.dismiss();

                // The pieces are concatenated without encoding; with a rating of 4 the body ends
                // in "Rate : 4" followed by "Content: " on its own line.
                Uri uri = Uri.parse("mailto:" + AppSettings.contactEmail + "?subject=" + "Review for " + AppSettings.appName + "&body=" + AppSettings.appName + "\nRate : " + rateDialog.getRating() + "\nContent: ");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(uri);
                // When no activity can take the launch, a short toast is shown instead, and the
                // rated flag stays unset because setRated comes after the launch.
                try {
                    startEmailActivity(emailIntent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(context, getString(R.string.There_is_no), Toast.LENGTH_SHORT).show();
                }
            }

            private void onReviewInfoLoaded(RateDialog rateDialog, Task<ReviewInfo> task)
            {
                // The rate row is hidden before the task result is checked, so it disappears even
                // when the review request fails; a failure while touching the binding is only
                // printed, so the flow continues.
                try
                {
                    binding.rlRate.setVisibility(View.GONE);
                    binding.viewRate.setVisibility(View.GONE);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (task.isSuccessful())
                {
                    reviewInfo = task.getResult();
                    Log.e("ReviewInfo", "" + reviewInfo);
                    // The flow is launched on the activity cached in onAttach.
                    Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);

                    // Only a success listener is attached, so the rated flag is set and the dialog
                    // dismissed only when the flow task succeeds.
                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused)
                        {
                            onReviewFlowFinished(rateDialog, unused);
                        }
                    });
                }
                else
                {
                    rateDialog.dismiss();
                }
            }

            // The chooser wraps the ACTION_SENDTO intent, and the rated flag is set right after
            // the launch returns, before any result arrives.
            private void startEmailActivity(Intent emailIntent) {
                binding.rlRate.setVisibility(View.GONE);
                binding.viewRate.setVisibility(View.GONE);
                emailLauncher.launch(Intent.createChooser(emailIntent, getString(R.string.Send_Email)));
                AppSettings.setRated(activity);
            }

            private void onReviewFlowFinished(RateDialog rateDialog, Void unused)
            {
                AppSettings.setRated(activity);
                rateDialog.dismiss();
            }
        });
        // A BadTokenException is thrown when the window token is no longer valid, for example
        // while the activity is finishing; catching it keeps the click from crashing the app.
        try {
            rateDialog.show();
        } catch (WindowManager.BadTokenException badTokenException) {
            badTokenException.printStackTrace();
        }
    }

    /**
     * The message is the download_emoji_ text followed by the Play Store listing URL ending in
     * this app's package name; it goes through emailLauncher, so coming back from the chooser also
     * calls trackScreen("resume").
     */
    private void shareApp()
    {
        AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareMessage=getText(R.string.download_emoji_)+"https://play.google.com/store/apps/details?id="+activity.getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        emailLauncher.launch(Intent.createChooser(sharingIntent, "Share with"));
    }

    @Override
    public void initView()
    {
        AnalyticsHelper.logEvent(activity, "setting_view");
        binding.rlAbout.setOnClickListener(this::onAboutClick);
        binding.rlLanguage.setOnClickListener(this::onLanguageClick);
        binding.rlRate.setOnClickListener(this::onRateClick);
        binding.rlShare.setOnClickListener(this::onShareClick);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // requireActivity succeeds here because super.onAttach has already run and the host is
        // attached.
        activity = requireActivity();
        this.context = context;
    }

    @Override
    public SettingBinding inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        return SettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The toolbar text and language label are refreshed on every resume, so a language picked
        // in LanguageScreenActivity shows when this screen returns.
        binding.tvToolbar.setText(getText(R.string.setting));

        String languageCode = LocaleHelper.getSavedLanguage(context);
        // A saved code outside these eight cases leaves the label unchanged.
        switch (languageCode)
        {
            case "ar":
                binding.tvTextLanguage.setText("Saudi Arabia");
                break;
            case "de":
                binding.tvTextLanguage.setText("German");
                break;
            case "en":
                binding.tvTextLanguage.setText("English");
                break;
            case "es":
                binding.tvTextLanguage.setText("Spanish");
                break;
            case "fr":
                binding.tvTextLanguage.setText("French");
                break;
            case "hi":
                binding.tvTextLanguage.setText("Hindi");
                break;
            case "in":
                binding.tvTextLanguage.setText("Indonesia");
                break;
            case "pt":
                binding.tvTextLanguage.setText("Portuguese");
                break;
        }
        // Hide the rate entry once the user has already rated
        if (AppSettings.isRated(context))
        {
            binding.rlRate.setVisibility(View.GONE);
            binding.viewRate.setVisibility(View.GONE);
        }
    }
}
