package model;

import java.util.List;

/**
 * A tab of the emoji editor: one folder of parts, its tab icon and whether its tab is the current
 * one.
 */
public class EmojiCategory {

    private final String name;
    private final int iconRes;
    private final List<Emoji> emojis;
    private boolean selected;

    public EmojiCategory(String name, int iconRes, List<Emoji> emojis) {
        this.name = name;
        this.iconRes = iconRes;
        this.emojis = emojis;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
