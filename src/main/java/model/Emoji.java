package model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One part of the emoji editor: a row of emoji_table. path is the Glide-loadable asset uri of the
 * part's picture; isAds marks a starred part that is unlocked by a rewarded ad.
 */
@Entity(tableName = "emoji_table")
public class Emoji {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String path;
    @ColumnInfo(name = "isSelect")
    private boolean isSelect;
    private String category;
    @ColumnInfo(name = "isAds")
    private boolean isAds;

    public Emoji(String path, boolean isSelect, String category, boolean isAds) {
        this.path = path;
        this.isSelect = isSelect;
        this.category = category;
        this.isAds = isAds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    /** The adapters load the picture by this name; it is the path. */
    public String getImageUrl() {
        return path;
    }

    public boolean isSelected() {
        return isSelect;
    }

    public void setSelected(boolean select) {
        isSelect = select;
    }

    public String getCategory() {
        return category;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    /** A starred part is one still locked behind the rewarded ad: the isAds flag. */
    public boolean isStarred() {
        return isAds;
    }

    @NonNull
    @Override
    public String toString() {
        return category + ":" + path;
    }
}
