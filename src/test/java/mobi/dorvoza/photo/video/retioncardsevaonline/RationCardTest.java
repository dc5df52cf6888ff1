/*
 * Checks RationCard when it is reached as a user would reach it, through a tap on the states list.
 * It must show the state's name, load its URL under a wait dialog that closes when the page
 * finishes, and keep followed links in its own WebView. Leaving by the back image, the back key or
 * the home item must each finish the activity and start an ad load.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RationCardTest {

    /** Opens the page of "Delhi" from the states list. */
    private RationCard openDelhi() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Looked up by name, so the test does not depend on Delhi's row number.
        int position = ((ArrayAdapter<String>) main.getListAdapter()).getPosition("Delhi");
        main.getListView().performItemClick(null, position, position);
        // RationCard is built from the exact intent MainActivity started, so it receives the same
        // extras.
        return Robolectric.buildActivity(RationCard.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsStatePageWithWaitDialogUntilFinishedAndKeepsLinks() {
        RationCard card = openDelhi();
        assertEquals("Delhi", ((TextView) card.findViewById(R.id.text1)).getText().toString());
        WebView web = card.findViewById(R.id.web);
        assertEquals("http://nfs.delhi.gov.in/", shadowOf(web).getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client's onPageFinished is called by hand because no real page loads here, and it
        // must close the wait dialog.
        client.onPageFinished(web, "http://nfs.delhi.gov.in/");
        assertFalse(wait.isShowing());
        // True means the WebView handles the link itself, and the last loaded URL shows the link
        // was loaded in place.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://nfs.delhi.gov.in/status"));
        assertEquals("http://nfs.delhi.gov.in/status", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backImageKeyAndHomeEachAskForTheAdAndFinish() {
        RationCard card = openDelhi();
        card.findViewById(R.id.back).performClick();
        assertTrue(card.isFinishing());
        // The ad stand-in never fills, so RationCard logs the failure.
        assertEquals(1, ShadowLog.getLogsForTag("error").size());

        card = openDelhi();
        // Both the down and the up event of the key press are sent, as a device would send them.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(card.isFinishing());

        card = openDelhi();
        shadowOf(card).clickMenuItem(android.R.id.home);
        assertTrue(card.isFinishing());
        // ShadowLog keeps its entries for the whole test, so three exits give three "adload start"
        // entries.
        assertEquals(3, ShadowLog.getLogsForTag("adload start").size());
    }
}
