/*
 * Wraps one inflated screen layout in an object holding typed, non-null references to its required
 * child views and a nested toolbar binding. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing root to bind, and both paths end in bind. bind finds every
 * required view by id and only then calls the private constructor. If any view is absent it stops
 * at the first gap and throws a NullPointerException naming that id, so a returned binding never
 * holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements the ViewBinding contract, whose only required member is getRoot; the rest of the
 * public surface is the final view fields and the static factory methods below.
 */
public final class CreateTextBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the given root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * banner, view and view2 are stored as plain View, so only base View methods are available on
   * them without a further cast by the caller.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final ImageView bold;

  @NonNull
  public final RoundedImageView center;

  @NonNull
  public final AppCompatImageView chooseFont;

  @NonNull
  public final AppCompatImageView chooseText;

  @NonNull
  public final CardView cvCenter;

  @NonNull
  public final CardView cvJustCenter;

  @NonNull
  public final CardView cvLeft;

  @NonNull
  public final CardView cvRight;

  @NonNull
  public final TextView fontSize;

  @NonNull
  public final AppCompatImageView igKeyboard;

  @NonNull
  public final AppCompatImageView imageColor;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgFontColor;

  @NonNull
  public final AppCompatImageView imgTextOk;

  @NonNull
  public final ImageView italic;

  @NonNull
  public final RoundedImageView justCenter;

  @NonNull
  public final RoundedImageView left;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final LinearLayout lnControl;

  @NonNull
  public final LinearLayout lnEnd;

  @NonNull
  public final LinearLayout lnStart;

  @NonNull
  public final RelativeLayout lnTextCenter;

  /**
   * This class attaches no adapter or layout manager to any of the RecyclerView fields; it only
   * stores the references found in bind.
   */
  @NonNull
  public final RecyclerView rcyBg;

  @NonNull
  public final RecyclerView rcyColor;

  @NonNull
  public final RecyclerView rcyColorShadow;

  @NonNull
  public final RecyclerView rcyFont;

  @NonNull
  public final RecyclerView rcyTextIcon;

  @NonNull
  public final RoundedImageView right;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlColorText;

  @NonNull
  public final RelativeLayout rlColorTextShadow;

  @NonNull
  public final RelativeLayout rlFontSize;

  @NonNull
  public final RelativeLayout rlTextControl;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final SeekBar seeBar;

  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textColorShadow;

  /**
   * Unlike the other fields, this holds a nested binding object built from the toolbar view rather
   * than the view itself, so the toolbar's children are reached through that object.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final CardView tvBold;

  @NonNull
  public final CardView tvItalic;

  @NonNull
  public final CardView tvUnderline;

  @NonNull
  public final ImageView underline;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument; the constructor itself does no checks and just stores the references in order.
   */
  private CreateTextBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull ImageView bold, @NonNull RoundedImageView center,
      @NonNull AppCompatImageView chooseFont, @NonNull AppCompatImageView chooseText,
      @NonNull CardView cvCenter, @NonNull CardView cvJustCenter, @NonNull CardView cvLeft,
      @NonNull CardView cvRight, @NonNull TextView fontSize, @NonNull AppCompatImageView igKeyboard,
      @NonNull AppCompatImageView imageColor, @NonNull AppCompatImageView imgBackground,
      @NonNull AppCompatImageView imgFontColor, @NonNull AppCompatImageView imgTextOk,
      @NonNull ImageView italic, @NonNull RoundedImageView justCenter,
      @NonNull RoundedImageView left, @NonNull LinearLayout lnBottom,
      @NonNull LinearLayout lnControl, @NonNull LinearLayout lnEnd, @NonNull LinearLayout lnStart,
      @NonNull RelativeLayout lnTextCenter, @NonNull RecyclerView rcyBg,
      @NonNull RecyclerView rcyColor, @NonNull RecyclerView rcyColorShadow,
      @NonNull RecyclerView rcyFont, @NonNull RecyclerView rcyTextIcon,
      @NonNull RoundedImageView right, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlColorText, @NonNull RelativeLayout rlColorTextShadow,
      @NonNull RelativeLayout rlFontSize, @NonNull RelativeLayout rlTextControl,
      @NonNull RelativeLayout rlView, @NonNull SeekBar seeBar, @NonNull TextView textColor,
      @NonNull TextView textColorShadow, @NonNull ToolbarBinding2 toolbar, @NonNull CardView tvBold,
      @NonNull CardView tvItalic, @NonNull CardView tvUnderline, @NonNull ImageView underline,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.banner = banner;
    this.bold = bold;
    this.center = center;
    this.chooseFont = chooseFont;
    this.chooseText = chooseText;
    this.cvCenter = cvCenter;
    this.cvJustCenter = cvJustCenter;
    this.cvLeft = cvLeft;
    this.cvRight = cvRight;
    this.fontSize = fontSize;
    this.igKeyboard = igKeyboard;
    this.imageColor = imageColor;
    this.imgBackground = imgBackground;
    this.imgFontColor = imgFontColor;
    this.imgTextOk = imgTextOk;
    this.italic = italic;
    this.justCenter = justCenter;
    this.left = left;
    this.lnBottom = lnBottom;
    this.lnControl = lnControl;
    this.lnEnd = lnEnd;
    this.lnStart = lnStart;
    this.lnTextCenter = lnTextCenter;
    this.rcyBg = rcyBg;
    this.rcyColor = rcyColor;
    this.rcyColorShadow = rcyColorShadow;
    this.rcyFont = rcyFont;
    this.rcyTextIcon = rcyTextIcon;
    this.right = right;
    this.rlBackground = rlBackground;
    this.rlBanner = rlBanner;
    this.rlBg = rlBg;
    this.rlColorText = rlColorText;
    this.rlColorTextShadow = rlColorTextShadow;
    this.rlFontSize = rlFontSize;
    this.rlTextControl = rlTextControl;
    this.rlView = rlView;
    this.seeBar = seeBar;
    this.textColor = textColor;
    this.textColorShadow = textColorShadow;
    this.toolbar = toolbar;
    this.tvBold = tvBold;
    this.tvItalic = tvItalic;
    this.tvUnderline = tvUnderline;
    this.underline = underline;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, the view whose descendants all the other
    // fields point into.
    return rootView;
  }

  @NonNull
  public static CreateTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the null parent is never dereferenced;
    // LayoutInflater ignores the layout_ attributes on the layout's root element when no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true:
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches, and
    // bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_create_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. addView runs before bind, so if
      // bind then throws, the new view has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has this layout's ids, whether it came from inflate or was
   * inflated elsewhere. Lookups run in a fixed order and each reassigns id before searching, so on
   * failure id holds the one that was not found.
   */
  @NonNull
  public static CreateTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block: any break skips the return at its end and lands on the error path below,
    // and the block can only be left normally through that return. The lookup order decides which
    // id is reported. For example, if both bold and view2 are absent, bold is checked first, so
    // the message names bold.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the result is cast to the declared local type on
      // assignment. A view that has the right id but a different class fails here with
      // ClassCastException rather than with the missing-view message.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bold;
      ImageView bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.center;
      RoundedImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.choose_font;
      AppCompatImageView chooseFont = ViewBindings.findChildViewById(rootView, id);
      if (chooseFont == null) {
        break missingId;
      }

      id = R.id.choose_text;
      AppCompatImageView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.cv_center;
      CardView cvCenter = ViewBindings.findChildViewById(rootView, id);
      if (cvCenter == null) {
        break missingId;
      }

      id = R.id.cv_just_center;
      CardView cvJustCenter = ViewBindings.findChildViewById(rootView, id);
      if (cvJustCenter == null) {
        break missingId;
      }

      id = R.id.cv_left;
      CardView cvLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvLeft == null) {
        break missingId;
      }

      id = R.id.cv_right;
      CardView cvRight = ViewBindings.findChildViewById(rootView, id);
      if (cvRight == null) {
        break missingId;
      }

      id = R.id.font_size;
      TextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.ig_keyboard;
      AppCompatImageView igKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (igKeyboard == null) {
        break missingId;
      }

      id = R.id.image_color;
      AppCompatImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.img_background;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_font_color;
      AppCompatImageView imgFontColor = ViewBindings.findChildViewById(rootView, id);
      if (imgFontColor == null) {
        break missingId;
      }

      id = R.id.img_text_ok;
      AppCompatImageView imgTextOk = ViewBindings.findChildViewById(rootView, id);
      if (imgTextOk == null) {
        break missingId;
      }

      id = R.id.italic;
      ImageView italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = R.id.just_center;
      RoundedImageView justCenter = ViewBindings.findChildViewById(rootView, id);
      if (justCenter == null) {
        break missingId;
      }

      id = R.id.left;
      RoundedImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.ln_bottom;
      LinearLayout lnBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.ln_control;
      LinearLayout lnControl = ViewBindings.findChildViewById(rootView, id);
      if (lnControl == null) {
        break missingId;
      }

      id = R.id.ln_end;
      LinearLayout lnEnd = ViewBindings.findChildViewById(rootView, id);
      if (lnEnd == null) {
        break missingId;
      }

      id = R.id.ln_start;
      LinearLayout lnStart = ViewBindings.findChildViewById(rootView, id);
      if (lnStart == null) {
        break missingId;
      }

      id = R.id.ln_text_center;
      RelativeLayout lnTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (lnTextCenter == null) {
        break missingId;
      }

      id = R.id.rcy_bg;
      RecyclerView rcyBg = ViewBindings.findChildViewById(rootView, id);
      if (rcyBg == null) {
        break missingId;
      }

      id = R.id.rcy_color;
      RecyclerView rcyColor = ViewBindings.findChildViewById(rootView, id);
      if (rcyColor == null) {
        break missingId;
      }

      id = R.id.rcy_color_shadow;
      RecyclerView rcyColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (rcyColorShadow == null) {
        break missingId;
      }

      id = R.id.rcy_font;
      RecyclerView rcyFont = ViewBindings.findChildViewById(rootView, id);
      if (rcyFont == null) {
        break missingId;
      }

      id = R.id.rcy_text_icon;
      RecyclerView rcyTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcyTextIcon == null) {
        break missingId;
      }

      id = R.id.right;
      RoundedImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      // Each lookup uses the id exactly as named in the layout resources, so the field name and
      // the resource id name need not follow the same spelling pattern.
      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_color_text;
      RelativeLayout rlColorText = ViewBindings.findChildViewById(rootView, id);
      if (rlColorText == null) {
        break missingId;
      }

      id = R.id.rl_color_text_shadow;
      RelativeLayout rlColorTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlColorTextShadow == null) {
        break missingId;
      }

      id = R.id.rl_font_size;
      RelativeLayout rlFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rlFontSize == null) {
        break missingId;
      }

      id = R.id.rl_text_control;
      RelativeLayout rlTextControl = ViewBindings.findChildViewById(rootView, id);
      if (rlTextControl == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.see_bar;
      SeekBar seeBar = ViewBindings.findChildViewById(rootView, id);
      if (seeBar == null) {
        break missingId;
      }

      id = R.id.text_color;
      TextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.text_color_shadow;
      TextView textColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (textColorShadow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since only the nested binding built from it needs a more
      // specific type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups finish. Any exception from ToolbarBinding2.bind leaves
      // this method unchanged, and if a later view turns out to be missing, this nested binding is
      // simply discarded.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      id = R.id.tv_bold;
      CardView tvBold = ViewBindings.findChildViewById(rootView, id);
      if (tvBold == null) {
        break missingId;
      }

      id = R.id.tv_italic;
      CardView tvItalic = ViewBindings.findChildViewById(rootView, id);
      if (tvItalic == null) {
        break missingId;
      }

      id = R.id.tv_underline;
      CardView tvUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderline == null) {
        break missingId;
      }

      id = R.id.underline;
      ImageView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The last two lookups use ids named view and view2. They follow the same null check as
      // every other lookup, so they are required just like the rest.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException. Arguments must follow the
      // constructor's parameter order exactly. Many share a type, such as the CardView and
      // RelativeLayout groups, so swapping two would still compile but store the wrong views.
      return new CreateTextBinding((ConstraintLayout) rootView, banner, bold, center, chooseFont,
          chooseText, cvCenter, cvJustCenter, cvLeft, cvRight, fontSize, igKeyboard, imageColor,
          imgBackground, imgFontColor, imgTextOk, italic, justCenter, left, lnBottom, lnControl,
          lnEnd, lnStart, lnTextCenter, rcyBg, rcyColor, rcyColorShadow, rcyFont, rcyTextIcon, right,
          rlBackground, rlBanner, rlBg, rlColorText, rlColorTextShadow, rlFontSize, rlTextControl,
          rlView, seeBar, textColor, textColorShadow, binding_toolbar, tvBold, tvItalic,
          tvUnderline, underline, view, view2);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // returns the qualified package:type/entry form, so a missing see_bar produces a message
    // ending in ":id/see_bar" after the package prefix. An id the resources do not know would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller either gets a fully populated binding or
    // none at all, and the message names the one view to look for in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
