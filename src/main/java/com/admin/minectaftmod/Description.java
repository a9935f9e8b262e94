/*
 * Shows a full-screen description screen with actions that lead to Main or Screenshots. An
 * interstitial ad is requested when the screen is created. loadMain shows the ad if it has
 * finished loading and otherwise navigates at once; the listener set in onCreate then picks the
 * destination from screenshotsRequested when the ad closes. loadScreenshots skips the ad and opens
 * Screenshots directly.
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
import com.shelemeh.SuperShadersMod.R;

public class Description extends AppCompatActivity {

    Button backButton;
    Button screenshotsButton;
    /**
     * Decides where onAdClosed navigates; loadScreenshots sets it and loadMain clears it, so
     * closing the ad otherwise opens Main.
     */
    boolean screenshotsRequested = false;
    private InterstitialAd adController;
    private AdView adView;



    /**
     * Called with the tapped view. When the ad has not finished loading, for example right after
     * onCreate, Main starts at once and no ad appears.
     */
    public void loadMain(View view) {

        screenshotsRequested = false;
        if (adController.isLoaded()) {
            adController.show();
        } else {

            startActivity(new Intent(this, Main.class));
        }
    }


    /**
     * Sets the flag before navigating; this path never shows the ad itself.
     */
    public void loadScreenshots(View view) {


        screenshotsRequested = true;
        startActivity(new Intent(this, Screenshots.class));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme must supply an action bar, since the result is used without a null check.
        getSupportActionBar().hide();

        setContentView(R.layout.description);

        screenshotsButton = findViewById(R.id.button3);
        backButton = findViewById(R.id.buttonBack);

        // Each time this activity is created, a new interstitial is built and a fresh load request
        // is made, so a load that finishes on one visit does not carry over to the next.
        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adController.loadAd(request);
        // Continue to the requested screen once the interstitial is closed
        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (screenshotsRequested) {
                    startActivity(new Intent(Description.this, Screenshots.class));
                } else {
                    startActivity(new Intent(Description.this, Main.class));
                }
            }
        });

        adView = findViewById(R.id.adView);
    }



}
