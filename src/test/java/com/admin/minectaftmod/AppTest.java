package com.admin.minectaftmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.shelemeh.SuperShadersMod.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return adLoaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static Activity open(Class<? extends Activity> screen) {
        return adLoaded(Robolectric.buildActivity(screen).setup().get());
    }

    /** Lets a second pass, in which the screen's interstitial finishes loading. */
    private static Activity adLoaded(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps the view as a finger does, so a disabled view ignores it, and runs what it posted. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the interstitial if one is on screen, then gives the screen started, if any. */
    private static Intent started(Activity activity) {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        if (ad != null && ad.isShowing()) {
            tap(ad.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent next(Activity activity, int buttonId) {
        tap(activity.findViewById(buttonId));
        return started(activity);
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startOpensMainFullScreenWithItsBanner() {
        Activity main = open(Main.class);

        int flags = main.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(main.findViewById(R.id.button2).isShown());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adViewMob)).getText().toString());
    }

    @Test
    public void forwardButtonsWalkTheGuideFromMainToDownload() throws Exception {
        int[] forward = {R.id.button2, R.id.button3, R.id.button2, R.id.button2, R.id.button2};
        Class<?>[] screens = {Description.class, Screenshots.class, InstallationMc.class,
                InstallationMods.class, Download.class};
        Activity screen = open(Main.class);
        for (int i = 0; i < forward.length; i++) {
            Intent intent = next(screen, forward[i]);
            assertEquals(screens[i].getName(), name(intent));
            screen = open(intent);
        }
    }

    @Test
    public void backButtonsOpenThePreviousScreenAndMainsBackKeyGoesHome() {
        Class<?>[][] steps = {{Description.class, Main.class},
                {Screenshots.class, Description.class},
                {InstallationMc.class, Screenshots.class},
                {InstallationMods.class, InstallationMc.class},
                {Download.class, InstallationMods.class}};
        for (Class<?>[] step : steps) {
            Activity screen = open(step[0].asSubclass(Activity.class));
            assertEquals(step[1].getName(), name(next(screen, R.id.buttonBack)));
        }

        Activity main = open(Main.class);
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void readyInterstitialShowsAndItsCloseOpensTheScreenAsked() {
        Activity main = open(Main.class);

        tap(main.findViewById(R.id.button2));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(Description.class.getName(), name(started(main)));

        tap(main.findViewById(R.id.button2));
        assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Description.class.getName(), name(shadowOf(main).getNextStartedActivity()));

        // A screen asked for earlier must not decide where a later ad's close leads.
        Activity description = open(Description.class);
        assertEquals(Screenshots.class.getName(), name(next(description, R.id.button3)));
        assertEquals(Main.class.getName(), name(next(description, R.id.buttonBack)));
        // Screenshots: installation is asked for before the ad has loaded, description after.
        Activity screenshots = Robolectric.buildActivity(Screenshots.class).setup().get();
        assertEquals(InstallationMc.class.getName(), name(next(screenshots, R.id.button2)));
        assertEquals(Description.class.getName(), name(next(adLoaded(screenshots), R.id.buttonBack)));
    }

    @Test
    public void downloadZipOpensDownloadScreenWhichLoadsTheLink() throws Exception {
        Activity download = open(Download.class);
        View downloadZip = download.findViewById(R.id.downloadZip);
        assertFalse(downloadZip.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(downloadZip.isEnabled());

        tap(downloadZip);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Activity screen = open(started(download));
        assertTrue(screen instanceof DownloadScreen);
        WebView webView = screen.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.startsWith("https://drive.google.com/uc?export=download"));
        assertEquals("1ny_UrR3Kd13cqc9vR_nmWaBCgeXbMqST", Uri.parse(url).getQueryParameter("id"));
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "", "attachment", "", 0);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        screen.onBackPressed();
        assertEquals(Download.class.getName(), name(started(screen)));
    }

    @Test
    public void downloadZipIgnoresClicksInItsFirstFourSeconds() {
        Activity download = open(Download.class);

        tap(download.findViewById(R.id.downloadZip));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(download).getNextStartedActivity());
    }

    @Test
    public void backKeyWithoutReadyAdClosesScreenshotsAndInstallationMods() {
        for (Class<? extends Activity> type : List.of(Screenshots.class, InstallationMods.class)) {
            Activity screen = open(type);
            screen.onBackPressed();
            assertNotNull(started(screen));
            assertFalse(screen.isFinishing());

            screen.onBackPressed();
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(screen.isFinishing());
        }
    }
}
