/*
 * Holds typed references to the fifteen child views of a bottom navigation layout, plus its
 * LinearLayout root. The only way to get an instance is the static bind, which looks up every
 * child by id under a view tree that is already inflated and passes them all to the private
 * constructor in one call, so an instance never exists with a child missing. Callers then read the
 * public final fields and getRoot directly; nothing is reassigned after construction and no other
 * state is kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;

public final class BottomNavBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, whose LinearLayout return type narrows the View
     * declared by ViewBinding, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor from a lookup in bind and is final, so
     * it keeps pointing at the view found at bind time.
     */
    @NonNull
    public final ImageView dotHome;

    @NonNull
    public final ImageView dotMyCreation;

    @NonNull
    public final ImageView dotSetting;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final ImageView myCreationIcon;

    @NonNull
    public final ImageView settingIcon;

    @NonNull
    public final LinearLayout linearHome;

    @NonNull
    public final LinearLayout linearMyCreation;

    @NonNull
    public final LinearLayout linearSetting;

    @NonNull
    public final RelativeLayout relayHome;

    @NonNull
    public final RelativeLayout relayMyCreation;

    @NonNull
    public final RelativeLayout relaySetting;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvMyCreation;

    @NonNull
    public final TextView tvSetting;

    /**
     * Private so the only path to an instance runs through bind's null checks; it stores each
     * argument in the field of the same name.
     */
    private BottomNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView dotHome,
            @NonNull ImageView dotMyCreation, @NonNull ImageView dotSetting, @NonNull ImageView homeIcon,
            @NonNull ImageView myCreationIcon, @NonNull ImageView settingIcon, @NonNull LinearLayout linearHome,
            @NonNull LinearLayout linearMyCreation, @NonNull LinearLayout linearSetting, @NonNull RelativeLayout relayHome,
            @NonNull RelativeLayout relayMyCreation, @NonNull RelativeLayout relaySetting, @NonNull TextView tvHome,
            @NonNull TextView tvMyCreation, @NonNull TextView tvSetting) {
        this.rootView = rootView;
        this.dotHome = dotHome;
        this.dotMyCreation = dotMyCreation;
        this.dotSetting = dotSetting;
        this.homeIcon = homeIcon;
        this.myCreationIcon = myCreationIcon;
        this.settingIcon = settingIcon;
        this.linearHome = linearHome;
        this.linearMyCreation = linearMyCreation;
        this.linearSetting = linearSetting;
        this.relayHome = relayHome;
        this.relayMyCreation = relayMyCreation;
        this.relaySetting = relaySetting;
        this.tvHome = tvHome;
        this.tvMyCreation = tvMyCreation;
        this.tvSetting = tvSetting;
    }

    /**
     * Returns the same view that was passed to bind, already cast to LinearLayout there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Finds each child by id below rootView in a fixed order and returns a binding holding all of
     * them. rootView must itself be a LinearLayout: the cast in the return throws
     * ClassCastException otherwise, and that cast runs only after all fifteen children have been
     * found.
     */
    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the throw,
        // with id holding the id whose lookup came back null. For example, if dot_home and
        // img_dot_myCreation exist but img_dot_setting does not, id is R.id.img_dot_setting when
        // the break runs, and later lookups are never tried.
        missingId: {
            // id is set before each lookup rather than after, so it already names the view being
            // sought if that lookup fails.
            id = R.id.dot_home;
            // findChildViewById searches the views below rootView and returns null when none
            // carries the id. The element type comes from the assignment target, so a view of
            // another class under this id fails with ClassCastException here instead of returning
            // null.
            ImageView dotHome = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.dot_home);
            if (dotHome == null) {
                break missingId;
            }

            id = R.id.img_dot_myCreation;
            ImageView dotMyCreation = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_dot_myCreation);
            if (dotMyCreation == null) {
                break missingId;
            }

            id = R.id.img_dot_setting;
            ImageView dotSetting = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_dot_setting);
            if (dotSetting == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView homeIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.iv_home);
            if (homeIcon == null) {
                break missingId;
            }

            id = R.id.iv_my_creation;
            ImageView myCreationIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.iv_my_creation);
            if (myCreationIcon == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView settingIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.iv_setting);
            if (settingIcon == null) {
                break missingId;
            }

            id = R.id.linear_home;
            LinearLayout linearHome = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.linear_home);
            if (linearHome == null) {
                break missingId;
            }

            id = R.id.linear_my_creation;
            LinearLayout linearMyCreation = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.linear_my_creation);
            if (linearMyCreation == null) {
                break missingId;
            }

            id = R.id.linear_setting;
            LinearLayout linearSetting = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.linear_setting);
            if (linearSetting == null) {
                break missingId;
            }

            id = R.id.relay_home;
            RelativeLayout relayHome = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.relay_home);
            if (relayHome == null) {
                break missingId;
            }

            id = R.id.relay_my_creation;
            RelativeLayout relayMyCreation = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.relay_my_creation);
            if (relayMyCreation == null) {
                break missingId;
            }

            id = R.id.relay_setting;
            RelativeLayout relaySetting = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.relay_setting);
            if (relaySetting == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_home);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_my_creation;
            TextView tvMyCreation = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_my_creation);
            if (tvMyCreation == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_setting);
            if (tvSetting == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. Arguments must follow the
            // constructor's parameter order; several share a type, so a swapped pair would still
            // compile but bind the wrong view.
            return new BottomNavBinding((LinearLayout) rootView, dotHome, dotMyCreation, dotSetting,
                    homeIcon, myCreationIcon, settingIcon, linearHome, linearMyCreation,
                    linearSetting, relayHome, relayMyCreation, relaySetting, tvHome, tvMyCreation,
                    tvSetting);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view therefore fails here, at bind time, rather than
        // later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
