/*
 * Unlocks an emoji after a rewarded ad. On reward, it selects the emoji, refreshes the activity,
 * clears the ad flag in memory and in the database, then redraws the adapter row at index.
 * Dismissal and show failure do nothing, so the emoji keeps its ad flag.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import com.jalrilio.emojimaker.sticker.emojicreator.database.EmojiDatabase;
import com.google.android.gms.ads.rewarded.RewardItem;

import model.Emoji;

import callback.RewardCallback;

/**
 * category and index are both passed to selectEmoji. Only index picks the adapter row to refresh.
 */
class RewardEarnedListener implements RewardCallback {

    final EmojiActivity activity;
    final Emoji emoji;
    final int index;
    final int category;

    RewardEarnedListener(EmojiActivity activity, Emoji emoji, int category, int index) {
        this.activity = activity;
        this.emoji = emoji;
        this.category = category;
        this.index = index;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        EmojiActivity.selectEmoji(this.activity, this.emoji, this.category, this.index);
        EmojiActivity.refreshEmoji(this.activity);
        this.emoji.setAds(false);
        EmojiDatabase.getInstance(this.activity).emojiDao().updateAds(this.emoji.getPath(), false);
        // Runs after setAds(false), so the rebound row sees the cleared flag.
        EmojiActivity.getEmojiAdapter(this.activity).notifyItemChanged(this.index);
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailedToShow(int code) {
    }
}
