/*
 * Robolectric tests drive the guide's screens with taps and back presses and check which screen
 * each action starts. A shadow replaces the interstitial ad so that the test controls when it is
 * ready and when it closes. open builds a screen and advances the clock one second so its stubbed
 * ad becomes loaded. tap delivers a real touch and runs what it posted, and started closes any
 * shown ad through the screen's own listener before reading the started intent. A tap that shows
 * an ad starts nothing until started closes that ad, so the two must run in that order.
 */
package com.admin.minectaftmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.shelemeh.SuperShadersMod.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Installs the shadow, so every InterstitialAd a screen creates in these tests uses the stub
 * below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowInterstitialAd.class)
public class AppTest {

    /**
     * Answers in place of the ad service, which no test reaches: an interstitial is ready a second
     * after it is requested, and show() puts it on screen until the test closes it.
     */
    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        /**
         * Holds the instance whose show() ran last; started reads and clears it, and it is static
         * so tests can reach it without touching the screen's fields.
         */
        static ShadowInterstitialAd showing;
        /**
         * Kept so that started can deliver onAdClosed to the screen, the only way a close reaches
         * the screen.
         */
        private AdListener listener;
        private boolean loaded;

        /**
         * Robolectric calls this between tests, so an ad left on screen by one test is not seen by
         * the next.
         */
        @Resetter
        public static void reset() {
            showing = null;
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            // Posted with a delay on the main looper, so loaded turns true only once the test
            // advances the clock by 1000 ms, as adLoaded and idleFor do; plain idle() leaves it
            // pending.
            new Handler(Looper.getMainLooper()).postDelayed(() -> loaded = true, 1000L);
        }

        @Implementation
        protected boolean isLoaded() {
            return loaded;
        }

        @Implementation
        protected void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void show() {
            // Showing uses up the ad: isLoaded stays false until a later loadAd's delay has
            // passed.
            loaded = false;
            showing = this;
        }
    }

    /**
     * Takes the class from the intent's component, so the intent must be explicit; a class that
     * cannot be found ends the test with an exception.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the screen through create, start and resume with the given intent, before the
        // clock is advanced.
        return adLoaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static Activity open(Class<? extends Activity> screen) {
        return adLoaded(Robolectric.buildActivity(screen).setup().get());
    }

    /** Lets a second pass, in which the screen's interstitial finishes loading. */
    private static Activity adLoaded(Activity activity) {
        // Moving the clock one second runs the stub's delayed loaded flag, together with anything
        // else the screen posted for that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Taps the view as a finger does, so a disabled view ignores it, and runs what it posted. */
    private static void tap(View view) {
        // Both events share one time and the point (0,0), so the view treats them as a single tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // idle runs tasks due now without moving the clock, so the click the view posts runs but
        // no pending ad load finishes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the interstitial if one is on screen, then gives the screen started, if any. */
    private static Intent started(Activity activity) {
        ShadowInterstitialAd ad = ShadowInterstitialAd.showing;
        if (ad != null) {
            ShadowInterstitialAd.showing = null;
            // Screens that wait for the ad start the next screen only from onAdClosed, so the ad
            // must be closed before the started intent is read.
            ad.listener.onAdClosed();
        }
        // Gives null when nothing was started; each call also takes the intent off the queue.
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
        assertTrue(((AdView) main.findViewById(R.id.adViewMob)).isLoading());
    }

    @Test
    public void forwardButtonsWalkTheGuideFromMainToDownload() throws Exception {
        // Paired by index with screens: the i-th button on the current screen must start
        // screens[i]; Description moves on with button3, the rest with button2.
        int[] forward = {R.id.button2, R.id.button3, R.id.button2, R.id.button2, R.id.button2};
        Class<?>[] screens = {Description.class, Screenshots.class, InstallationMc.class,
                InstallationMods.class, Download.class};
        Activity screen = open(Main.class);
        for (int i = 0; i < forward.length; i++) {
            Intent intent = next(screen, forward[i]);
            assertEquals(screens[i].getName(), name(intent));
            // The next pass taps on this newly opened screen, so the walk chains Main,
            // Description, Screenshots, InstallationMc, InstallationMods, Download.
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
            // Each screen is opened fresh with its ad ready, so the back button goes through an ad
            // that started closes.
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
        assertNotNull(ShadowInterstitialAd.showing);
        // While the ad is on screen, nothing has been started yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(Description.class.getName(), name(started(main)));

        // show cleared loaded and the clock has not moved, so this tap finds no ready ad and
        // Description starts at once.
        tap(main.findViewById(R.id.button2));
        assertNull(ShadowInterstitialAd.showing);
        assertEquals(Description.class.getName(), name(shadowOf(main).getNextStartedActivity()));

        // A screen asked for earlier must not decide where a later ad's close leads.
        Activity description = open(Description.class);
        assertEquals(Screenshots.class.getName(), name(next(description, R.id.button3)));
        assertEquals(Main.class.getName(), name(next(description, R.id.buttonBack)));
        // Screenshots: installation is asked for before the ad has loaded, description after.
        Activity screenshots = Robolectric.buildActivity(Screenshots.class).setup().get();
        assertEquals(InstallationMc.class.getName(), name(next(screenshots, R.id.button2)));
        // After one second the ad is ready; the back tap shows it, and its close must lead to
        // Description, not to the InstallationMc asked for earlier.
        assertEquals(Description.class.getName(), name(next(adLoaded(screenshots), R.id.buttonBack)));
    }

    @Test
    public void downloadZipOpensDownloadScreenWhichLoadsTheLink() throws Exception {
        Activity download = open(Download.class);
        View downloadZip = download.findViewById(R.id.downloadZip);
        assertFalse(downloadZip.isEnabled());
        // open already moved the clock one second, so the button is still disabled at one second
        // and enabled at five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(downloadZip.isEnabled());

        tap(downloadZip);
        assertNotNull(ShadowInterstitialAd.showing);
        // The tap shows the ad first; closing it through started gives the DownloadScreen intent,
        // which open then builds.
        Activity screen = open(started(download));
        assertTrue(screen instanceof DownloadScreen);
        WebView webView = screen.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.startsWith("https://drive.google.com/uc?export=download"));
        assertEquals("1ny_UrR3Kd13cqc9vR_nmWaBCgeXbMqST", Uri.parse(url).getQueryParameter("id"));
        // Acts as the WebView reporting a download; the screen must pass the same url on in a view
        // intent.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "", "attachment", "", 0);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        screen.onBackPressed();
        // started closes the ad first if the back key showed one.
        assertEquals(Download.class.getName(), name(started(screen)));
    }

    @Test
    public void downloadZipIgnoresClicksInItsFirstFourSeconds() {
        Activity download = open(Download.class);

        // Only open's one second has passed, so the disabled button drops the touch and neither an
        // ad nor a screen follows.
        tap(download.findViewById(R.id.downloadZip));
        assertNull(ShadowInterstitialAd.showing);
        assertNull(shadowOf(download).getNextStartedActivity());
    }

    @Test
    public void backKeyWithoutReadyAdClosesScreenshotsAndInstallationMods() {
        for (Class<? extends Activity> type : List.of(Screenshots.class, InstallationMods.class)) {
            Activity screen = open(type);
            screen.onBackPressed();
            // With the ad ready, the first back press leads to a started screen once started
            // closes the ad, and the screen stays open.
            assertNotNull(started(screen));
            assertFalse(screen.isFinishing());

            // The first press used up the ad, so this one finds none ready: no ad, no screen
            // started, and the screen finishes.
            screen.onBackPressed();
            assertNull(ShadowInterstitialAd.showing);
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(screen.isFinishing());
        }
    }
}
