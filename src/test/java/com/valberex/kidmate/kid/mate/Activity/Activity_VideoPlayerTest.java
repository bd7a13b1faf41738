/*
 * Robolectric tests of the video player screen, opened from a Home row or directly with img and
 * title extras. They check which javascript cueVideo calls reach the YouTube player's WebView, the
 * PlayVert list with its ad slots, full screen and back handling, and the id read from each
 * thumbnail form. They also cover the offline dialog. pageReady does the system's and the page's
 * part: a connectivity broadcast starts the page, and the bridge is told the API and the player
 * are ready. pageCalls then collects what the activity sends the page while the looper drains.
 */
package com.valberex.kidmate.kid.mate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valberex.kidmate.kid.mate.AppTest;
import com.valberex.kidmate.kid.mate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is tall enough that the whole list is laid out at once and every row's text can be
 * read; the scrolling test shrinks it instead.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class Activity_VideoPlayerTest extends AppTest {

    /**
     * Each call writes a fresh "ON" database, builds the player with the img and title extras
     * through full setup, and idles 100 ms so posted work finishes.
     */
    private Activity_VideoPlayer play(String img, String title) throws Exception {
        useDatabase(database("ON"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_VideoPlayer.class)
                .putExtra("img", img).putExtra("title", title);
        Activity_VideoPlayer player = Robolectric.buildActivity(Activity_VideoPlayer.class, intent).setup().get();
        idle(100);
        return player;
    }

    /**
     * Depth-first search for the first WebView, which the YouTubePlayerView keeps somewhere inside
     * its own tree; returns null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The loop condition also guards the cast, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until idle and returns the javascript: URLs the page was sent. */
    private static List<String> pageCalls(WebView page) {
        List<String> urls = new ArrayList<>();
        // Starts from the URL already loaded, so a call made before this method is not counted
        // again.
        String last = shadowOf(page).getLastLoadedUrl();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            String url = shadowOf(page).getLastLoadedUrl();
            // Only a changed URL counts, so the same javascript call sent twice in a row is
            // collected once.
            if (url != null && !url.equals(last) && url.startsWith("javascript:")) {
                urls.add(url);
            }
            last = url;
        }
        return urls;
    }

    /**
     * Does what the system and YouTube's page do: the connectivity broadcast starts the player's
     * page, and the page, once loaded, tells the player it is ready.
     */
    private static List<String> pageReady(Activity player) {
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        WebView page = webView(player.findViewById(R.id.youtube_player_view));
        // The bridge is the object the library registered on the WebView under that name; calling
        // it does what the page's own scripts would do.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        return pageCalls(page);
    }

    /**
     * Home row 1 is Top, so its first video is TopCartoon one, and the player must cue
     * TopCartoonone, the id taken from that video's thumbnail.
     */
    @Test
    public void aTappedVideoPlaysItsThumbnailsVideoAndThePlayVertListCuesAnother() throws Exception {
        Activity home = launch();
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        ((RecyclerView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerview1))
                .getChildAt(0).performClick();
        Activity player = start(shadowOf(home).getNextStartedActivity());
        assertEquals("TopCartoon one", text(player, R.id.VdoTitle));
        assertEquals("javascript:cueVideo('TopCartoonone', 0.0)", pageReady(player).get(0));

        RecyclerView list = player.findViewById(R.id.recyclerVIEW);
        List<String> texts = texts(list);
        // The list runs from Next0 to Next7, with a test ad placed between the videos.
        assertEquals("Next0", texts.get(0));
        assertTrue(texts.contains("Test ad 1"));
        // The ads take slots of their own: no video is left out.
        assertTrue(texts.contains("Next4"));
        assertEquals("Next7", texts.get(texts.size() - 1));
        // Child 2 is Next2 because the first ad slot comes after it. The player is already ready,
        // so the cue goes out at once and the title changes with it.
        list.getChildAt(2).performClick();
        WebView page = webView(player.findViewById(R.id.youtube_player_view));
        assertEquals("javascript:cueVideo('Next2', 0.0)", pageCalls(page).get(0));
        assertEquals("Next2", text(player, R.id.VdoTitle));
    }

    /**
     * A tap before the page is ready changes only the title. The first cue the ready page then
     * gets is Next2, not the thumbnail's own video abc.
     */
    @Test
    public void aVideoTappedBeforeThePlayerIsReadyIsCuedOnceItIs() throws Exception {
        Activity_VideoPlayer player = play(thumbnail("abc", "hqdefault"), "abc");
        ((RecyclerView) player.findViewById(R.id.recyclerVIEW)).getChildAt(2).performClick();
        assertEquals("Next2", text(player, R.id.VdoTitle));
        assertEquals("javascript:cueVideo('Next2', 0.0)", pageReady(player).get(0));
    }

    /**
     * At a normal phone height the rows are recycled while scrolling, so the ad slot at position 4
     * must show its ad again after its view is rebound.
     */
    @Test
    @Config(qualifiers = "w411dp-h640dp")
    public void anAdSlotScrolledBackToShowsItsOwnAd() throws Exception {
        RecyclerView list = play(thumbnail("abc", "hqdefault"), "abc").findViewById(R.id.recyclerVIEW);
        // Drags down past both ad slots to the end, then back up to the top.
        for (int dy : new int[] {100, -100}) {
            for (int i = 0; i < 100; i++) {
                list.scrollBy(0, dy);
                idle(16);
            }
        }
        assertTrue(texts(list.findViewHolderForAdapterPosition(4).itemView).contains("Test ad 1"));
    }

    /**
     * The first back leaves full screen and restores portrait without finishing; only a second
     * back finishes the activity.
     */
    @Test
    public void fullScreenTurnsToLandscapeAndBackLeavesItBeforeThePlayer() throws Exception {
        Activity_VideoPlayer player = play(thumbnail("abc", "hqdefault"), "abc");
        pageReady(player);
        YouTubePlayerView view = player.findViewById(R.id.youtube_player_view);
        view.findViewById(com.pierfrancescosoffritti.androidyoutubeplayer.R.id.fullscreen_button).performClick();
        assertTrue(view.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.onBackPressed();
        assertFalse(view.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    /**
     * Each of the four thumbnail forms yields the id that sits before it in the path, including an
     * id with an underscore and a hyphen. An image URL that is not in the thumbnail form gives a
     * null id.
     */
    @Test
    public void theVideoIdIsTakenFromEachThumbnailForm() throws Exception {
        for (String form : new String[] {"maxresdefault", "sddefault", "hqdefault", "mqdefault"}) {
            // The form is the assertion message, so a failure names the form that broke.
            assertEquals(form, "x_1-" + form, play(thumbnail("x_1-" + form, form), "t").videoId);
        }
        assertNull(play("https://example.com/x/hqdefault.jpg", "t").videoId);
    }

    /**
     * With no active network, the player shows a No Internet Connection dialog during setup, and
     * its positive button finishes the activity.
     */
    @Test
    public void offlineTheDialogsOkClosesThePlayer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info is how Robolectric's shadow reports that there is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity_VideoPlayer player = play(thumbnail("abc", "hqdefault"), "abc");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("No Internet Connection"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(player.isFinishing());
    }
}
