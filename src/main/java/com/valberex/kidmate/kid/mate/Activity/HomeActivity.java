/*
 * Hosts the main screen: it takes content lists and ad unit codes from the launching intent's
 * extras and hands them, as argument bundles, to whichever fragment fills the shared
 * fragment_container. onCreate must call GetStartValue first, because every later bundle, the
 * banner and the interstitial read the fields it fills. The search button and bottom navigation
 * each build a fresh bundle from those fields and replace the current fragment, while the
 * fragments' show-all callbacks come back through onShowAllClick to show or hide the title bar,
 * bottom bar and banner. An interstitial is shown as soon as any load finishes. Loads come from
 * onCreate, from each navigation tap and from one delayed reload after the first dismissal, and
 * onDestroy tears both ads down.
 */
package com.valberex.kidmate.kid.mate.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valberex.kidmate.kid.mate.Fragment.AboutFragment;
import com.valberex.kidmate.kid.mate.Fragment.CategoryFragment;
import com.valberex.kidmate.kid.mate.Fragment.HomeFragment;
import com.valberex.kidmate.kid.mate.Fragment.MenuFragment;
import com.valberex.kidmate.kid.mate.Fragment.SearchFragment;
import com.valberex.kidmate.kid.mate.Fragment.TrendingFragment;
import com.valberex.kidmate.kid.mate.Model.AllData;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.Model.TrendingData;
import com.valberex.kidmate.kid.mate.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

/**
 * Implements the show-all listener of four fragments, and the one onShowAllClick below serves all
 * of them, so each fragment's callback leads to the same visibility change.
 */
public class HomeActivity extends AppCompatActivity implements HomeFragment.OnShowAllButtonClickListener, CategoryFragment.OnShowAllButtonClickListener, MenuFragment.OnShowAllButtonClickListener, AboutFragment.OnShowAllButtonClickListener {
    /**
     * Counts scheduled interstitial reloads. Once it is above zero, dismissing an interstitial no
     * longer schedules another load.
     */
    int adCount = 0;
    Handler handler = new Handler();
    LinearLayout banner_container;
    private long backPressedTime;
    /**
     * Delay for the interstitial reload in milliseconds, as postDelayed expects, so 30000 means 30
     * seconds after the first dismissal.
     */
    private static int ADS_TIMER = 30000;
    private InterstitialAd interstitialAd;
    BottomNavigationView bottomNav;
    private AdView adView;
    TextView titleTxt;
    ImageView searchBtn, notificationBtn;
    LinearLayout titleBar;
    /**
     * These initial empty lists never reach a fragment: GetStartValue replaces each reference with
     * what the intent carries, which is null for any key the intent lacks.
     */
    ArrayList<AllData> AllData = new ArrayList<>();
    ArrayList<BannerData> BannerData = new ArrayList<>();
    ArrayList<BannerData> Collection = new ArrayList<>();
    ArrayList<TrendingData> TrendingData = new ArrayList<>();

    ArrayList<String> image1 = new ArrayList<>();
    ArrayList<String> image2 = new ArrayList<>();
    ArrayList<String> image3 = new ArrayList<>();
    ArrayList<String> image4 = new ArrayList<>();
    ArrayList<String> image5 = new ArrayList<>();
    ArrayList<String> image6 = new ArrayList<>();
    ArrayList<String> image7 = new ArrayList<>();
    ArrayList<String> image8 = new ArrayList<>();

    ArrayList<String> title1 = new ArrayList<>();
    ArrayList<String> title2 = new ArrayList<>();
    ArrayList<String> title3 = new ArrayList<>();
    ArrayList<String> title4 = new ArrayList<>();
    ArrayList<String> title5 = new ArrayList<>();
    ArrayList<String> title6 = new ArrayList<>();
    ArrayList<String> title7 = new ArrayList<>();
    ArrayList<String> title8 = new ArrayList<>();

    ArrayList<String> cli1 = new ArrayList<>();
    ArrayList<String> cli2 = new ArrayList<>();
    ArrayList<String> cli3 = new ArrayList<>();
    ArrayList<String> cli4 = new ArrayList<>();
    ArrayList<String> cli5 = new ArrayList<>();
    ArrayList<String> cri1 = new ArrayList<>();
    ArrayList<String> cri2 = new ArrayList<>();
    ArrayList<String> cri3 = new ArrayList<>();
    ArrayList<String> cri4 = new ArrayList<>();
    ArrayList<String> cri5 = new ArrayList<>();
    ArrayList<String> clt1 = new ArrayList<>();
    ArrayList<String> clt2 = new ArrayList<>();
    ArrayList<String> clt3 = new ArrayList<>();
    ArrayList<String> clt4 = new ArrayList<>();
    ArrayList<String> clt5 = new ArrayList<>();
    ArrayList<String> crt1 = new ArrayList<>();
    ArrayList<String> crt2 = new ArrayList<>();
    ArrayList<String> crt3 = new ArrayList<>();
    ArrayList<String> crt4 = new ArrayList<>();
    ArrayList<String> crt5 = new ArrayList<>();

    /**
     * Ad unit codes read from the intent; the native code is only forwarded to the trending
     * fragment, never used here.
     */
    private String FB_Banner_Code;
    private String FB_Native_Code;
    private String FB_Interstitial_Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        titleTxt = findViewById(R.id.titleTxt);
        titleBar = findViewById(R.id.titleBar);
        bottomNav = findViewById(R.id.bottom_navigation);
        searchBtn = findViewById(R.id.searchBtn);
        notificationBtn = findViewById(R.id.notificationBtn);
        banner_container = findViewById(R.id.banner_container);


        // Must run before the bundles below are built and before the ads are created, or they
        // would get the empty lists and null ad codes from the field initializers.
        GetStartValue();


        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // Every bundle for the home and search screens carries "visible" set to "VISIBLE"
        // alongside the eight image and title list pairs.
        bundle.putString("visible", "VISIBLE");
        bundle.putStringArrayList("image1", image1);
        bundle.putStringArrayList("title1", title1);
        bundle.putStringArrayList("image2", image2);
        bundle.putStringArrayList("title2", title2);
        bundle.putStringArrayList("image3", image3);
        bundle.putStringArrayList("title3", title3);
        bundle.putStringArrayList("image4", image4);
        bundle.putStringArrayList("title4", title4);
        bundle.putStringArrayList("image5", image5);
        bundle.putStringArrayList("title5", title5);
        bundle.putStringArrayList("image6", image6);
        bundle.putStringArrayList("title6", title6);
        bundle.putStringArrayList("image7", image7);
        bundle.putStringArrayList("title7", title7);
        bundle.putStringArrayList("image8", image8);
        bundle.putStringArrayList("title8", title8);
        bundle.putSerializable("BannerData", BannerData);
        bundle.putSerializable("Collection", Collection);
        homeFragment.setArguments(bundle);
        // Replaced without addToBackStack, so the home fragment is the root and Back from it does
        // not return to an empty container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, homeFragment).commit();
        titleTxt.setText("Home");


        //Search
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adView is assigned further down in onCreate, but a click can only arrive after
                // onCreate has returned, so it is already set here.
                adView.setVisibility(View.GONE);
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("visible", "VISIBLE");
                bundle.putStringArrayList("image1", image1);
                bundle.putStringArrayList("title1", title1);
                bundle.putStringArrayList("image2", image2);
                bundle.putStringArrayList("title2", title2);
                bundle.putStringArrayList("image3", image3);
                bundle.putStringArrayList("title3", title3);
                bundle.putStringArrayList("image4", image4);
                bundle.putStringArrayList("title4", title4);
                bundle.putStringArrayList("image5", image5);
                bundle.putStringArrayList("title5", title5);
                bundle.putStringArrayList("image6", image6);
                bundle.putStringArrayList("title6", title6);
                bundle.putStringArrayList("image7", image7);
                bundle.putStringArrayList("title7", title7);
                bundle.putStringArrayList("image8", image8);
                bundle.putStringArrayList("title8", title8);
                // Unlike the home bundle, search also gets AllData, the full list read from the
                // intent.
                bundle.putSerializable("AllData", AllData);
                bundle.putSerializable("BannerData", BannerData);
                bundle.putSerializable("Collection", Collection);
                searchFragment.setArguments(bundle);
                // Added to the back stack so Back pops the search screen and returns to the
                // previous fragment; tab switches below are not stacked.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, searchFragment).addToBackStack(null).commit();
                // Search takes the whole screen by hiding both bars; nothing in this listener
                // shows them again, which onShowAllClick can do.
                titleBar.setVisibility(View.GONE);
                bottomNav.setVisibility(View.GONE);
            }
        });

        // navListner is a field initializer, so it already exists when onCreate runs.
        bottomNav.setOnNavigationItemSelectedListener(navListner);

        /**
         * Banner
         */
        adView = new AdView(this, FB_Banner_Code, AdSize.BANNER_HEIGHT_50);
        // The banner goes into banner_container; every show or hide elsewhere goes through adView,
        // not the container.
        banner_container.addView(adView);
        adView.loadAd();

        /**
         * Interstitial
         */

        interstitialAd = new InterstitialAd(this, FB_Interstitial_Code);
        // onError is empty, so a failed load shows nothing and schedules no retry.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Any finished load is shown at once, so each loadAd call here, in the delayed
                // reload or on a navigation tap puts a full-screen ad up once it loads.
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Only the first dismissal schedules a reload after ADS_TIMER. The counter is
                // raised as it is scheduled, so later dismissals schedule no more.
                if (adCount == 0) {
                    adCount = adCount + 1;
                    // Posts to the main thread's looper, so loadAd runs on the UI thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.loadAd();
                        }
                    }, ADS_TIMER);
                }
            }
        });
        // First interstitial request; with the listener above it shows as soon as it loads.
        interstitialAd.loadAd();


    }

    /**
     * The ads go with the screen, and a pending reload is dropped.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending post on this handler, including a reload scheduled by
        // the dismissal listener, so loadAd never runs on a destroyed ad.
        handler.removeCallbacksAndMessages(null);
        // Both ads were created in onCreate, so neither is null by the time the activity is
        // destroyed.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Reads every value this screen needs from the launching intent. The intent must carry extras,
     * since getExtras gives null when it has none and the first getString would then fail.
     */
    private void GetStartValue() {
        Bundle bundle = getIntent().getExtras();
        FB_Banner_Code = bundle.getString("FB_Banner_Code");
        FB_Interstitial_Code = bundle.getString("FB_Interstitial_Code");
        FB_Native_Code = bundle.getString("FB_Native_Code");


        // getSerializable returns a plain Serializable, so these unchecked casts only hold if the
        // sender put ArrayLists of the matching element type under each key.
        AllData = (ArrayList<AllData>) bundle.getSerializable("AllData");
        BannerData = (ArrayList<BannerData>) bundle.getSerializable("BannerData");
        Collection = (ArrayList<BannerData>) bundle.getSerializable("Collection");
        TrendingData = (ArrayList<TrendingData>) bundle.getSerializable("TrendingData");

        // Each image list pairs with the title list of the same number, and the two are always
        // passed on together.
        image1 = bundle.getStringArrayList("image1");
        title1 = bundle.getStringArrayList("title1");

        image2 = bundle.getStringArrayList("image2");
        title2 = bundle.getStringArrayList("title2");

        image3 = bundle.getStringArrayList("image3");
        title3 = bundle.getStringArrayList("title3");

        image4 = bundle.getStringArrayList("image4");
        title4 = bundle.getStringArrayList("title4");

        image5 = bundle.getStringArrayList("image5");
        title5 = bundle.getStringArrayList("title5");

        image6 = bundle.getStringArrayList("image6");
        title6 = bundle.getStringArrayList("title6");

        image7 = bundle.getStringArrayList("image7");
        title7 = bundle.getStringArrayList("title7");

        image8 = bundle.getStringArrayList("image8");
        title8 = bundle.getStringArrayList("title8");

        // The cli/clt and cri/crt lists are only read by the category tab; the home and search
        // bundles never include them.
        cli1 = bundle.getStringArrayList("cli1");
        clt1 = bundle.getStringArrayList("clt1");
        cli2 = bundle.getStringArrayList("cli2");
        clt2 = bundle.getStringArrayList("clt2");
        cli3 = bundle.getStringArrayList("cli3");
        clt3 = bundle.getStringArrayList("clt3");
        cli4 = bundle.getStringArrayList("cli4");
        clt4 = bundle.getStringArrayList("clt4");
        cli5 = bundle.getStringArrayList("cli5");
        clt5 = bundle.getStringArrayList("clt5");
        cri1 = bundle.getStringArrayList("cri1");
        crt1 = bundle.getStringArrayList("crt1");
        cri2 = bundle.getStringArrayList("cri2");
        crt2 = bundle.getStringArrayList("crt2");
        cri3 = bundle.getStringArrayList("cri3");
        crt3 = bundle.getStringArrayList("crt3");
        cri4 = bundle.getStringArrayList("cri4");
        crt4 = bundle.getStringArrayList("crt4");
        cri5 = bundle.getStringArrayList("cri5");
        crt5 = bundle.getStringArrayList("crt5");

    }


    /**
     * Rebuilds the chosen screen on each tap from the fields GetStartValue filled, so tabs always
     * see the intent's data and not any earlier fragment's state.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListner =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Runs before the switch on every tap, even a tap on the screen already shown,
                    // and the listener shows the ad when it loads.
                    interstitialAd.loadAd();
                    Fragment selectedFragment = null;
                    // Starts as an empty Bundle so the menu case, which adds nothing, still hands
                    // its fragment a non-null set of arguments.
                    Bundle bundle = new Bundle();
                    switch (item.getItemId()) {

                        // The home tab rebuilds the same bundle as onCreate and brings the banner
                        // back, as each tab does, undoing a hide from search or onShowAllClick.
                        case R.id.nav_home:
                            adView.setVisibility(View.VISIBLE);
                            bundle = new Bundle();
                            bundle.putString("visible", "VISIBLE");
                            bundle.putStringArrayList("image1", image1);
                            bundle.putStringArrayList("title1", title1);
                            bundle.putStringArrayList("image2", image2);
                            bundle.putStringArrayList("title2", title2);
                            bundle.putStringArrayList("image3", image3);
                            bundle.putStringArrayList("title3", title3);
                            bundle.putStringArrayList("image4", image4);
                            bundle.putStringArrayList("title4", title4);
                            bundle.putStringArrayList("image5", image5);
                            bundle.putStringArrayList("title5", title5);
                            bundle.putStringArrayList("image6", image6);
                            bundle.putStringArrayList("title6", title6);
                            bundle.putStringArrayList("image7", image7);
                            bundle.putStringArrayList("title7", title7);
                            bundle.putStringArrayList("image8", image8);
                            bundle.putStringArrayList("title8", title8);
                            bundle.putSerializable("BannerData", BannerData);
                            bundle.putSerializable("Collection", Collection);

                            titleTxt.setText("Home");
                            selectedFragment = new HomeFragment();

                            break;

                        case R.id.nav_category:
                            adView.setVisibility(View.VISIBLE);
                            bundle = new Bundle();
                            // The category bundle holds only the twenty category lists, not the
                            // image and title pairs used by home and search.
                            bundle.putString("visible", "VISIBLE");
                            bundle.putStringArrayList("cli1", cli1);
                            bundle.putStringArrayList("clt1", clt1);
                            bundle.putStringArrayList("cli2", cli2);
                            bundle.putStringArrayList("clt2", clt2);
                            bundle.putStringArrayList("cli3", cli3);
                            bundle.putStringArrayList("clt3", clt3);
                            bundle.putStringArrayList("cli4", cli4);
                            bundle.putStringArrayList("clt4", clt4);
                            bundle.putStringArrayList("cli5", cli5);
                            bundle.putStringArrayList("clt5", clt5);
                            bundle.putStringArrayList("cri1", cri1);
                            bundle.putStringArrayList("crt1", crt1);
                            bundle.putStringArrayList("cri2", cri2);
                            bundle.putStringArrayList("crt2", crt2);
                            bundle.putStringArrayList("cri3", cri3);
                            bundle.putStringArrayList("crt3", crt3);
                            bundle.putStringArrayList("cri4", cri4);
                            bundle.putStringArrayList("crt4", crt4);
                            bundle.putStringArrayList("cri5", cri5);
                            bundle.putStringArrayList("crt5", crt5);

                            titleTxt.setText("Category");
                            selectedFragment = new CategoryFragment();

                            break;

                        case R.id.nav_trending:
                            adView.setVisibility(View.VISIBLE);
                            bundle = new Bundle();
                            // Trending gets its data list plus all three ad unit codes; it is the
                            // only fragment handed ad codes.
                            bundle.putSerializable("TrendingData", TrendingData);
                            bundle.putString("FB_Banner_Code", FB_Banner_Code);
                            bundle.putString("FB_Interstitial_Code", FB_Interstitial_Code);
                            bundle.putString("FB_Native_Code", FB_Native_Code);
                            titleTxt.setText("Trending");
                            selectedFragment = new TrendingFragment();
                            break;

                        case R.id.nav_menu:
                            adView.setVisibility(View.VISIBLE);
                            titleTxt.setText("Menu");
                            selectedFragment = new MenuFragment();
                            break;

                    }

                    // Every item in the bottom menu must be one of the four ids above, since
                    // selectedFragment is used without a null check.
                    selectedFragment.setArguments(bundle);
                    // Replace without a back stack, so switching tabs leaves one fragment in the
                    // container and Back does not walk through earlier tabs.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                            selectedFragment).commit();
                    // Returning true marks the tapped item as selected in the bottom bar.
                    return true;
                }
            };

    @Override
    public void onShowAllClick(String AdsStatus) {
        // The test is a substring match, not equality: "VISIBLE" shows the title bar, bottom bar
        // and banner, while "GONE" hides all three, and so does any string without VISIBLE in it.
        if (AdsStatus.contains("VISIBLE")) {
            bottomNav.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);

        } else {
            bottomNav.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);

        }
    }



}
