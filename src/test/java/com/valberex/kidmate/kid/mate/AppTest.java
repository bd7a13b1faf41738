/*
 * Base class for the app's Robolectric tests. Each test writes a JSON database to a temporary
 * file, points the firebase.database.file system property at it, and starts from MainActivity, so
 * Home gets its data by the same path as in the app. The database helpers build every node the
 * screens read, launch and start follow the splash's intent into the next screen, and idle
 * advances the main looper's clock. text and texts read what the views show, and interstitialLoads
 * swaps an activity's interstitialAd for a wrapper that counts loads.
 */
package com.valberex.kidmate.kid.mate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.valberex.kidmate.kid.mate.Activity.MainActivity;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app as it joins itself: each test writes its own small database for the stand-in in
 * stubs/ and starts from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Each test gets a fresh folder that is deleted afterwards, so one test's database never
     * reaches the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A database with every node the app reads, one or a few videos each. */
    protected String database(String app) {
        // The App node holds the switch value and the ad codes b, i and n. Collection lists nine
        // headings with Banner first, so heading index i names Home row i.
        StringBuilder json = new StringBuilder("{\"App\": {\"app\": \"" + app + "\", \"FB_Banner_Code\": \"b\","
                + " \"FB_Interstitial_Code\": \"i\", \"FB_Native_Code\": \"n\"},"
                + " \"Collection\": [{\"CName\": \"Banner\"}, {\"CName\": \"Top\"}, {\"CName\": \"New\"},"
                + " {\"CName\": \"Popular\"}, {\"CName\": \"TrendingC\"}, {\"CName\": \"Latest\"}, {\"CName\": \"Best\"},"
                + " {\"CName\": \"Hindi\"}, {\"CName\": \"Recommended\"}],"
                + " \"BannerVdo\": " + videos("Banner one", "Banner two")
                + ", \"Trending\": " + videos("Trend0", "Trend1", "Trend2", "Trend3", "Trend4", "Trend5")
                + ", \"PlayVert\": " + videos("Next0", "Next1", "Next2", "Next3", "Next4", "Next5", "Next6", "Next7")
                + ", \"AllData\": " + videos("Pokemon Go", "Mr Bean Lift", "pokemon Snow"));
        // Hindi Cartoon keeps its space in the node name, while its video title drops it.
        String[] sections = {"TopCartoon", "NewReleased", "PopularCartoon", "TrendingCartoon", "LatestCartoon",
                "BestCartoon", "Hindi Cartoon", "Rocommended", "Categoryleft1", "Categoryright1"};
        for (String section : sections) {
            // For example, TopCartoon gets one video titled TopCartoon one, with thumbnail id
            // TopCartoonone.
            json.append(", \"").append(section).append("\": ").append(videos(section.replace(" ", "") + " one"));
        }
        return json.append("}").toString();
    }

    /** Videos with these titles, each with a YouTube thumbnail whose id is its title without spaces. */
    protected static String videos(String... titles) {
        List<String> items = new ArrayList<>();
        for (String title : titles) {
            // Titles go into the JSON unescaped, so a title must not contain a quote or a
            // backslash.
            items.add("{\"Image\": \"" + thumbnail(title.replace(" ", ""), "hqdefault") + "\", \"Title\": \"" + title + "\"}");
        }
        return "[" + String.join(", ", items) + "]";
    }

    /**
     * The id and form become the last two path segments: abc and hqdefault give
     * vi/abc/hqdefault.jpg on the YouTube image host.
     */
    protected static String thumbnail(String id, String form) {
        return "https://img.youtube.com/vi/" + id + "/" + form + ".jpg";
    }

    protected void useDatabase(String json) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // A system property applies JVM-wide until the next call replaces it, so each test must
        // call this before it builds MainActivity.
        System.setProperty("firebase.database.file", file.getPath());
    }

    protected static void idle(long millis) {
        // This moves Robolectric's clock, not the wall clock, which is why tests of code that
        // reads the wall clock also sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts MainActivity on the "ON" database and returns the intent of the screen it asked for. */
    protected Intent launchIntent() throws IOException {
        useDatabase(database("ON"));
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1100 ms covers the splash's one-second delay before it starts Home.
        idle(1100);
        return shadowOf(splash).getNextStartedActivity();
    }

    protected Activity launch() throws IOException {
        return start(launchIntent());
    }

    /**
     * Builds whichever activity the intent names and passes the intent so its extras arrive, then
     * runs setup and idles 100 ms; an unknown class fails the test.
     */
    protected static Activity start(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Counts the interstitial loads that the activity asks for from now on, and passes them on. */
    protected static AtomicInteger interstitialLoads(Activity activity) throws ReflectiveOperationException {
        // getDeclaredField looks only at the activity's own class, so interstitialAd must be
        // declared there and not inherited.
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        AtomicInteger loads = new AtomicInteger();
        // Every call is forwarded to the original ad, so the wrapper's empty placement is never
        // used, and only loadAd is counted.
        field.set(activity, new InterstitialAd(activity, "") {
            @Override
            public void loadAd() {
                loads.incrementAndGet();
                ad.loadAd();
            }

            @Override
            public void show() {
                ad.show();
            }

            @Override
            public void destroy() {
                ad.destroy();
            }
        });
        return loads;
    }

    /** The text of the activity's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts that the view shows, in the order of its tree. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden and empty TextViews are skipped, and a view comes before its children, so lists
        // compare just what a user sees, top to bottom.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
