/*
 * Drives ExitActivity against the catalog server that Catalog.start launches, using app id 487,
 * whose reply lists two apps. It checks the grid online and from the "exit_json" cache offline,
 * and taps on apps and on the privacy button, both online and offline. It also checks the yes and
 * no buttons, the ignored back key, and the rate-us prompt that appears one second after opening,
 * including how "isRated" and "dialog_count" decide whether the prompt shows.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import mobi.dorvoza.photo.video.retioncardsevaonline.Catalog;
import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.Globals;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Catalog.start also points Globals.strURL at the server's free port, so every fetch in
        // these tests goes to it.
        server = Catalog.start();
        Globals.AppId = "487";
        // The exit list is static and would otherwise carry a list from an earlier test into this
        // one.
        Globals.exitAppLists = new ArrayList<>();
    }

    @After
    public void tearDown() {
        // Zero means stop without waiting for open exchanges to finish.
        server.stop(0);
    }

    private ExitActivity open() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void showsExitListAndOpensTappedApp() throws Exception {
        ExitActivity activity = open();
        GridView grid = activity.findViewById(R.id.gvAppList);
        // The reply arrives asynchronously, so the test runs the looper until the grid fills.
        Catalog.waitFor(() -> !Catalog.names(grid).isEmpty());
        assertEquals(Arrays.asList("Bus Timetable", "Gas Booking"), Catalog.names(grid));
        // The reply is cached under "exit_json" for later offline starts.
        assertTrue(Globals.getPrefString(activity, "exit_json").contains("Gas Booking"));
        // Position 1 is "Gas Booking", so its store link must be the one opened.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.gas", intent.getDataString());
    }

    @Test
    public void offlineShowsCachedListAndTapOnlyToasts() {
        // Cached before opening, so the grid fills straight from the cache with no wait.
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "exit_json", Catalog.CACHED);
        Catalog.offline();
        ExitActivity activity = open();
        GridView grid = activity.findViewById(R.id.gvAppList);
        assertEquals(Collections.singletonList("Cached app"), Catalog.names(grid));
        grid.performItemClick(null, 0, 0);
        // Offline, a tap starts nothing and only shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyButtonOpensPrivacyPageOnlyOnline() throws Exception {
        ExitActivity activity = open();
        // Waiting for the grid ensures the reply has set Globals.privacyPolicy before the button
        // is pressed.
        Catalog.waitFor(() -> !Catalog.names(activity.findViewById(R.id.gvAppList)).isEmpty());
        activity.findViewById(R.id.btnRate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.web);
        // The privacy URL comes from the reply and points at the same server and port.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/privacy.html", shadowOf(web).getLastLoadedUrl());

        Catalog.offline();
        activity.findViewById(R.id.btnRate).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The privacy button has its own offline toast text, which differs from the grid's.
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backIsIgnoredAndNoFinishesWithoutResult() {
        ExitActivity activity = open();
        // Back is ignored, so only the no and yes buttons leave this screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnNo).performClick();
        assertTrue(activity.isFinishing());
        // No finishes without setting a result, so SplashActivity receives RESULT_CANCELED and
        // stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void yesWithoutAdOpensFinalDialogWhoseYesSetsResultOk() {
        ExitActivity activity = open();
        // With no ad loaded, yes goes straight to the final dialog.
        activity.findViewById(R.id.btnYes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.final_yes).performClick();
        // Final yes answers RESULT_OK, the value that makes SplashActivity finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsPromptAfterASecondOpensStoreAndMarksRated() {
        ExitActivity activity = open();
        // Nothing shows at first, because the prompt appears only after a one-second delay.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ivRateIcon).performClick();
        // The store link is built from the package name, and tapping it records "isRated" before
        // the dialog closes.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(Globals.getPrefBoolean(activity, "isRated"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratedStaysUnpromptedUntilCountReachesFourAndRemindLaterKeepsUnrated() {
        // With "isRated" set and no count stored, no prompt appears after a second.
        Globals.setPrefBoolean(RuntimeEnvironment.getApplication(), "isRated", true);
        open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());

        // A count of four brings the prompt back even though "isRated" is still true.
        Globals.setPref(RuntimeEnvironment.getApplication(), "dialog_count", 4);
        ExitActivity activity = open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Remind-later closes the dialog, clears "isRated" and opens no store page.
        dialog.findViewById(R.id.txtReminmeLater).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(Globals.getPrefBoolean(activity, "isRated"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
