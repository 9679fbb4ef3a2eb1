// Stand-in for com.github.QuadFlask:colorpicker's OnColorSelectedListener (the library is not served here):
// told each time a colour is tapped in the dialog.
package colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
