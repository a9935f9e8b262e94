/*
 * Acts as the app's start screen, with an action leading to Description, a banner ad and an
 * interstitial ad. onCreate initializes the ads library, creates and loads the interstitial in
 * setupAds, attaches its close listener, and then loads the banner. loadDescription shows the
 * interstitial if it has loaded, and the listener opens Description when the ad closes, or
 * Download if descriptionRequested is false. Back sends the user to the home screen instead of
 * finishing the activity.
 */
package com.admin.minectaftmod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.shelemeh.SuperShadersMod.R;

public class Main extends AppCompatActivity {

    private Button descriptionButton;
    private AdView mobileAdView;
    private InterstitialAd adController;
    boolean descriptionRequested = false;

    /**
     * Must run before setAdListener in onCreate, because that call uses the field assigned here.
     */
    public void setupAds() {
        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder()
                .build();
        adController.loadAd(request);
    }


    public void loadDescription(View view) {
        // If checking or showing the ad throws, the catch still opens Description, so the tap
        // falls back to plain navigation.
        try {
            descriptionRequested = true;
            if (adController.isLoaded()) {
                adController.show();
            } else {
                startActivity(new Intent(Main.this, Description.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(Main.this, Description.class));
        }
    }

    @Override
    public void onBackPressed() {

        // Launches the home screen in a new task. This activity moves to the background instead of
        // being finished by the default back handling.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        descriptionButton = findViewById(R.id.button2);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        setupAds();
        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (descriptionRequested) {
                    startActivity(new Intent(Main.this, Description.class));
                } else {
                    startActivity(new Intent(Main.this, Download.class));
                }
            }
        });

        mobileAdView = findViewById(R.id.adViewMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads separately from the interstitial, and no listener is attached to it.
        mobileAdView.loadAd(adRequest);




    }
}
