// Stand-in for com.github.QuadFlask:colorpicker's ColorPickerClickListener (the library is not served here):
// the positive button of the colour dialog.
package colorpicker;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
