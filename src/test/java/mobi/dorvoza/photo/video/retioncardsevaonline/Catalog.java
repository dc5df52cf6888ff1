package mobi.dorvoza.photo.video.retioncardsevaonline;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.Globals;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the catalog stand-in on a free port, the network switched off, and grid names. */
public class Catalog {

    /** A list as the catalog sends it, as cached for offline starts. */
    public static final String CACHED = "{\"data\":[{\"application_name\":\"Cached app\","
            + "\"application_link\":\"https://example.org/cached\",\"icon_link\":\"\"}]}";

    public static HttpServer start() throws IOException {
        // Port 0 lets the system choose a free port, and the real one is read back from the
        // address.
        HttpServer server = CatalogServer.start(0, Paths.get("stubs/data"));
        // Must run before an activity starts its fetch, since the app reads Globals.strURL.
        Globals.strURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/catalog/service/";
        return server;
    }

    /** Runs the main looper until done holds, for up to ten seconds of real time. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make ten seconds. On timeout it returns quietly, and the caller's
        // asserts report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling the main looper delivers results that the fetch posts back to it.
            shadowOf(getMainLooper()).idle();
        }
    }

    public static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the app takes its offline path, as the offline tests show.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static List<String> names(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        // A grid without an adapter gives an empty list, so waitFor can poll before any grid is
        // set.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Builds each row's view to read the name that the user would see.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtname);
            names.add(name.getText().toString());
        }
        return names;
    }
}
