package com.admin.minectaftmod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.BaseActivity;
import com.AdEventListener;
import com.AdRequestSpec;
import com.InterstitialController;
import com.shelemeh.SuperShadersMod.R;

public class InstallationMods extends BaseActivity {
    Button mcButton;
    Button backButton;
    /**
     * Checked first in onAdClosed; loadDownload sets it and loadInstallatioMods clears it.
     */
    boolean downloadRequested = false;
    /**
     * Set but never read; onAdClosed falls through to InstallationMc whenever downloadRequested is
     * false.
     */
    boolean mcRequested = false;
    private InterstitialController adController;



    public void loadDownload(View view) {
        downloadRequested = true;
        if (adController.isLoaded()) {
            adController.show();
        } else {

            startActivity(new Intent(InstallationMods.this, Download.class));
        }
    }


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

        mcButton = (Button) findViewById(R.id.button2);
        backButton = (Button) findViewById(R.id.buttonBack);

        adController = new InterstitialController(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequestSpec request = new AdRequestSpec.Builder().build();
        adController.loadAd(request);

        adController.setAdListener(new AdEventListener() {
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
