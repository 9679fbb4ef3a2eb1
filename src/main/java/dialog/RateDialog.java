/*
 * Builds a rating dialog and routes its two buttons to a Listener. setup must run before show and
 * before getRating, because it inflates the layout and assigns ratingBar. The bar's change
 * listener keeps Rate enabled and opaque only while the rating is above zero. A click on Rate
 * reads the bar at that moment and chooses between review and feedback.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Star rating dialog. Rate with at least HIGH_RATING stars starts the store's review flow, fewer
 * stars go to the feedback e-mail; Rate stays disabled until a star is chosen.
 */
public class RateDialog extends Dialog {
    /**
     * Inclusive: exactly 4 stars takes the review path, and 3 stars takes feedback.
     */
    public static final float HIGH_RATING = 4f;

    public interface Listener {
        void startReviewFlow();

        void onRateCancelled();

        void onFeedbackChosen();
    }

    private RatingBar ratingBar;

    public RateDialog(Context context) {
        super(context);
    }

    public void setup(Context context, Listener listener) {
        setContentView(R.layout.dialog_rate);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ratingBar = findViewById(R.id.rating_bar);
        TextView rate = findViewById(R.id.tv_rate);
        TextView cancel = findViewById(R.id.tv_cancel);
        // Rate starts disabled and dimmed, and the change listener disables it again whenever the
        // rating returns to zero.
        rate.setEnabled(false);
        rate.setAlpha(0.4f);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            rate.setEnabled(rating > 0);
            rate.setAlpha(rating > 0 ? 1f : 0.4f);
        });
        rate.setOnClickListener((View v) -> {
            // Reads the bar at click time, not the value last passed to the change listener.
            if (getRating() >= HIGH_RATING) {
                listener.startReviewFlow();
            } else {
                listener.onFeedbackChosen();
            }
        });
        // Neither button dismisses the dialog here; closing it is left to the listener.
        cancel.setOnClickListener(v -> listener.onRateCancelled());
    }

    public float getRating() {
        return ratingBar.getRating();
    }
}
