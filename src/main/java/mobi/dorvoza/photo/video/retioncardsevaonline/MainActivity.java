/*
 * Builds the states list from Glob.TITLE, taking each row's first cell as the shown name and its
 * second as the page URL, and keeps one DataModel per row. Tapping a row hands the whole DataModel
 * list and the tapped position to RationCard, which picks its row from them.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The states list: Glob.TITLE's names in row order; a tap opens RationCard on that row.
 */
public class MainActivity extends ListActivity {

    /**
     * Filled in the same loop as the adapter's names, so list position i and arrMainData index i
     * always name the same row.
     */
    private ArrayList<DataModel> arrMainData = new ArrayList<DataModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<String>();
        for (String[] row : Glob.TITLE) {
            DataModel dataModel = new DataModel();
            dataModel.setName(row[0]);
            dataModel.setUrl(row[1]);
            arrMainData.add(dataModel);
            names.add(row[0]);
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, RationCard.class);
        intent.putExtra("arrMainData", arrMainData);
        intent.putExtra("mPos", position);
        startActivity(intent);
    }
}
