package com.jalrilio.emojimaker.sticker.emojicreator.text;
import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ProbeTextTest {
    @Test public void probe() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStorageDirectory().toPath());
        System.out.println("PROBE ext=" + Environment.getExternalStorageDirectory() + " pub=" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
          + " canon=" + Environment.getExternalStorageDirectory().getCanonicalPath() + " extfiles=" + RuntimeEnvironment.getApplication().getExternalFilesDir(null));
        android.content.pm.ProviderInfo pi = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider(RuntimeEnvironment.getApplication().getPackageName() + ".provider", android.content.pm.PackageManager.GET_META_DATA);
        System.out.println("PROBE provider=" + pi + " meta=" + (pi == null ? null : pi.metaData));
    }
}
