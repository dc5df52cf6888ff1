/*
 * Shows the start screen: a grid of promoted apps, a start button that opens the states list, and
 * the exit screen on back. setNetworkdetail picks where the list comes from. Online, it shows any
 * list already fetched in this process and asks the parser for a fresh one, which returns through
 * OnAppListReceived. Offline, it parses the JSON cached under "splash1_json". Both paths end in
 * setGrid, which fills appList, the list that grid taps index into. A connectivity receiver is
 * registered in onResume and removed in onPause.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import mobi.dorvoza.photo.video.retioncardsevaonline.MainActivity;
import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.adapter.AppList_AdapterExit;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.model.AppList;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.AppListJSONParser;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.Globals;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.NetworkChangeReceiver;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen: a grid of promoted apps fetched online or from cached JSON, a start button to the
 * states list, and the exit screen on back.
 */
public class SplashActivity extends Activity implements AppListJSONParser.AppListListener {

    AppListJSONParser objAppListJSONParser;
    /**
     * Null until setGrid runs; the grid has no adapter before then, so it has no items to tap.
     */
    ArrayList<AppList> appList;
    ExpandableGridView grid_list;
    BroadcastReceiver mNetworkBroadcastReceiver;
    private PreferencesUtils pref;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        objAppListJSONParser = new AppListJSONParser();
        pref = PreferencesUtils.getInstance(this);
        grid_list = findViewById(R.id.gvAppList);
        grid_list.setExpanded(true);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        });
        setNetworkdetail();

        grid_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked again at tap time, since the grid may have been filled from the offline
                // cache; offline, a tap only shows a toast.
                if (Globals.CheckNet(SplashActivity.this)) {
                    try {
                        // The position indexes appList, the same list the adapter was built from,
                        // so the row tapped and the link opened match.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(SplashActivity.this, "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(SplashActivity.this, "No internet connection", Toast.LENGTH_SHORT)
                            .show();
            }
        });
    }

    /**
     * Back opens the exit screen; its final yes answers RESULT_OK, which closes the app.
     */
    @Override
    public void onBackPressed() {
        // Request code 1 is not checked in onActivityResult, so any RESULT_OK that comes back
        // closes this screen.
        startActivityForResult(new Intent(this, ExitActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // Globals.splashAppLists is static, so a list fetched by an earlier instance shows at
            // once while the new request runs; the reply then replaces it.
            if (Globals.splashAppLists.size() > 0) {
                setGrid(Globals.splashAppLists);
            }
            // The reply arrives later through OnAppListReceived, which is why the tests wait for
            // the grid to fill.
            objAppListJSONParser.SelectAllApps(this, Globals.strURLSplashHalf);
        } else {
            // Read only when offline; the parser stores each online reply under this key, as the
            // splash test checks.
            String splashApps = pref.getPrefString("splash1_json");
            if (!TextUtils.isEmpty(splashApps)) {
                try {
                    ArrayList<AppList> appLists = objAppListJSONParser.SetAppListPropertiesFromJSONArray(
                            new JSONObject(splashApps).getJSONArray("data"));
                    // A null list, which the parser returns when any entry lacks a field, leaves
                    // the grid as it was.
                    if (appLists != null) {
                        setGrid(appLists);
                    }
                } catch (JSONException e) {
                    // Malformed cached JSON is only logged, and the grid stays as it was.
                    e.printStackTrace();
                }
            }
        }
    }

    private void setGrid(ArrayList<AppList> appList1) {
        // A new list, so later changes made to the passed list through Globals.splashAppLists
        // cannot shift the positions that taps read.
        appList = new ArrayList<AppList>(appList1);
        grid_list.setAdapter(new AppList_AdapterExit(this, appList, false));
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> alAppDetailList) {
        // Null or empty results become an empty list, as on the exit screen.
        Globals.splashAppLists = alAppDetailList != null && alAppDetailList.size() > 0 ? alAppDetailList : new ArrayList<AppList>();
        // Even an empty list sets an adapter, so a failed fetch shows an empty grid rather than no
        // adapter at all.
        setGrid(Globals.splashAppLists);
    }

    /**
     * Left empty because this screen only asks for the splash list.
     */
    @Override
    public void OnAppListReceivedExit(ArrayList<AppList> alAppDetailList) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which registers a new receiver each time, so registrations do not
        // pile up across pauses.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is given this activity; on a connectivity broadcast both this grid and the
        // exit grid reload, as SplashActivityTest checks.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
