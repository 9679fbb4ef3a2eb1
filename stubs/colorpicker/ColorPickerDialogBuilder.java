// Stand-in for com.github.QuadFlask:colorpicker's ColorPickerDialogBuilder (the library is not served here).
// Instead of a colour wheel it shows a grid of colour swatches; a tap selects one (outlined), OK hands the
// selected colour to the positive listener, Cancel to the negative one.
package colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

public class ColorPickerDialogBuilder {
    /** The colours offered, in the order shown (ARGB). */
    public static final Integer[] COLORS = {
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63,
            0xFF795548, 0xFF9E9E9E, 0xFF000000, 0xFFFFFFFF
    };

    private final Context context;
    private final View[] swatches = new View[COLORS.length];
    private CharSequence title;
    private int selectedColor = COLORS[0];
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * This only records the colour. A value missing from COLORS leaves no swatch outlined, yet OK
     * still returns it, whereas the library's wheel marks any initial colour.
     */
    public ColorPickerDialogBuilder initialColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (6 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(margin * 3, margin * 3, margin * 3, margin);
        for (int i = 0; i < COLORS.length; i++) {
            int color = COLORS[i];
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            swatch.setOnClickListener(v -> select(color));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
            swatches[i] = swatch;
        }
        outlineSelected();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(grid);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText,
                    (dialog, which) -> positiveListener.onClick(dialog, selectedColor, COLORS.clone()));
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private void select(int color) {
        selectedColor = color;
        outlineSelected();
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
    }

    /** Each swatch is a filled square; the selected one gets a thick contrasting outline. */
    private void outlineSelected() {
        float density = context.getResources().getDisplayMetrics().density;
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            GradientDrawable square = new GradientDrawable();
            square.setColor(color);
            boolean selected = color == selectedColor;
            square.setStroke((int) ((selected ? 4 : 1) * density), selected ? Color.MAGENTA : Color.GRAY);
            swatch.setBackground(square);
        }
    }
}
