package app.emoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Where the editors save pictures: the public Downloads folder, in a sub-folder named after the app. */
public class FileHelper {
    public FileHelper(Context context) {
    }

    /** Downloads/folderName (e.g. Downloads/Emoji Maker), created when missing. */
    public File getDownloadDir(String folderName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the picture as a PNG under Downloads/Emoji Maker; the system's media index gives it a MediaStore row. */
    public File savePicture(Bitmap bitmap, String prefix) throws IOException {
        File file = new File(getDownloadDir("Emoji Maker"), prefix + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
