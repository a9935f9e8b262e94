/*
 * Shows mod installation steps with actions that lead to Download and InstallationMc. Each action
 * records its target in a flag, then shows the interstitial ad if it has loaded or navigates at
 * once. When the ad closes, onAdClosed opens Download if downloadRequested is set and
 * InstallationMc otherwise. Back also shows the ad when it is ready, so closing it after back
 * leads to whichever target the flags last chose, or InstallationMc by default.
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

public class InstallationMods extends AppCompatActivity {
    Button downloadButton;
    Button backButton;
    /**
     * Checked first in onAdClosed; loadDownload sets it and loadInstallatioMods clears it.
     */
    boolean downloadRequested = false;
    boolean mcRequested = false;
    private InterstitialAd adController;



    public void loadDownload(View view) {
        downloadRequested = true;
        if (adController.isLoaded()) {
            adController.show();
        } else {

            startActivity(new Intent(InstallationMods.this, Download.class));
        }
    }


    /**
     * Clears downloadRequested so that onAdClosed falls through to InstallationMc. With no ad
     * ready, it opens InstallationMc directly.
     */
    public void loadInstallatioMods(View view) {
        mcRequested = true;
        downloadRequested = false;
        if (adController.isLoaded()) {
            adController.show();
        } else {
            startActivity(new Intent(InstallationMods.this, InstallationMc.class));
        }
    }

    /**
     * Back shows the ad when one is ready; otherwise it closes the activity.
     */
    @Override
    public void onBackPressed() {

        // Example: if loadDownload already set downloadRequested and the ad is loaded, pressing
        // back ends in Download once the ad closes, not on the previous screen.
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

        setContentView(R.layout.installation_mods);

        downloadButton = findViewById(R.id.button2);
        backButton = findViewById(R.id.buttonBack);

        // A fresh load request is made on each creation, and isLoaded stays false until that load
        // completes.
        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adController.loadAd(request);

        // Registered after loadAd. The listener only reacts to the ad closing, which can happen
        // only after show is called from one of the methods above.
        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (downloadRequested) {
                    startActivity(new Intent(InstallationMods.this, Download.class));
                } else {
                    startActivity(new Intent(InstallationMods.this, InstallationMc.class));
                }
            }
        });
    }


}
