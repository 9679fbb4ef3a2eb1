package model;

/**
 * One row of the language lists: a display name, the language code saved through LocaleHelper,
 * and whether the row is the checked one.
 */
public class LanguageItem {
    private final String name;
    private final String code;
    private boolean checked;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
