/*
 * Loads a fixed download link into a hidden WebView and passes any download the page starts to
 * another app through an ACTION_VIEW intent. An interstitial ad is requested at the same time.
 * Pressing back shows the ad if it has loaded, and closing the ad returns to Download. If the ad
 * is not ready, back goes to Download directly.
 */
package com.admin.minectaftmod;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.shelemeh.SuperShadersMod.R;

public class DownloadScreen extends AppCompatActivity {

    private WebView webView;
    private InterstitialAd adController;

    /**
     * super is not called, so back does not finish this activity. It leads to Download, either at
     * once or after the ad closes.
     */
    @Override
    public void onBackPressed() {
        if (adController.isLoaded()) {
            adController.show();
        } else {
            startActivity(new Intent(DownloadScreen.this, Download.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_download_screen);
        webView = findViewById(R.id.webView);
        // The page loads into a view that stays invisible here; the file it serves is handed
        // to the browser to download.
        webView.setVisibility(View.INVISIBLE);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The URL is opened by whichever app handles ACTION_VIEW for it. startActivity
                // throws ActivityNotFoundException if no app can.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        adController = new InterstitialAd(this);
        adController.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        adController.loadAd(request);

        adController.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                startActivity(new Intent(DownloadScreen.this, Download.class));
            }
        });


        // The page is loaded after the download listener is registered, so a download the page
        // starts right away is still caught.
        final String url = "https://drive.google.com/uc?export=download&id=1ny_UrR3Kd13cqc9vR_nmWaBCgeXbMqST";
        webView.loadUrl(url);
    }
}
