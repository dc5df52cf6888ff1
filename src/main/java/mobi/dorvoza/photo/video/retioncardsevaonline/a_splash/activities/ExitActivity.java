/*
 * Exit screen that asks the user to confirm leaving, shows a grid of other apps and may offer a
 * rating prompt. Tapping Yes shows the AdMob interstitial when it is loaded and otherwise goes
 * straight to a full-screen final dialog; closing the ad also opens that dialog, whose button sets
 * RESULT_OK and finishes, while No finishes without a result. When online, the app grid comes from
 * Globals.exitAppLists and from a fresh request answered through OnAppListReceivedExit; when
 * offline, it comes from the "exit_json" preference. A connectivity receiver lives between
 * onResume and onPause, and rateUs uses the "dialog_count" and "isRated" preferences to decide
 * whether the rating dialog appears a second after start.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.adapter.AppList_AdapterExit;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.model.AppList;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.AppListJSONParser;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.Globals;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.NetworkChangeReceiver;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends Activity implements AppListJSONParser.AppListListener {

    private TextView yes, no, btnRate;
    int looptime1, looptime2, looptime3;
    AppListJSONParser objAppListJSONParser;
    ArrayList<AppList> appList;
    ExpandableGridView grid_list;
    private LinearLayout loutApps;
    int rateCount = 0;
    BroadcastReceiver mNetworkBroadcastReceiver;
    private PreferencesUtils pref;
    private InterstitialAd mInterstitialAdMob;

    /**
     * Left empty so the back key does nothing; the screen is left only through its buttons or the
     * final dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);

        // The ad is built and starts loading right away so it may be ready by the time Yes is
        // tapped; loadAdmobAd needs this field set first.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        objAppListJSONParser = new AppListJSONParser();
        pref = PreferencesUtils.getInstance(this);
        // Must run before setNetworkdetail and the grid listener below, because it assigns
        // grid_list, loutApps and appList, which both use.
        bindConfirmExit();
        setNetworkdetail();

        this.grid_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // position indexes appList, the same list the grid adapter is built from in
                // displayList.
                if (isOnline()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppUrl()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ExitActivity.this, "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(ExitActivity.this, "No internet connection", Toast.LENGTH_SHORT)
                            .show();

            }
        });
        rateUs();

    }

    private void bindConfirmExit() {
        no = findViewById(R.id.btnNo);
        yes = findViewById(R.id.btnYes);
        btnRate = findViewById(R.id.btnRate);
        grid_list = findViewById(R.id.gvAppList);
        grid_list.setExpanded(true);
        loutApps = findViewById(R.id.loutApps);
        loutApps.setVisibility(View.GONE);
        appList = new ArrayList<AppList>();
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This button opens WebActivity, but only when Globals.CheckNet passes and
                // Globals.privacyPolicy is set; otherwise it shows the no-connection toast.
                if (Globals.CheckNet(ExitActivity.this) && Globals.privacyPolicy != null) {
                    startActivity(new Intent(ExitActivity.this, WebActivity.class));
                } else {
                    Toast.makeText(ExitActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdmobInterstitial();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * True only when the active network is connected or connecting and either the Wi-Fi or the
     * mobile network is too; an active network of any other type, such as Ethernet, yields false.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetInfo == null ||
                !activeNetInfo.isConnectedOrConnecting()) {
            return false;
        } else {
            NetworkInfo wifiNetwork = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiNetwork != null && wifiNetwork
                    .isConnectedOrConnecting())
                    || (mobileNetwork != null && mobileNetwork
                    .isConnectedOrConnecting())) {
                return true;
            }

        }

        return false;

    }

    private void openFinalDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Multiplying by 1.0 keeps the full screen size, so the dialog covers the whole display.
        int height = (int) (displaymetrics.heightPixels * 1.0);
        int width = (int) (displaymetrics.widthPixels * 1.0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setLayout(width, height);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Consumes the back key, for both its down and up events, so the dialog closes
                // only through a touch outside it or the final button.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        final TextView btnfinalYes = dialog.findViewById(R.id.final_yes);

        btnfinalYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // RESULT_OK tells a caller that started this activity for a result that the user
                // confirmed exit; No finishes without setting it.
                setResult(RESULT_OK);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    private void rateUs() {
        // Worked case: a stored count of 4 resets the count to 0, clears isRated and zeroes
        // rateCount; any other value skips the reset.
        int counter = Globals.getPref(this, "dialog_count");

            if (counter == 4) {
                Globals.setPref(this, "dialog_count", 0);
                rateCount = 0;
                Globals.setPrefBoolean(this, "isRated", false);
            }

            // The post-increment stores the current rateCount and then raises the field; on a
            // fresh instance this writes 0 and leaves rateCount at 1.
            Globals.setPref(this, "dialog_count", rateCount++);
        // The dialog is posted a second later and skipped if the activity is already finishing, so
        // no dialog is attached to a window that is going away.
        if (!Globals.getPrefBoolean(this, "isRated")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing())
                        showrateusDialog();
                }
            }, 1000);
        }
    }

    private void requestAppList() {
        objAppListJSONParser.SelectAllAppsExit(this, Globals.strURLExitHalf);
    }

    private void setRecyclerView(ArrayList<AppList> appList1) {
        // appList is the adapter's own list, so clearing it first keeps a second call (cached
        // list, then fresh one) from duplicating entries.
        appList.clear();

        // looptime1 tells displayList how many items to copy; it is set to the full size, so every
        // received app is shown.
        looptime1 = appList1.size();
        displayList(true, false, false, appList1);

    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> alAppDetailList) {

    }

    @Override
    public void OnAppListReceivedExit(ArrayList<AppList> alAppDetailList) {

        // A null or empty result is replaced by a new empty list, so Globals.exitAppLists is not
        // null after this. An empty list still makes loutApps visible, with an empty grid.
        Globals.exitAppLists = alAppDetailList != null && alAppDetailList.size() > 0 ? alAppDetailList : new ArrayList<AppList>();
        setRecyclerView(Globals.exitAppLists);
    }

    private void displayList(boolean isRelated, boolean isRecent, boolean isPopular, ArrayList<AppList> appList1) {

        // Only isRelated is read: true copies the first looptime1 items of appList1 into appList
        // and builds a fresh adapter, false hides the grid.
        if (isRelated) {
            loutApps.setVisibility(View.VISIBLE);
            for (int i = 0; i < looptime1; i++) {

                appList.add(appList1.get(i));
                Log.d("size", "setRecyclerView: " + appList.size());
            }

            final AppList_AdapterExit adapter = new AppList_AdapterExit(this, appList, true);
            // setAdapter is posted to the UI thread so it is applied there whichever thread
            // delivered the list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    grid_list.setAdapter(adapter);
                }
            });

            grid_list.setVisibility(View.VISIBLE);

        } else {
            grid_list.setVisibility(View.GONE);
        }


    }

    public void setNetworkdetail() {

        // When online, any cached list is shown at once and a fresh request follows to replace it;
        // when offline, the list saved in preferences is used instead.
        if (isOnline()) {
            if (Globals.exitAppLists.size() > 0) {
                setRecyclerView(Globals.exitAppLists);
            }
            requestAppList();
        } else {
            showMoreApps();
        }
    }

    private void showMoreApps() {
        // Expects a JSON object whose "data" array holds the apps. An empty preference or an empty
        // array leaves loutApps hidden, and malformed JSON is only printed.
        String exitApps = pref.getPrefString("exit_json");
        if (!TextUtils.isEmpty(exitApps)) {
            try {
                JSONObject jobj = new JSONObject(exitApps);
                JSONArray jarr = jobj.getJSONArray("data");
                if (jarr.length() != 0) {
                    ArrayList<AppList> appLists = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jarr);
                    setRecyclerView(appLists);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void gotoStore() {
        // Points the store at this app's own package; if no app handles the market scheme, the
        // catch shows a toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());

        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void showrateusDialog() {
        final Dialog dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = (int) (1.0 * metrics.heightPixels);
        int width = (int) (1.0 * metrics.widthPixels);
        // Back can cancel the dialog but a touch outside cannot, and canceling leaves both
        // preferences as rateUs last wrote them.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.rateus2);

        final TextView btnRate = dialog.findViewById(R.id.ivRateIcon);
        final TextView btnRemindLater = dialog.findViewById(R.id.txtReminmeLater);
        LinearLayout star_ll = dialog.findViewById(R.id.star);
        Animation animBlink = AnimationUtils.loadAnimation(this, R.anim.blink);
        star_ll.setAnimation(animBlink);


        btnRate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Rating sets isRated true and the count to 0, so later rateUs calls post no
                // dialog unless dialog_count reaches 4 and clears the flag.
                gotoStore();
                rateCount = 0;
                Globals.setPref(ExitActivity.this, "dialog_count", 0);
                Globals.setPrefBoolean(ExitActivity.this, "isRated", true);
                dialog.dismiss();
            }
        });

        btnRemindLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Remind later keeps isRated false, so the next onCreate posts the dialog again.
                rateCount = 0;
                Globals.setPrefBoolean(ExitActivity.this, "isRated", false);
                Globals.setPref(ExitActivity.this, "dialog_count", 0);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; each resume creates a new receiver, and this
        // unregisters the one made by the latest resume.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd mAdMob = new InterstitialAd(this);
        mAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));
        mAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            // Closing the ad loads the next one first and then opens the final dialog, so the exit
            // flow goes on after the ad.
            @Override
            public void onAdClosed() {
                loadAdmobAd();
                openFinalDialog();
            }

            @Override
            public void onAdOpened() {

            }
        });


        return mAdMob;
    }

    private void showAdmobInterstitial() {
        // Show the ad if it's ready, otherwise go straight to the final dialog.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        } else {
            openFinalDialog();
        }
    }

    /**
     * Requires mInterstitialAdMob to be non-null, so it can only run after createAdmobFullAd has
     * assigned it.
     */
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
}
