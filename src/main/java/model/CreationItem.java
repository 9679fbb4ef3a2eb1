package model;

import android.net.Uri;

import java.util.Objects;

/**
 * One entry of the My creation grid: a saved picture (its file Uri), or a native-ad placeholder
 * (isAd true, no Uri). Equal items count once in the adapter's selection sets.
 */
public class CreationItem {
    private final Uri uri;
    private final boolean ad;

    public CreationItem(Uri uri, boolean ad) {
        this.uri = uri;
        this.ad = ad;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isAd() {
        return ad;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreationItem)) return false;
        CreationItem other = (CreationItem) o;
        return ad == other.ad && Objects.equals(uri, other.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, ad);
    }

    @Override
    public String toString() {
        return ad ? "CreationItem{ad}" : "CreationItem{" + uri + "}";
    }
}
