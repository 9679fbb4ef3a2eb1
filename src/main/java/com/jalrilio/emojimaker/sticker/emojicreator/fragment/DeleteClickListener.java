/*
 * Handles the confirm button of the delete dialog. It records lastPath from the selected non-ad
 * items, then deletes them in one of two ways: on Android 11 and later through one system delete
 * request per item, on older versions through a DeleteFilesTask driven by a Timer. It then resets
 * the static select toggles and closes the dialog. It shares the fragment's adapter selection and
 * currentIndex with DeleteFilesTask.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.fragment;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import model.CreationItem;

import app.emoji.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Timer;

class DeleteClickListener implements View.OnClickListener {
    final FragmentMyCreation fragment;
    final Dialog dialog;

    DeleteClickListener(FragmentMyCreation fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * On Android 11 and later each non-ad item gets its own system confirmation prompt. On older
     * versions, deletion runs later on the Timer's own thread.
     */
    public void onClick(View v) {
        AnalyticsHelper.logEvent(FragmentMyCreation.contextOf(fragment), "emoji_delete_click");
        ArrayList<CreationItem> selectedItems = fragment.adapter.getSelectedItems();
        for (CreationItem item : selectedItems) {
            if (!item.isAd()) {
                // After the loop this holds the path of the last non-ad item in the selection.
                fragment.lastPath = item.getUri().getPath();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (CreationItem item : selectedItems) {
                if (!item.isAd()) {
                    fragment.requestDeleteScoped(item.getUri().getPath());
                }
            }
        } else {
            // The timer is passed to the task so the task can cancel it. Ticks start at once and
            // repeat every 200 ms.
            Timer timer = new Timer();
            timer.scheduleAtFixedRate(new DeleteFilesTask(this, timer, selectedItems), 0, 200);
        }
        // The toggles are reset at once, before any deletion has finished.
        FragmentMyCreation.tvUnSelectAll.setVisibility(View.GONE);
        FragmentMyCreation.tvSelectAll.setVisibility(View.VISIBLE);
        dialog.dismiss();

    }
}
