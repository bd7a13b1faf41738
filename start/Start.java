/*
 * Drives the app without a device. The launcher screen is built first, then the paused main looper
 * is advanced so that posted work runs. At most one activity that the screen starts is built the
 * same way. The last screen is then read out twice: as its texts, depth-first in child order, and
 * as pixels.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberex.kidmate.kid.mate.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): does the host's part for the app under Robolectric. It launches MainActivity
 * on the database that -Dfirebase.database.file names, runs the splash, starts the activity that
 * MainActivity asked for with its intent, prints the visible texts of its window and draws the
 * window into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the paused main looper up to two seconds ahead, such as the stub
        // ad and database answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is null when MainActivity started nothing, and then MainActivity's own window is
        // captured.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // Only one hop is followed, and the recorded intent is passed so that its extras reach
            // the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View window = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(window);
        // A zero width or height, as from a window that was never laid out, makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // This fails if the target directory does not exist, and it overwrites an earlier image.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so texts inside hidden containers are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
