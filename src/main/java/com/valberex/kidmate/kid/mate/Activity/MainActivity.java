/*
 * Splash screen that loads the app's catalogue from Firebase Realtime Database and hands it to
 * HomeActivity. onCreate starts 22 one-time reads of top-level nodes, each filling its own list
 * fields, and then a live listener on the App node. When that node's app value is exactly "ON",
 * the splash layout is shown and 1000 ms later every list plus three ad codes are packed into an
 * Intent to HomeActivity, the codes are saved to the "AdsDetails" preferences, and the splash
 * finishes; otherwise the Loading layout is shown. The launch waits only for the App node, so each
 * list holds just the children whose read had arrived by then.
 */
package com.valberex.kidmate.kid.mate.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valberex.kidmate.kid.mate.Adapters.MyApplication;
import com.valberex.kidmate.kid.mate.Model.AllData;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.Model.TrendingData;
import com.valberex.kidmate.kid.mate.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Model lists filled from the AllData, BannerVdo, Collection and Trending nodes (loop indexes
     * 22, 1, 2 and 21) and sent to HomeActivity as serializable bundle entries.
     */
    ArrayList<AllData>AllData=new ArrayList<>();
    ArrayList<BannerData>BannerData=new ArrayList<>();
    ArrayList<BannerData>Collection=new ArrayList<>();
    ArrayList<TrendingData>TrendingData=new ArrayList<>();
    LinearLayout SplashLayout,Loading;
    /**
     * Parallel image/title lists for the nodes at indexes 3 to 10 (TopCartoon through
     * Rocommended); each child appends one image and one title, so image1.get(k) and title1.get(k)
     * come from the same child.
     */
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
    /**
     * cli1..cli5 with clt1..clt5 hold images and titles from Categoryleft1..5 (indexes 11 to 15),
     * and cri1..cri5 with crt1..crt5 hold those from Categoryright1..5 (indexes 16 to 20).
     */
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
     * First set to the database root for the catalogue reads, then replaced by the App child in
     * CheckAppSwitch; onDestroy relies on it holding the App reference.
     */
    private DatabaseReference myreff;
    /**
     * Delay in milliseconds between the App node reporting "ON" and the launch of HomeActivity.
     */
    private static int SPLASH_TIME_OUT=1000;
    MyApplication myApplication;
    String app;
    /**
     * Ad codes taken from the App node, sent in the bundle and written to the "AdsDetails"
     * preferences.
     */
    private String FB_Banner_Code,FB_Interstitial_Code,FB_Native_Code;
    TextView version;
    /**
     * Created on the main thread with the activity, so posted runnables run on the UI thread and
     * can be cancelled in onDestroy.
     */
    Handler handler=new Handler();
    /**
     * Kept so onDestroy can unregister the live App listener.
     */
    ValueEventListener appListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myApplication = MyApplication.getmInstance();
        SplashLayout = findViewById(R.id.SplashLayout);
        Loading = findViewById(R.id.Loading);
        version=findViewById(R.id.version);
        version.setText("Version : 1.0");
        // Order matters: the catalogue reads must start first, because CheckAppSwitch overwrites
        // myreff with the App reference that onDestroy later unregisters from.
        getAppAllDataFromFirebase();
        CheckAppSwitch();
    }

    private void getAppAllDataFromFirebase() {
        myreff = FirebaseDatabase.getInstance().getReference();
        // Each i from 1 to 22 matches exactly one branch, so the "childName" default is always
        // replaced; for example, i=9 reads the "Hindi Cartoon" node.
        for (int i = 1; i<=22; i++) {
            String NodeName="childName";
            if (i==1){
                NodeName="BannerVdo";
            }if (i==2){
                NodeName="Collection";
            }if (i==3){
                NodeName="TopCartoon";
            }if (i==4){
                NodeName="NewReleased";
            }if (i==5){
                NodeName="PopularCartoon";
            }if (i==6){
                NodeName="TrendingCartoon";
            }if (i==7){
                NodeName="LatestCartoon";
            }if (i==8){
                NodeName="BestCartoon";
            }if (i==9){
                NodeName="Hindi Cartoon";
            }if (i==10){
                NodeName="Rocommended";
            }if (i==11){
                NodeName="Categoryleft1";
            }if (i==12){
                NodeName="Categoryleft2";
            }if (i==13){
                NodeName="Categoryleft3";
            }if (i==14){
                NodeName="Categoryleft4";
            }if (i==15){
                NodeName="Categoryleft5";
            }if (i==16){
                NodeName="Categoryright1";
            }if (i==17){
                NodeName="Categoryright2";
            }if (i==18){
                NodeName="Categoryright3";
            }if (i==19){
                NodeName="Categoryright4";
            }if (i==20){
                NodeName="Categoryright5";
            }if (i==21){
                NodeName="Trending";
            }if (i==22){
                NodeName="AllData";
            }
            // Copied into an effectively final local because the anonymous listener below must
            // capture a fixed index, not the changing loop variable.
            int finalI = i;
            // Each read fires onDataChange once, asynchronously, so the 22 nodes can finish in any
            // order.
            myreff.child(NodeName).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Children are appended in snapshot order; an empty or missing node leaves its
                    // lists empty.
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                        // finalI is fixed per listener, so only one branch in this chain runs for
                        // a given node.
                        if(finalI==1) {
                            // Each child must have Image and Title values; a missing one makes
                            // getValue() return null and toString() throw inside the callback.
                            String bImage = postSnapshot.child("Image").getValue().toString();
                            String bTitle = postSnapshot.child("Title").getValue().toString();
                            BannerData.add(new BannerData(bImage,bTitle));
                        }if(finalI==2) {
                            String bName = postSnapshot.child("CName").getValue().toString();
                            // Collection entries carry only the CName value, through the
                            // single-argument BannerData constructor.
                            Collection.add(new BannerData(bName));
                        }if(finalI==3) {
                            // The image and title are appended together, which keeps the paired
                            // lists the same length.
                            image1.add(postSnapshot.child("Image").getValue().toString());
                            title1.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==4) {
                            image2.add(postSnapshot.child("Image").getValue().toString());
                            title2.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==5) {
                            image3.add(postSnapshot.child("Image").getValue().toString());
                            title3.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==6) {
                            image4.add(postSnapshot.child("Image").getValue().toString());
                            title4.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==7) {
                            image5.add(postSnapshot.child("Image").getValue().toString());
                            title5.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==8) {
                            image6.add(postSnapshot.child("Image").getValue().toString());
                            title6.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==9) {
                            image7.add(postSnapshot.child("Image").getValue().toString());
                            title7.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==10) {
                            image8.add(postSnapshot.child("Image").getValue().toString());
                            title8.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==11) {
                            cli1.add(postSnapshot.child("Image").getValue().toString());
                            clt1.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==12) {
                            cli2.add(postSnapshot.child("Image").getValue().toString());
                            clt2.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==13) {
                            cli3.add(postSnapshot.child("Image").getValue().toString());
                            clt3.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==14) {
                            cli4.add(postSnapshot.child("Image").getValue().toString());
                            clt4.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==15) {
                            cli5.add(postSnapshot.child("Image").getValue().toString());
                            clt5.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==16) {
                            cri1.add(postSnapshot.child("Image").getValue().toString());
                            crt1.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==17) {
                            cri2.add(postSnapshot.child("Image").getValue().toString());
                            crt2.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==18) {
                            cri3.add(postSnapshot.child("Image").getValue().toString());
                            crt3.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==19) {
                            cri4.add(postSnapshot.child("Image").getValue().toString());
                            crt4.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==20) {
                            cri5.add(postSnapshot.child("Image").getValue().toString());
                            crt5.add(postSnapshot.child("Title").getValue().toString());
                        }if(finalI==21) {
                            // Trending children go into model objects instead of parallel string
                            // lists.
                            String tImage = postSnapshot.child("Image").getValue().toString();
                            String tTitle = postSnapshot.child("Title").getValue().toString();
                            TrendingData.add(new TrendingData(tImage,tTitle));
                        }
                        if (finalI == 22) {
                            String dImage = postSnapshot.child("Image").getValue().toString();
                            String dTitle = postSnapshot.child("Title").getValue().toString();
                            AllData.add(new AllData(dImage, dTitle));
                        }
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }
    private void CheckAppSwitch() {
        myreff = FirebaseDatabase.getInstance().getReference().child("App");
        // Unlike the single reads above, this listener stays registered until the splash is
        // destroyed. Every later change to the App node runs this method again, and while app is
        // "ON" each run posts another delayed launch.
        appListener=myreff.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // All four children must exist under App, or toString() on a null value throws;
                // the values are re-read on every change to the node.
                app=snapshot.child("app").getValue().toString();
                FB_Banner_Code =snapshot.child("FB_Banner_Code").getValue().toString();
                FB_Interstitial_Code=snapshot.child("FB_Interstitial_Code").getValue().toString();
                FB_Native_Code=snapshot.child("FB_Native_Code").getValue().toString();
                if (app!=null){
                    // matches treats "ON" as a regex that must match the whole string, so only the
                    // exact value "ON" launches; "on" or "ON " falls to the else branch.
                    if (app.matches("ON")){
                        SplashLayout.setVisibility(View.VISIBLE);
                        Loading.setVisibility(View.GONE);
                        // The handler was made with the activity on the main thread, so the Intent
                        // is built on the UI thread SPLASH_TIME_OUT (1000 ms) after the App node
                        // arrives.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Extra keys match the field names, and HomeActivity must read the
                                // same keys; each ArrayList<String> goes through the Serializable
                                // overload of putExtra.
                                Intent i=new Intent(MainActivity.this,HomeActivity.class);
                                i.putExtra("image1",image1);
                                i.putExtra("title1",title1);
                                i.putExtra("image2",image2);
                                i.putExtra("title2",title2);
                                i.putExtra("image3",image3);
                                i.putExtra("title3",title3);
                                i.putExtra("image4",image4);
                                i.putExtra("title4",title4);
                                i.putExtra("image5",image5);
                                i.putExtra("title5",title5);
                                i.putExtra("image6",image6);
                                i.putExtra("title6",title6);
                                i.putExtra("image7",image7);
                                i.putExtra("title7",title7);
                                i.putExtra("image8",image8);
                                i.putExtra("title8",title8);
                                i.putExtra("cli1",cli1);
                                i.putExtra("clt1",clt1);
                                i.putExtra("cli2",cli2);
                                i.putExtra("clt2",clt2);
                                i.putExtra("cli3",cli3);
                                i.putExtra("clt3",clt3);
                                i.putExtra("cli4",cli4);
                                i.putExtra("clt4",clt4);
                                i.putExtra("cli5",cli5);
                                i.putExtra("clt5",clt5);
                                i.putExtra("cri1",cri1);
                                i.putExtra("crt1",crt1);
                                i.putExtra("cri2",cri2);
                                i.putExtra("crt2",crt2);
                                i.putExtra("cri3",cri3);
                                i.putExtra("crt3",crt3);
                                i.putExtra("cri4",cri4);
                                i.putExtra("crt4",crt4);
                                i.putExtra("cri5",cri5);
                                i.putExtra("crt5",crt5);

                                // Writing these lists into the Intent serializes their elements,
                                // so AllData, BannerData and TrendingData objects must be
                                // Serializable.
                                Bundle b= new Bundle();
                                b.putSerializable("AllData",AllData);
                                b.putSerializable("BannerData",BannerData);
                                b.putSerializable("Collection",Collection);
                                b.putSerializable("TrendingData",TrendingData);
                                b.putString("FB_Banner_Code",FB_Banner_Code);
                                b.putString("FB_Interstitial_Code",FB_Interstitial_Code);
                                b.putString("FB_Native_Code",FB_Native_Code);
                                // Keeps the ad codes in private preferences so they stay available
                                // after this Intent is gone.
                                SharedPreferences sharedPref = getSharedPreferences("AdsDetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                // Within one editor the later putString for the same key replaces
                                // the pending removal, so each key ends up holding the new code.
                                editor.remove("FB_Banner_Code");
                                editor.remove("FB_Interstitial_Code");
                                editor.remove("FB_Native_Code");

                                editor.putString("FB_Banner_Code",FB_Banner_Code);
                                editor.putString("FB_Interstitial_Code",FB_Interstitial_Code);
                                editor.putString("FB_Native_Code",FB_Native_Code);
                                // commit writes synchronously on the UI thread, so the codes are
                                // stored before HomeActivity starts.
                                editor.commit();
                                // Merges the bundle into the Intent's extras alongside the list
                                // extras added above.
                                i.putExtras(b);
                                startActivity(i);
                                // Removing the splash from the back stack means Back from
                                // HomeActivity does not return here, and it triggers the cleanup
                                // in onDestroy.
                                finish();
                            }
                        }, SPLASH_TIME_OUT);
                    }else {
                        // No launch is scheduled here; if the App node later changes to "ON", the
                        // still-registered listener runs again and schedules one.
                        SplashLayout.setVisibility(View.GONE);
                        Loading.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
    /**
     * Leaving the splash cancels a pending launch and stops listening to the App node.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler, including any launch posted
        // by the App listener.
        handler.removeCallbacksAndMessages(null);
        // myreff holds the App reference here because CheckAppSwitch ran after the catalogue
        // reads.
        myreff.removeEventListener(appListener);
        super.onDestroy();
    }
    /**
     * Starts at 0, so the first press always shows the toast, since 0 + 2000 is far below the
     * current time.
     */
    private long backPressedTime;
    @Override
    public void onBackPressed() {
        // The second press must come within 2 s of the first to exit. For example, a press at
        // t=5000 ms followed by one at 6000 exits, while a press at 7500 shows the toast again and
        // restarts the window.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            // The toast is shown and the timestamp below is recorded only on the first press of a
            // pair.
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_LONG).show();
        }
        backPressedTime = System.currentTimeMillis();
    }
}
