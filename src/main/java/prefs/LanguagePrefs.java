package prefs;

/** Told the language code the user picked in a language list. */
public interface LanguagePrefs {
    void setLanguage(String code);
}
