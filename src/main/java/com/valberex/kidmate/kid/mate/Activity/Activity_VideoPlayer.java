/*
 * Plays a YouTube video picked from a list, loads a list of further videos from Firebase, and
 * shows Facebook interstitial and native ads alongside them. onCreate reads ad placement ids from
 * shared preferences and takes the starting thumbnail URL and title from the intent extras. It
 * then starts an interstitial load, derives videoId from the thumbnail URL, sets up the player and
 * requests the list. The videoId field is shared by SetUpVideoID, the player's onReady callback
 * and item clicks. System bars are hidden again whenever they reappear or focus returns. Network
 * checks can open a dialog whose button finishes the activity.
 */
package com.valberex.kidmate.kid.mate.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.kidmate.kid.mate.Adapters.PlayVAdapter;
import com.valberex.kidmate.kid.mate.Model.PlayVData;
import com.valberex.kidmate.kid.mate.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import java.util.ArrayList;

public class Activity_VideoPlayer extends AppCompatActivity implements NativeAdsManager.Listener, PlayVAdapter.OnVdoPlayItemClickListener {
    /**
     * Delay in milliseconds before the single extra interstitial reload: 30000 ms is 30 seconds
     * after the first dismissal.
     */
    private static int ADS_TIMER = 30000;
    private String FB_Banner_Code;
    private String FB_Interstitial_Code;
    private String FB_Native_Code;
    /**
     * Counts reloads scheduled from onInterstitialDismissed; nothing resets it, so at most one is
     * ever posted per activity instance.
     */
    int adCount = 0;
    /**
     * Runs the delayed reload on the thread that created the activity; onDestroy clears its queue
     * so no reload fires after the screen is gone.
     */
    Handler adsHandler = new Handler();
    PlayVAdapter adapter;
    private View decorView;
    TextView VdoTitle;
    private InterstitialAd interstitialAd;
    private DatabaseReference myreff;
    NativeAdsManager nativeAdsManager;
    String rImg;
    String rTitle;
    RecyclerView recyclerView;
    String videoId = null;
    /**
     * Rows for the list, filled by GetFireData and handed to the adapter in initRecycler.
     */
    ArrayList<PlayVData> PlayVData = new ArrayList<>();
    /**
     * Stays null until the player's onReady callback; onVdoItemClick checks it before cueing.
     */
    YouTubePlayer YTPlayer;
    private YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android requires requestWindowFeature to be
        // called before content is added.
        setFullScreen();
        setContentView(R.layout.activity__video_player);
        CheckConnection();
        this.decorView = getWindow().getDecorView();
        // Visibility 0 means the bars came back, so the immersive flags are applied again at once.
        this.decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    Activity_VideoPlayer.this.decorView.setSystemUiVisibility(Activity_VideoPlayer.this.hideSystemBars());
                }
            }
        });
        // Ids come from the "AdsDetails" preferences; a missing key yields the default string,
        // which is what the ad objects then receive.
        SharedPreferences pref = getSharedPreferences("AdsDetails", Context.MODE_PRIVATE);
        this.FB_Banner_Code = pref.getString("FB_Banner_Code", "data Not Found");
        this.FB_Interstitial_Code = pref.getString("FB_Interstitial_Code", "data Not Found");
        this.FB_Native_Code = pref.getString("FB_Native_Code", "data Not Found");
        this.VdoTitle = findViewById(R.id.VdoTitle);
        this.youTubePlayerView = findViewById(R.id.youtube_player_view);
        // The player view observes the activity lifecycle, so it follows the activity's lifecycle
        // events without extra calls here.
        getLifecycle().addObserver(this.youTubePlayerView);
        // The extras must carry "img" and "title"; SetUpVideoID calls contains on the "img" value,
        // so it has to be present.
        Bundle dataPull = getIntent().getExtras();
        this.rImg = dataPull.getString("img");
        this.rTitle = dataPull.getString("title");
        this.VdoTitle.setText(this.rTitle);
        this.interstitialAd = new InterstitialAd(this, this.FB_Interstitial_Code);
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Every successful load is shown immediately, including loads started by item
                // clicks and by the delayed reload.
                Activity_VideoPlayer.this.interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reload one more interstitial after a delay, only once
                if (Activity_VideoPlayer.this.adCount == 0) {
                    // Incremented before posting, so a later dismissal sees 1 and cannot schedule
                    // another reload.
                    Activity_VideoPlayer.this.adCount++;
                    Activity_VideoPlayer.this.adsHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Activity_VideoPlayer.this.interstitialAd.loadAd();
                        }
                    }, Activity_VideoPlayer.ADS_TIMER);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
        // Runs before initYouTubePlayerView so that videoId is already set when onReady cues it.
        SetUpVideoID();
        initYouTubePlayerView();
        GetFireData();
    }

    private void GetFireData() {
        this.myreff = FirebaseDatabase.getInstance().getReference();
        // A single-value listener reads "PlayVert" once; later changes in the database do not
        // update the list.
        this.myreff.child("PlayVert").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each child has to contain "Image" and "Title", since toString is called on both
                // values.
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    String rImg = postSnapshot.child("Image").getValue().toString();
                    String rTitle = postSnapshot.child("Title").getValue().toString();
                    Activity_VideoPlayer.this.PlayVData.add(new PlayVData(rImg, rTitle));
                }
                // The recycler is built only after the rows arrive, so adapter and
                // nativeAdsManager stay null until then.
                Activity_VideoPlayer.this.initRecycler();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private void initRecycler() {
        this.recyclerView = findViewById(R.id.recyclerVIEW);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Requests up to 4 native ads; this activity is set as listener right after loadAds, and
        // onAdsLoaded refreshes the list.
        this.nativeAdsManager = new NativeAdsManager(getApplicationContext(), this.FB_Native_Code, 4);
        this.nativeAdsManager.loadAds();
        this.nativeAdsManager.setListener(this);
        this.adapter = new PlayVAdapter(this, this.PlayVData, this.nativeAdsManager, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onAdsLoaded() {
        // Rebinds every row once the native ads have arrived.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
    }

    private void setFullScreen() {
        // No title bar, fullscreen window flag
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Extracts the YouTube video id from a thumbnail URL
    private void SetUpVideoID() {
        // Worked example: the prefix followed by "abc123/hqdefault.jpg" loses the prefix, then the
        // hqdefault replace leaves "abc123". A URL without the prefix leaves videoId as it was, so
        // the previous video stays selected.
        if (this.rImg.contains("https://img.youtube.com/vi/")) {
            this.rImg = this.rImg.replace("https://img.youtube.com/vi/", "");
            if (this.rImg.contains("/maxresdefault.jpg")) {
                this.rImg = this.rImg.replace("/maxresdefault.jpg", "");
            }
            if (this.rImg.contains("/sddefault.jpg")) {
                this.rImg = this.rImg.replace("/sddefault.jpg", "");
            }
            if (this.rImg.contains("/hqdefault.jpg")) {
                this.rImg = this.rImg.replace("/hqdefault.jpg", "");
            }
            if (this.rImg.contains("/mqdefault.jpg")) {
                this.rImg = this.rImg.replace("/mqdefault.jpg", "");
            }
            // rImg itself now holds the bare id, not the thumbnail URL.
            this.videoId = this.rImg;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a press outside full screen closes the activity.
        if (this.youTubePlayerView.isFullScreen()) {
            this.youTubePlayerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    private void initYouTubePlayerView() {
        this.youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                Activity_VideoPlayer.this.YTPlayer = youTubePlayer;
                // cueVideo loads the video at 0 seconds without starting it, so play() is called
                // next.
                Activity_VideoPlayer.this.YTPlayer.cueVideo(Activity_VideoPlayer.this.videoId, 0.0f);
                Activity_VideoPlayer.this.YTPlayer.play();
                // Full-screen handling is attached only once the player is ready, with the
                // player's own controls, whose full-screen button toggles it.
                Activity_VideoPlayer.this.youTubePlayerView.setCustomPlayerUi(new DefaultPlayerUiController(Activity_VideoPlayer.this.youTubePlayerView, youTubePlayer).getRootView());
                Activity_VideoPlayer.this.addFullScreenListenerToPlayer();
            }
        });
    }

    private void addFullScreenListenerToPlayer() {
        this.youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Full screen forces landscape, and exiting forces portrait, before the view
                // switches its own mode.
                Activity_VideoPlayer.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Activity_VideoPlayer.this.youTubePlayerView.enterFullScreen();
                // The connection is checked again on each full-screen switch, which can open the
                // exit dialog.
                Activity_VideoPlayer.this.CheckConnection();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                Activity_VideoPlayer.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Activity_VideoPlayer.this.youTubePlayerView.exitFullScreen();
                Activity_VideoPlayer.this.CheckConnection();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The interstitial goes with the screen, and a pending reload is dropped.
        this.adsHandler.removeCallbacksAndMessages(null);
        this.interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Focus returns after dialogs or app switches, at which point the bars are hidden
            // again.
            this.decorView.setSystemUiVisibility(hideSystemBars());
        }
    }

    // Immersive sticky mode with navigation and status bars hidden
    private int hideSystemBars() {
        // Layout flags keep content laid out as if the bars were hidden, so it does not jump when
        // they flash in; IMMERSIVE_STICKY makes swiped-in bars hide again by themselves.
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    @Override
    public void onVdoItemClick(String img, String title) {
        CheckConnection();
        // Each click starts a fresh interstitial load, which the listener shows as soon as it
        // loads.
        this.interstitialAd.loadAd();
        this.rImg = img;
        this.VdoTitle.setText(title);
        SetUpVideoID();
        // Cues from 0 seconds, then starts playback right away. Before the player is ready,
        // onReady cues the videoId set here.
        if (this.YTPlayer != null) {
            this.YTPlayer.cueVideo(this.videoId, 0.0f);
            this.YTPlayer.play();
        }
    }

    public void CheckConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The dialog opens only when there is no active network and isConnected also reports
        // false.
        if (activeNetwork == null && !isConnected(this)) {
            buildDialog(this).show();
        }
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is connected or connecting and either the Wi-Fi or the
        // mobile network is; for example, active Wi-Fi with mobile off gives true.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileInfo == null || !mobileInfo.isConnectedOrConnecting()) && (wifiInfo == null || !wifiInfo.isConnectedOrConnecting())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns an unshown builder so the caller decides when to show it; CheckConnection shows it
     * immediately.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressing Ok closes this activity and returns to the previous screen.
                Activity_VideoPlayer.this.finish();
            }
        });
        return builder;
    }
}
