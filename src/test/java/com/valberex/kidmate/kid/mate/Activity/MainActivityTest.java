/*
 * Robolectric tests of the splash screen, MainActivity. With the app value ON, it shows the
 * version, waits about a second, starts Home with the database's rows, collection, AllData and
 * native code as extras, and saves the banner and interstitial codes in the AdsDetails
 * preferences. Any other value leaves it on the loading view. Destroying it before the data
 * arrives starts nothing, and back leaves only on a second press within two seconds.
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
import android.content.SharedPreferences;
import android.view.View;

import com.valberex.kidmate.kid.mate.AppTest;
import com.valberex.kidmate.kid.mate.Model.AllData;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void splashReadsTheDatabaseAndStartsHomeOneSecondLater() throws Exception {
        useDatabase(database("ON"));
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Version : 1.0", text(splash, R.id.version));
        // Nothing has started at 900 ms, and Home has started by 1100 ms in all, which brackets a
        // one-second delay.
        idle(900);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.SplashLayout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.Loading).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(200);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // title3 holds the titles of Home row 3, crt1 the Categoryright1 titles, and Collection
        // index 8 is Recommended, the ninth heading.
        assertEquals(Arrays.asList("PopularCartoon one"), home.getStringArrayListExtra("title3"));
        assertEquals(Arrays.asList("Categoryright1 one"), home.getStringArrayListExtra("crt1"));
        ArrayList<BannerData> collection = (ArrayList<BannerData>) home.getSerializableExtra("Collection");
        assertEquals("Recommended", collection.get(8).getCollection());
        assertEquals(3, ((ArrayList<AllData>) home.getSerializableExtra("AllData")).size());
        assertEquals("n", home.getStringExtra("FB_Native_Code"));
        SharedPreferences ads = splash.getSharedPreferences("AdsDetails", Context.MODE_PRIVATE);
        assertEquals("b", ads.getString("FB_Banner_Code", null));
        assertEquals("i", ads.getString("FB_Interstitial_Code", null));
    }

    @Test
    public void anotherAppValueStaysOnLoading() throws Exception {
        // The match is case-sensitive: lower-case on is not ON, so the splash layout hides and
        // Loading stays up with nothing started even after 5 s.
        useDatabase(database("on"));
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5000);
        assertEquals(View.GONE, splash.findViewById(R.id.SplashLayout).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.Loading).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSplashLeftBeforeTheAppNodeArrivesStartsNothing() throws Exception {
        useDatabase(database("ON"));
        // Only create runs before destroy, so the pending start of Home must be dropped even
        // though the database answers during the idle.
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).create();
        splash.destroy();
        idle(2000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    // MainActivity reads the wall clock, so the presses are really apart.
    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        // OFF is not ON, so the splash never starts Home, and the back presses reach it.
        useDatabase(database("OFF"));
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // The second press comes 2.1 s after the first, outside the window, so it only starts a
        // new one; the third press 1 s later falls inside it and finishes.
        Thread.sleep(2100);
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        Thread.sleep(1000);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
