/*
 * Shows installation instructions with actions that lead to Screenshots and InstallationMods.
 * loadInstallatioMc and loadInstallationMods both open their screens directly, without showing the
 * interstitial that onCreate loads. When an ad closes, the listener set in onCreate picks
 * InstallationMods or Screenshots by modsRequested.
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

public class InstallationMc extends AppCompatActivity {

    Button backButton;
    Button modsButton;
    /**
     * Set by loadInstallationMods and never cleared in this class; onAdClosed reads it.
     */
    boolean modsRequested = false;
    private InterstitialAd adController;
    private AdView adView;



    /**
     * Opens Screenshots directly and leaves modsRequested unchanged.
     */
    public void loadInstallatioMc(View view) {


        startActivity(new Intent(InstallationMc.this, Screenshots.class));
    }


    /**
     * Sets the flag and then navigates at once, so the ad is not shown on this path.
     */
    public void loadInstallationMods(View view) {

        modsRequested = true;
        startActivity(new Intent(InstallationMc.this, InstallationMods.class));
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
        getSupportActionBar().hide();

        setContentView(R.layout.installation_mc);
        modsButton = findViewById(R.id.button2);
        backButton = findViewById(R.id.buttonBack);

        // A new interstitial load request is made each time this activity is created.
        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adController.loadAd(request);

        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (modsRequested) {
                    startActivity(new Intent(InstallationMc.this, InstallationMods.class));
                } else {
                    startActivity(new Intent(InstallationMc.this, Screenshots.class));
                }
            }
        });

        adView = findViewById(R.id.adView);
    }


}
