/*
 * Robolectric tests of the Home screen, reached through the splash. They cover the banner carousel
 * and its eight headed sections, the section and category grids, Trending with native ads, Menu
 * and About, search, the rate card's store links, the banner and interstitial ads, and the timers
 * Home starts and stops. Each test launches through AppTest.launch, so Home gets the extras the
 * splash built from the "ON" database. The helpers scroll a row into view, read which video a tap
 * asked to play, and check that the title bar and bottom navigation are shown or gone together.
 */
package com.valberex.kidmate.kid.mate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.AdView;
import com.valberex.kidmate.kid.mate.AppTest;
import com.valberex.kidmate.kid.mate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screen is tall enough that Home's nine rows and the short lists under test lay out with
 * little or no scrolling.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class HomeActivityTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * list scrolls there first and the 100 ms idle lets that layout run.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the next started activity from the shadow, so each tap is read once. It must be the
     * video player, and its title extra says which video played.
     */
    private static String played(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_VideoPlayer.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("title");
    }

    /**
     * Both bars share one visibility, VISIBLE when shown and GONE when hidden.
     */
    private static void assertBarsShown(Activity home, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        assertEquals(visibility, home.findViewById(R.id.titleBar).getVisibility());
        assertEquals(visibility, home.findViewById(R.id.bottom_navigation).getVisibility());
    }

    /**
     * Row 3 of a rebuilt Home must again read its heading, the More link and its first video,
     * which shows Home came back with its data.
     */
    private static void assertPopularRow(Activity home) {
        assertEquals(Arrays.asList("Popular", "More", "PopularCartoon one"), texts(row(home.findViewById(R.id.recyclerview), 3)));
    }

    /**
     * Searches inside fragment_container, so the full-screen fragment's title is read rather than
     * the title bar's own titleTxt.
     */
    private static String screenTitle(Activity home) {
        return ((TextView) home.findViewById(R.id.fragment_container).findViewById(R.id.titleTxt)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    /**
     * Row 0 is the carousel. Its adapter reports Integer.MAX_VALUE items so it can scroll without
     * end, and whichever item is first on screen plays one of the two banner videos.
     */
    @Test
    public void homeShowsTheBannerCarouselAndEachSectionUnderItsHeading() throws Exception {
        Activity home = launch();
        assertEquals("Home", text(home, R.id.titleTxt));
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        RecyclerView banner = row(rows, 0).findViewById(R.id.rcvBanner);
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getItemCount());
        banner.getChildAt(0).performClick();
        assertTrue(Arrays.asList("Banner one", "Banner two").contains(played(home)));

        // Rows 1 to 8 follow the Collection headings after Banner. The node Hindi Cartoon yields
        // HindiCartoon one because AppTest drops spaces when it names a node's video.
        String[] headings = {"Top", "New", "Popular", "TrendingC", "Latest", "Best", "Hindi", "Recommended"};
        String[] sections = {"TopCartoon", "NewReleased", "PopularCartoon", "TrendingCartoon", "LatestCartoon",
                "BestCartoon", "HindiCartoon", "Rocommended"};
        for (int i = 1; i <= 8; i++) {
            assertEquals(Arrays.asList(headings[i - 1], "More", sections[i - 1] + " one"), texts(row(rows, i)));
        }
        ((RecyclerView) row(rows, 3).findViewById(R.id.recyclerview1)).getChildAt(0).performClick();
        assertEquals("PopularCartoon one", played(home));
    }

    /**
     * Tapping row 2, New, opens its section full screen with the bars hidden and a three-span
     * staggered grid of NewReleased. Back shows the bars again, and Home again has nine rows: the
     * carousel and eight sections.
     */
    @Test
    public void aRowOpensItsSectionInAGridAndBackRebuildsHome() throws Exception {
        Activity home = launch();
        row(home.findViewById(R.id.recyclerview), 2).performClick();
        idle(100);
        assertBarsShown(home, false);
        assertEquals("New", screenTitle(home));
        RecyclerView grid = home.findViewById(R.id.postsRecyclerView);
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("NewReleased one"), texts(grid));
        grid.getChildAt(0).performClick();
        assertEquals("NewReleased one", played(home));

        tap(home, R.id.backButton);
        assertBarsShown(home, true);
        assertEquals(9, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void categoryCardsOpenTheirListsAndTheRateCardOpensTheStore() throws Exception {
        Activity home = launch();
        tap(home, R.id.nav_category);
        assertEquals("Category", text(home, R.id.titleTxt));
        // categoryRight1 opens the Doraemon screen, filled from the Categoryright1 node, and back
        // returns to Category with the bars shown.
        tap(home, R.id.categoryRight1);
        assertBarsShown(home, false);
        assertEquals("Doraemon", screenTitle(home));
        assertEquals(Arrays.asList("Categoryright1 one"), texts(home.findViewById(R.id.postsRecyclerView)));
        tap(home, R.id.backButton);
        assertBarsShown(home, true);
        tap(home, R.id.categoryLeft1);
        assertEquals(Arrays.asList("Categoryleft1 one"), texts(home.findViewById(R.id.postsRecyclerView)));
        tap(home, R.id.backButton);

        // The rate card first asks for the store app's market link.
        tap(home, R.id.categoryLeftRate);
        Uri store = Uri.parse("market://details?id=com.valberex.kidmate.kid.mate");
        assertEquals(store, shadowOf(home).getNextStartedActivity().getData());
        // Without a store app, the web page opens.
        shadowOf(home.getApplication()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.valberex.kidmate.kid.mate");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        tap(home, R.id.categoryLeftRate);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());

        // Going back to Home through the navigation rebuilds its rows with their data.
        tap(home, R.id.nav_home);
        assertPopularRow(home);
    }

    /**
     * Six videos with an ad after every fourth: positions 0 to 3 are Trend0 to Trend3, 4 is the
     * ad, and 5 and 6 are Trend4 and Trend5, so the count is 7. View type 1 marks an ad slot, and
     * the adapter answers for position 8 too, the next ad slot, past the end of the list.
     */
    @Test
    public void trendingListsItsVideosWithANativeAdInEveryFourthSlot() throws Exception {
        Activity home = launch();
        tap(home, R.id.nav_trending);
        assertEquals("Trending", text(home, R.id.titleTxt));
        RecyclerView list = home.findViewById(R.id.trendingRecyclerView);
        List<String> texts = texts(list);
        assertEquals(Arrays.asList("Trend0", "Trend1", "Trend2", "Trend3", "Test ad 1", "Sponsored"), texts.subList(0, 6));
        // The ad takes a slot of its own: no video is left out.
        assertEquals(Arrays.asList("Trend4"), texts(row(list, 5)));
        assertEquals(Arrays.asList("Trend5"), texts(row(list, 6)));
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(7, adapter.getItemCount());
        for (int position : new int[] {0, 1, 3, 5, 7}) {
            assertEquals(0, adapter.getItemViewType(position));
        }
        assertEquals(1, adapter.getItemViewType(4));
        assertEquals(1, adapter.getItemViewType(8));
        // Tapping position 5 plays Trend4, so taps are mapped back past the ad slot.
        row(list, 5).performClick();
        assertEquals("Trend4", played(home));
    }

    /**
     * About hides the bars, and its back button pops back to Menu with the bars shown and the
     * About button on screen again.
     */
    @Test
    public void menuOpensAboutWhoseBackReturnsToMenu() throws Exception {
        Activity home = launch();
        tap(home, R.id.nav_menu);
        assertEquals("Menu", text(home, R.id.titleTxt));
        tap(home, R.id.aboutBtn);
        assertBarsShown(home, false);
        assertEquals("Version : 1.0", text(home, R.id.version));
        tap(home, R.id.backButton);
        assertBarsShown(home, true);
        assertTrue(home.findViewById(R.id.aboutBtn).isShown());
    }

    /**
     * POKEMON matches both Pokemon titles whatever their case. An empty query lists all three
     * AllData videos in database order, so the second result is Mr Bean Lift.
     */
    @Test
    public void searchFiltersAllDataByTitleIgnoringCase() throws Exception {
        Activity home = launch();
        tap(home, R.id.searchBtn);
        assertBarsShown(home, false);
        EditText query = home.findViewById(R.id.text_searchtext);
        RecyclerView results = home.findViewById(R.id.recyclerviewSearch);
        query.setText("POKEMON");
        idle(100);
        assertEquals(Arrays.asList("Pokemon Go", "pokemon Snow"), texts(results));
        query.setText("");
        idle(100);
        assertEquals(Arrays.asList("Pokemon Go", "Mr Bean Lift", "pokemon Snow"), texts(results));
        results.getChildAt(1).performClick();
        assertEquals("Mr Bean Lift", played(home));

        tap(home, R.id.backButton);
        assertBarsShown(home, true);
        assertPopularRow(home);
    }

    /**
     * The banner AdView is the first child of banner_container. The idles bracket the
     * thirty-second reload: no load by 20 s, one load by 35 s, and still only one after a further
     * 60 s, so the reload happens once and does not repeat.
     */
    @Test
    public void bannerAdShowsAndTheInterstitialReloadsOnceThirtySecondsAfterItsDismissal() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        AdView banner = (AdView) ((android.view.ViewGroup) home.findViewById(R.id.banner_container)).getChildAt(0);
        assertEquals("Ad", banner.getText().toString());
        assertTrue(banner.isShown());
        AtomicInteger loads = interstitialLoads(home);
        // The first interstitial was shown and dismissed while Home started.
        idle(20_000);
        assertEquals(0, loads.get());
        idle(15_000);
        assertEquals(1, loads.get());
        idle(60_000);
        assertEquals(1, loads.get());
        assertFalse(home.isFinishing());
    }

    /**
     * java.util.Timer names its threads Timer- followed by a number, so this collects every Timer
     * thread alive now.
     */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /**
     * The carousel starts in the middle of its Integer.MAX_VALUE items so it can move either way,
     * and after a real 5 s sleep it has moved exactly one item. The one new Timer thread is the
     * carousel's, and destroying Home must end it within a second. Destroying Home must also drop
     * the pending interstitial reload, so no load is asked for 35 s later.
     */
    @Test
    public void theCarouselAdvancesEveryFourSecondsAndLeavingHomeStopsItAndTheAdReload() throws Exception {
        Set<Thread> before = timers();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup();
        idle(100);
        LinearLayoutManager banner = (LinearLayoutManager) ((RecyclerView) row(controller.get().findViewById(R.id.recyclerview), 0)
                .findViewById(R.id.rcvBanner)).getLayoutManager();
        assertEquals(Integer.MAX_VALUE / 2, banner.findFirstCompletelyVisibleItemPosition());
        // The carousel's timer keeps the wall clock.
        Thread.sleep(5000);
        idle(1000);
        assertEquals(Integer.MAX_VALUE / 2 + 1, banner.findFirstCompletelyVisibleItemPosition());

        Set<Thread> carousel = timers();
        carousel.removeAll(before);
        assertEquals(1, carousel.size());
        AtomicInteger loads = interstitialLoads(controller.get());
        controller.destroy();
        for (Thread timer : carousel) {
            timer.join(1000);
            assertFalse(timer.isAlive());
        }
        idle(35_000);
        assertEquals(0, loads.get());
    }
}
