/*
 * Runs on a Timer thread and walks the captured selection by the fragment's shared currentIndex,
 * one index per 200 ms tick. Each tick deletes the item at that index unless it is an ad
 * placeholder, then advances the index. Once the index passes the adapter's current selected
 * count, the task stops the timer, resets the index and reloads the list on the UI thread.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.fragment;

import android.os.Build;

import androidx.annotation.RequiresApi;

import model.CreationItem;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

// Deletes one selected file per tick, then stops the timer and reloads the list
class DeleteFilesTask extends TimerTask {
    final Timer timer;
    final DeleteClickListener clickListener;
    final ArrayList<CreationItem> items;

    DeleteFilesTask(DeleteClickListener clickListener, Timer timer, ArrayList<CreationItem> selectedItems) {
        this.clickListener = clickListener;
        this.timer = timer;
        this.items = selectedItems;
    }

    private void reloadCreations() {
        clickListener.fragment.loadCreations();
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public void run() {
        // The stop test reads the adapter's live selection, not the captured list. With 3 selected
        // items the ticks handle indices 0 to 3, where index 3 matches no item, and the tick at
        // index 4 stops.
        if (clickListener.fragment.currentIndex > clickListener.fragment.adapter.getSelectedItems().size()) {
            timer.cancel();
            // Resetting to 0 leaves the shared counter ready for the next timed deletion and for
            // onDeleteResult.
            clickListener.fragment.currentIndex = 0;
            // loadCreations touches views, so it is posted to the UI thread instead of running on
            // the timer thread.
            FragmentMyCreation.activityOf(clickListener.fragment).runOnUiThread(this::reloadCreations);
            return;
        }
        for (CreationItem item : items) {
            // indexOf returns the first equal element, so an item matches at its first position in
            // the list.
            if (clickListener.fragment.currentIndex == items.indexOf(item) && !item.isAd()) {
                clickListener.fragment.deleteMediaFile(item.getUri().getPath());
            }
        }
        clickListener.fragment.currentIndex++;
    }
}
