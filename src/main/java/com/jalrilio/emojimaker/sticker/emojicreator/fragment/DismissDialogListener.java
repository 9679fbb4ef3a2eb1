/*
 * Closes the delete confirmation dialog without changing the selection. The stored fragment
 * reference is not read here.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final FragmentMyCreation fragment;
    final Dialog dialog;

    DismissDialogListener(FragmentMyCreation fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
