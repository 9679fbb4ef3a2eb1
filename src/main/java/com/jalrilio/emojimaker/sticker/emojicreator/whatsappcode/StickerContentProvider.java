/*
 * Serves sticker-pack data to WhatsApp through a content provider. UriMatcher sorts each URI into
 * one of four codes: query turns pack lookups from StickerPackManager into MatrixCursors, getType
 * maps the same codes to MIME types, and openAssetFile resolves a pack id and file name to the
 * sticker's Uri and opens it. Write operations are refused.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.WhatsAppBasedCode.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

import stickers.StickerPackManager;

/**
 * Answers WhatsApp's sticker-pack queries (metadata, metadata/ID, stickers/ID) for the packs
 * StickerPackManager holds, and opens their picture files (stickers_asset/ID/FILE).
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Every URI pattern below is registered under this authority, so a URI with any other
     * authority matches nothing.
     */
    public static final String AUTHORITY = "com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.StickerContentProvider";
    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";

    /**
     * Column names for the pack cursor; packsCursor fills them by position, in the order listed
     * there.
     */
    public static final String STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier";
    public static final String STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name";
    public static final String STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher";
    public static final String STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon";
    public static final String ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link";
    public static final String IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link";
    public static final String PUBLISHER_EMAIL = "sticker_pack_publisher_email";
    public static final String PUBLISHER_WEBSITE = "sticker_pack_publisher_website";
    public static final String PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website";
    public static final String LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website";
    public static final String IMAGE_DATA_VERSION = "image_data_version";
    public static final String AVOID_CACHE = "whatsapp_will_not_cache_stickers";
    public static final String ANIMATED_STICKER_PACK = "animated_sticker_pack";
    /**
     * The two columns of the stickers cursor: a file name and the emoji for that sticker.
     */
    public static final String STICKER_FILE_NAME_IN_QUERY = "sticker_file_name";
    public static final String STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji";

    /**
     * Distinct codes for the matcher. An unregistered URI gives NO_MATCH, which reaches the
     * default branches and throws.
     */
    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, METADATA, METADATA_CODE);
        // Each "*" matches one path segment: metadata/abc gives code 2, and
        // stickers_asset/abc/1.webp gives code 4.
        MATCHER.addURI(AUTHORITY, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, STICKERS + "/*", STICKERS_CODE);
        MATCHER.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return packsCursor(uri, StickerPackManager.getAll());
            case METADATA_CODE_FOR_SINGLE_PACK: {
                StickerPack pack = StickerPackManager.getById(uri.getLastPathSegment());
                // An unknown pack id gives an empty cursor rather than an error.
                return packsCursor(uri, pack == null ? Collections.emptyList() : Collections.singletonList(pack));
            }
            case STICKERS_CODE: {
                MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY});
                StickerPack pack = StickerPackManager.getById(uri.getLastPathSegment());
                if (pack != null) {
                    for (Uri sticker : pack.getStickers()) {
                        // The file name is the sticker Uri's last segment, the name later
                        // requested under stickers_asset; the emoji column is left empty.
                        cursor.addRow(new Object[]{sticker.getLastPathSegment(), ""});
                    }
                }
                // Observers registered on this URI can be told when its data changes.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor packsCursor(Uri uri, List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY,
                STICKER_PACK_PUBLISHER_IN_QUERY, STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY,
                IOS_APP_DOWNLOAD_LINK_IN_QUERY, PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE,
                LICENSE_AGREEMENT_WEBSITE, IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK});
        for (StickerPack pack : packs) {
            // Values follow the column order: identifier, name, publisher and tray file; a Play
            // Store page link built from this app's package name; empty iOS, email, website,
            // privacy and licence fields; image data version "1"; and 0 for both the avoid-cache
            // and animated flags.
            cursor.addRow(new Object[]{pack.getIdentifier(), pack.getName(), pack.getPublisher(), pack.getTrayImageFile(),
                    "https://play.google.com/store/apps/details?id=" + getContext().getPackageName(), "", "", "", "", "",
                    "1", 0, 0});
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // The metadata list and sticker list are directory types and a single pack's metadata is
        // an item type; sticker files are always reported as PNG.
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /** stickers_asset/PACK_ID/FILE_NAME: the picture file of that sticker (or tray icon) of the pack. */
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // Only stickers_asset URIs can be opened; anything else throws FileNotFoundException.
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE) throw new FileNotFoundException("Unknown URI: " + uri);
        List<String> segments = uri.getPathSegments();
        // Path segment 0 is "stickers_asset", 1 is the pack id and 2 is the file name.
        StickerPack pack = StickerPackManager.getById(segments.get(1));
        Uri sticker = pack == null ? null : pack.getSticker(segments.get(2));
        if (sticker == null) throw new FileNotFoundException("No sticker: " + uri);
        // A file Uri, or one with no scheme, is opened directly as read-only with an unknown
        // length. Any other scheme is opened through the content resolver in read mode, whatever
        // mode was asked for.
        if (ContentResolver.SCHEME_FILE.equals(sticker.getScheme()) || sticker.getScheme() == null) {
            return new AssetFileDescriptor(ParcelFileDescriptor.open(new File(sticker.getPath()),
                    ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        }
        return getContext().getContentResolver().openAssetFileDescriptor(sticker, "r");
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // The provider is read-only: insert, delete and update all throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
