/*
 * Displays screenshots with actions that lead to Description and InstallationMc. Each action sets
 * installationRequested for its target, then shows the interstitial ad if it has loaded or starts
 * the target at once. When the ad closes, onAdClosed opens InstallationMc if the flag is true and
 * Description otherwise. Back shows the ad when it is ready, so closing it leads to the target of
 * the last action, or to Description if none was taken.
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
import com.google.android.gms.ads.InterstitialAd;
import com.shelemeh.SuperShadersMod.R;

public class Screenshots extends AppCompatActivity {

    Button installationButton;
    Button backButton;
    /**
     * Because it starts false, Description is the destination when the ad closes before any action
     * has set the flag.
     */
    boolean installationRequested = false;
    private InterstitialAd adController;


    /**
     * Clears installationRequested, so closing the ad opens Description even if the flag was set
     * earlier.
     */
    public void loadDescription(View view) {
        installationRequested = false;
        if (adController.isLoaded()) {

            adController.show();
        } else {
            startActivity(new Intent(this, Description.class));
        }
    }


    /**
     * Example: with the ad loaded, a tap sets the flag to true, the ad shows, and closing it opens
     * InstallationMc. With no ad loaded, InstallationMc opens immediately.
     */
    public void loadInstallationMC(View view) {

        installationRequested = true;
        if (adController.isLoaded()) {

            adController.show();
        } else {
            startActivity(new Intent(this, InstallationMc.class));
        }
    }

    /**
     * Back shows the ad if one is ready; otherwise it closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (adController.isLoaded()) {

            adController.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.screenshots);
        installationButton = findViewById(R.id.button2);
        backButton = findViewById(R.id.buttonBack);

        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adController.loadAd(request);

        // One listener serves both actions and back, so each action must set the flag before it
        // calls show.
        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (installationRequested) {
                    startActivity(new Intent(Screenshots.this, InstallationMc.class));
                } else {
                    startActivity(new Intent(Screenshots.this, Description.class));
                }
            }
        });
    }
}
