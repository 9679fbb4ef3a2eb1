/*
 * Lets the user pick an app language from a fixed list of eight and saves the choice through
 * LocaleHelper. setupViews reads the saved code into selectedCode and passes it to the adapter,
 * and the adapter's callback overwrites selectedCode on each tap. Confirming saves the code,
 * starts MainActivity and closes the screens below it; Back returns RESULT_OK without saving. A
 * return from the background launches WelcomeBackActivity, and keeps doing so until it reports
 * RESULT_OK.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityLanguageBinding;
import app.emoji.util.LocaleHelper;

import adapter.LanguageAdapter;

import com.ads.sapp.admob.AppOpenManager;

import contract.StartActivityContract;
import model.LanguageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;

public class LanguageScreenActivity extends BaseActivity<ActivityLanguageBinding> {

    List<LanguageItem> languages;
    String selectedCode;
    boolean returnedFromBackground = false;

    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new StartActivityContract(), this::onWelcomeResult);

    /**
     * Each item pairs a display label with the code that onConfirmClicked later passes to
     * LocaleHelper.saveLanguage; the list goes to LanguageAdapter in this order.
     */
    private void initLanguages() {

        languages = new ArrayList<>();

        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Hindi", "hi"));
        languages.add(new LanguageItem("Spanish", "es"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("Saudi Arabia", "ar"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        // "in" is the older ISO 639 code for Indonesian, which Java's Locale has historically
        // used.
        languages.add(new LanguageItem("Indonesia", "in"));
        languages.add(new LanguageItem("German", "de"));
    }

    private void onBackClicked(View view) {
        // Routes the on-screen back button through onBackPressed, so both paths set RESULT_OK.
        onBackPressed();
    }

    private void onLanguageSelected(String code) {
        selectedCode = code;
    }

    /**
     * selectedCode stays as the saved language (the checked row) until a row is tapped, so
     * confirming without a tap keeps that code.
     */
    private void onConfirmClicked(View view) {
        LocaleHelper.saveLanguage(getBaseContext(),selectedCode);
        openMainScreen();
    }

    private void onWelcomeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            returnedFromBackground = false;
        }
    }

    @Override
    public void initData() {}

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set only on restart, so a first launch never shows the welcome-back screen.
        returnedFromBackground = true;
    }

    // Shows the welcome-back screen when the user returns from the background
    @Override
    public void handleResume() {
        if (returnedFromBackground) {
            Intent intent = new Intent(this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(LanguageScreenActivity.class);
    }

    @Override
    public void setupViews() {

        selectedCode = LocaleHelper.getSavedLanguage(getBaseContext());

        initLanguages();

        binding.back.setOnClickListener(this::onBackClicked);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        LanguageAdapter languageAdapter = new LanguageAdapter(languages, code -> onLanguageSelected(code), this);

        binding.done.setOnClickListener(this::onConfirmClicked);

        languageAdapter.selectLanguage(LocaleHelper.getSavedLanguage(getBaseContext()));

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(languageAdapter);
    }

    public void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // finishAffinity closes this activity and the ones below it in the task, so Back from
        // MainActivity does not return to the language or intro screens.
        finishAffinity();
    }

    @Override
    public ActivityLanguageBinding inflateBinding() {
        return ActivityLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The caller sees RESULT_OK whether or not a row was tapped, since nothing is saved on
        // this path.
        setResult(RESULT_OK);
        finish();
    }
}
