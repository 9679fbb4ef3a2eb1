package app.emoji.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the editors save pictures: the public Downloads folder, in a sub-folder named after the app. */
public class FileHelper {
    private final Context context;

    public FileHelper(Context context) {
        this.context = context;
    }

    /** Downloads/folderName (e.g. Downloads/Emoji Maker), created when missing. */
    public File getDownloadDir(String folderName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
