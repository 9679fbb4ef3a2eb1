package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start in its host: launches the launcher activity of the manifest under Robolectric
 * with native graphics, runs the main looper, starts each activity the app starts, prints each
 * screen it reaches and writes a PNG of the screen it settles on (target/start/screen.png).
 * Run: mvn -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.prepareDevice();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Host.start(launch);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (int i = 0; i < 10; i++) {
            Host.run(5000);
            Activity next = Host.follow(screen);
            if (next == null) {
                break;
            }
            screen = next;
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }
        File png = Host.screenshot(screen, new File(System.getProperty("buildDir", "target"), "start/screen.png"));
        System.out.println("Settled on " + screen.getClass().getSimpleName() + "; picture: " + png.getAbsolutePath());
    }
}
