// Stands in for Android's MediaProvider (authority "media"), which Robolectric lacks.
package mediastore;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * MediaStore.Images.Media on any volume form (content://media/VOLUME/images/media[/ID]), kept in an
 * in-memory SQLite table. Register it with Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 * insert: DATA (path) is required; DISPLAY_NAME, MIME_TYPE, DATE_ADDED (seconds), DATE_MODIFIED, DATE_TAKEN
 * (ms) and SIZE are filled from the file when absent; a path that has a row keeps that one row, updated.
 * query: as the system indexes shared storage, each image file under the external storage root that has
 * no row gets one first; then projection/selection/args/sortOrder as given.
 * delete (id uri or selection) removes the rows and their files, as MediaProvider does.
 * MediaStore.createDeleteRequest reaches call("create_delete_request", clip_data) and gets back a
 * PendingIntent of the system's consent screen; the user's answer is played by answerDeleteRequest.
 */
public class MediaStoreStandIn extends ContentProvider {
    public static final String TABLE = "images";
    /** The action of the consent screen's intent (the PendingIntent of createDeleteRequest). */
    public static final String ACTION_DELETE_REQUEST = "mediastore.standin.action.DELETE_REQUEST";

    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE_ID);
    }

    private static MediaStoreStandIn current;
    /** The open delete requests (one list of uris each), oldest first, awaiting the user's answer. */
    private final List<List<Uri>> openRequests = new ArrayList<>();
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        if (current != null) current.helper.close();
        current = this;
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.Images.Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.Images.Media.DATA + " TEXT, " + MediaStore.Images.Media.DISPLAY_NAME + " TEXT, "
                        + MediaStore.Images.Media.MIME_TYPE + " TEXT, " + MediaStore.Images.Media.DATE_ADDED + " INTEGER, "
                        + MediaStore.Images.Media.DATE_MODIFIED + " INTEGER, " + MediaStore.Images.Media.DATE_TAKEN + " INTEGER, "
                        + MediaStore.Images.Media.SIZE + " INTEGER, " + MediaStore.Images.Media.WIDTH + " INTEGER, "
                        + MediaStore.Images.Media.HEIGHT + " INTEGER, " + MediaStore.Images.Media.RELATIVE_PATH + " TEXT, "
                        + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) == IMAGE_ID) {
            String byId = MediaStore.Images.Media._ID + " = " + ContentUris.parseId(uri);
            return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
        }
        if (MATCHER.match(uri) != IMAGES) throw new IllegalArgumentException("Unsupported uri " + uri);
        return selection;
    }

    /** The id of the path's row, or -1 when it has none. */
    private long rowId(String path) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** Gives each .png/.jpg/.jpeg file under dir that has no row one, as insert fills it. */
    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g)") && rowId(file.getAbsolutePath()) < 0) {
                ContentValues v = new ContentValues();
                v.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        index(Environment.getExternalStorageDirectory());
        Cursor c = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        if (MATCHER.match(uri) == IMAGES) return "vnd.android.cursor.dir/image";
        try (Cursor c = query(uri, new String[]{MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != IMAGES) throw new IllegalArgumentException("Unsupported uri " + uri);
        ContentValues v = new ContentValues(values);
        String path = v.getAsString(MediaStore.Images.Media.DATA);
        if (path == null) throw new IllegalArgumentException("DATA (the file's path) is required");
        long existing = rowId(path);
        if (existing >= 0) {
            Uri row = ContentUris.withAppendedId(uri, existing);
            update(row, values, null, null);
            return row;
        }
        File file = new File(path);
        long now = System.currentTimeMillis();
        if (!v.containsKey(MediaStore.Images.Media.DISPLAY_NAME)) v.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        if (!v.containsKey(MediaStore.Images.Media.MIME_TYPE)) v.put(MediaStore.Images.Media.MIME_TYPE, path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        if (!v.containsKey(MediaStore.Images.Media.DATE_ADDED)) v.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
        long modified = file.exists() ? file.lastModified() : now;
        if (!v.containsKey(MediaStore.Images.Media.DATE_MODIFIED)) v.put(MediaStore.Images.Media.DATE_MODIFIED, modified / 1000);
        if (!v.containsKey(MediaStore.Images.Media.DATE_TAKEN)) v.put(MediaStore.Images.Media.DATE_TAKEN, modified);
        if (!v.containsKey(MediaStore.Images.Media.SIZE)) v.put(MediaStore.Images.Media.SIZE, file.length());
        if (!v.containsKey(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) && file.getParentFile() != null)
            v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, v);
        Uri row = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /** Deletes the rows and, like MediaProvider, their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String w = where(uri, selection);
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor c = db.query(TABLE, new String[]{MediaStore.Images.Media.DATA}, w, selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                if (c.getString(0) != null) new File(c.getString(0)).delete();
            }
        }
        int n = db.delete(TABLE, w, selectionArgs);
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * MediaStore.createDeleteRequest(resolver, uris) calls here with method "create_delete_request" and
     * the uris in extra "clip_data"; it answers a PendingIntent (extra "result") that opens the
     * system's consent screen. Nothing is deleted until the user's answer (answerDeleteRequest).
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        ClipData clip = extras.getParcelable("clip_data");
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        openRequests.add(uris);
        Intent consent = new Intent(ACTION_DELETE_REQUEST).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        consent.setClipData(clip);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }

    /**
     * The user's answer on the system's consent screens of the open createDeleteRequests that the
     * activity launched for result (requestCode: under Robolectric,
     * shadowOf(activity).getLastIntentSenderRequest().requestCode; one launcher keeps one code).
     * Allow deletes each request's rows and files, then the activity gets RESULT_OK once per
     * request; deny leaves them and it gets RESULT_CANCELED. Returns how many rows were deleted.
     */
    public static int answerDeleteRequest(ComponentActivity activity, int requestCode, boolean allow) {
        List<List<Uri>> requests = current == null ? new ArrayList<>() : new ArrayList<>(current.openRequests);
        if (current != null) current.openRequests.clear();
        int n = 0;
        for (List<Uri> request : requests) {
            if (allow) {
                for (Uri uri : request) n += current.delete(uri, null, null);
            }
            activity.getActivityResultRegistry().dispatchResult(requestCode, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
        return n;
    }

    /** The uris awaiting the user's answer (empty when no delete request is open). */
    public static List<Uri> pendingDeleteRequest() {
        List<Uri> all = new ArrayList<>();
        if (current != null) for (List<Uri> request : current.openRequests) all.addAll(request);
        return all;
    }
}
