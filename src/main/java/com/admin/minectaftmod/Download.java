/*
 * Shows a download screen whose main button stays disabled for four seconds after creation and
 * then leads to DownloadScreen; a second action leads to InstallationMods. Both actions show the
 * interstitial ad when it has loaded and otherwise navigate straight away. After the ad closes,
 * the ad listener routes by downloadRequested. onClick sets that flag, while loadInstallationMods
 * leaves it as it is.
 */
package com.admin.minectaftmod;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.shelemeh.SuperShadersMod.R;

public class Download extends AppCompatActivity implements View.OnClickListener {

    private Button downloadButton;
    private InterstitialAd adController;
    /**
     * Only onClick sets this, and nothing in this class sets it back to false.
     */
    private boolean downloadRequested = false;
    TextView logView;

    /**
     * Stores the view for bindDownloadClick. It must run after setContentView, because
     * findViewById returns null before the layout is set.
     */
    private void findDownloadButton() {

        downloadButton = findViewById(R.id.downloadZip);
    }

    private void bindDownloadClick() {
        downloadButton.setOnClickListener(this);
    }

    public void loadInstallationMods(View view) {

        if (adController.isLoaded()) {
            adController.show();
        } else {

            startActivity(new Intent(Download.this, InstallationMods.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Handles taps on downloadZip, since the activity registers itself as that button's listener.
     * The button stays disabled for the first 4000 ms, so no tap arrives before then.
     */
    @Override
    public void onClick(View v) {
        downloadRequested = true;
        if (adController.isLoaded()) {

            adController.show();
        } else {
            startActivity(new Intent(Download.this, DownloadScreen.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.download);

        downloadButton = findViewById(R.id.downloadZip);
        // Starts disabled, so the download action cannot run until the 4000 ms delay posted next
        // has passed.
        downloadButton.setEnabled(false);

        // Enable the download button after a short delay
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created in onCreate on the main thread, so this runs on
                        // the UI thread and can change the view directly.
                        downloadButton.setEnabled(true);
                    }
                },
                4000L);

        logView = findViewById(R.id.log);

        // Initializes the ads library with the app id before the interstitial below is created and
        // loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Looks up the same view again and stores it in the field; bindDownloadClick needs
        // it non-null.
        findDownloadButton();
        bindDownloadClick();
        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adController.loadAd(request);

        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (downloadRequested) {
                    startActivity(new Intent(Download.this, DownloadScreen.class));
                } else {
                    startActivity(new Intent(Download.this, InstallationMods.class));
                }
            }
        });
    }


}
