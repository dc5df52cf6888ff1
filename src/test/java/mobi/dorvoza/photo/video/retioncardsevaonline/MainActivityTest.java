/*
 * Checks that the states list shows Glob.TITLE's 35 names in row order, and that tapping row 8
 * starts RationCard with that position and the full DataModel list, whose entry 8 is Delhi with
 * its page URL.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsStatesInRowOrderAndOpensTappedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter adapter = activity.getListView().getAdapter();
        assertEquals(35, adapter.getCount());
        assertEquals("Arunachal Pradesh", adapter.getItem(0));
        assertEquals("West Bengal", adapter.getItem(34));
        // Position 8 is Delhi's row, so both the mPos extra and arrMainData.get(8) must point to
        // it.
        activity.getListView().performItemClick(null, 8, 8);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RationCard.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("mPos", -1));
        // The list goes into the intent as a Serializable extra and is read back with the matching
        // getter.
        ArrayList<DataModel> arrMainData = (ArrayList<DataModel>) intent.getSerializableExtra("arrMainData");
        assertEquals(35, arrMainData.size());
        assertEquals("Delhi", arrMainData.get(8).getName());
        assertEquals("http://nfs.delhi.gov.in/", arrMainData.get(8).getUrl());
    }
}
