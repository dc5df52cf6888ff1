/*
 * Runs the app's launcher activity against the catalog server. With app id 487 the grid shows the
 * splash list and the reply's privacy and account links are stored. Offline, the grid shows the
 * "splash1_json" cache, and with id 999 the fetch fails and leaves an empty grid. The tests also
 * check the start button, the back route through the exit screen, and that a connectivity
 * broadcast reloads both the splash and exit grids from their caches.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import mobi.dorvoza.photo.video.retioncardsevaonline.Catalog;
import mobi.dorvoza.photo.video.retioncardsevaonline.MainActivity;
import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.Globals;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Catalog.start();
        Globals.AppId = "487";
        // Both static lists are cleared, since a list left by an earlier test would show at once
        // in setNetworkdetail.
        Globals.splashAppLists = new ArrayList<>();
        Globals.exitAppLists = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Starts the manifest's launcher activity, as the app is run. */
    private Activity launch() throws Exception {
        // Resolving the launcher through the package manager ties these tests to the manifest's
        // launcher entry rather than to a class name.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherShowsSplashListFromCatalog() throws Exception {
        Activity activity = launch();
        GridView grid = activity.findViewById(R.id.gvAppList);
        // The grid fills only when the asynchronous reply arrives, so the looper is run until it
        // does.
        Catalog.waitFor(() -> !Catalog.names(grid).isEmpty());
        assertEquals(Arrays.asList("PAN Card Status", "Voter ID Search"), Catalog.names(grid));
        // The parser cached the answer and took its links.
        assertTrue(Globals.getPrefString(activity, "splash1_json").contains("Voter ID Search"));
        // The privacy link points at the local server, while the account link is an https address
        // taken from the reply.
        assertTrue(Globals.privacyPolicy.startsWith("http://127.0.0.1:"));
        assertTrue(Globals.accountLink.startsWith("https://"));
    }

    @Test
    public void offlineShowsCachedList() throws Exception {
        // Cached before launch; offline, the activity parses it in onCreate, so no wait is needed.
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "splash1_json", Catalog.CACHED);
        Catalog.offline();
        GridView grid = launch().findViewById(R.id.gvAppList);
        assertEquals(Collections.singletonList("Cached app"), Catalog.names(grid));
    }

    @Test
    public void failedFetchShowsEmptyGrid() throws Exception {
        // With this id the fetch returns no apps, yet OnAppListReceived still sets an adapter,
        // with zero items.
        Globals.AppId = "999";
        GridView grid = launch().findViewById(R.id.gvAppList);
        // The test waits on the adapter rather than on names, since an empty grid never has any
        // names.
        Catalog.waitFor(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void startButtonOpensStatesList() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreenWhoseOkClosesTheApp() throws Exception {
        Activity activity = launch();
        activity.onBackPressed();
        // Back starts ExitActivity for a result instead of finishing.
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        // RESULT_OK is what the exit screen's final yes sends back, and it must close this
        // activity.
        shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectivityBroadcastReloadsBothScreens() throws Exception {
        Catalog.offline();
        // Offline with no cache stored yet, so both grids open empty.
        GridView splashGrid = launch().findViewById(R.id.gvAppList);
        GridView exitGrid = Robolectric.buildActivity(ExitActivity.class).setup().get().findViewById(R.id.gvAppList);
        // The caches are written only after both screens have opened, so any names shown must come
        // from the reload the broadcast triggers.
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "splash1_json", Catalog.CACHED);
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "exit_json", Catalog.CACHED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the looper lets the broadcast reach the receivers and the reloads run.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("Cached app"), Catalog.names(splashGrid));
        assertEquals(Collections.singletonList("Cached app"), Catalog.names(exitGrid));
    }
}
