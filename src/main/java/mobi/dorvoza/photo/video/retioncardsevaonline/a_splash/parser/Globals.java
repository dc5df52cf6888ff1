/*
 * Holds app-wide static state: the URL parts and app id used to build catalog requests, the
 * privacy and account links from the latest catalog reply, and two shared AppList lists. Its
 * helpers read and write SharedPreferences and check connectivity. String and boolean values go to
 * a file named after the app_name resource, and int values go to a separate file named after the
 * package, so a key written by one family is invisible to the other.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.model.AppList;

public class Globals {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String TOKEN = "token";

    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<AppList> exitAppLists = new ArrayList<>();


    public static String strBanner = "https://appservice.example/catalog/images/";
    public static String adsstr = "/app_link/mobi_dorvoza_studio_pubads/";
    public static String strURLSplashHalf = "/app_link/mobi_dorvoza_studio_splash/";
    public static String strURLExitHalf = "/app_link/mobi_dorvoza_studio_exit/";
    public static String strURL = "https://appservice.example/catalog/service/";

    /**
     * Appended by AppListJSONParser as the final segment of the request URL.
     */
    public static String AppId = "487";

    /**
     * Stays empty until a catalog reply containing privacy_link and ac_link has been parsed; each
     * later reply overwrites both.
     */
    public static String privacyPolicy = "";
    public static String accountLink = "";


    /**
     * Returns "" when context is null or the key was never stored. The setters have no null check
     * and need a real context.
     */
    public static String getPrefString(Context context, String name) {
        String value = "";
        if (context != null) {

            SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            value = sp.getString(name, "");
        }
        return value;
    }


    public static boolean getPrefBoolean(Context context, String name) {
        boolean value = false;
        if (context != null) {

            SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            value = sp.getBoolean(name, false);
        }
        return value;
    }

    public static void setPrefString(Context context, String name, String value) {
        SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(name, value);
        // commit writes synchronously and blocks until the value is saved, unlike setPref, which
        // uses apply.
        ed.commit();
    }

    public static void setPrefBoolean(Context context, String name, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(name, value);
        ed.commit();
    }

    public static int getPref(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Keys that were never set read as 1, not 0.
        return sp.getInt(name, 1);
    }

    public static void setPref(Context context, String name, int value) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(name, value);
        ed.apply();
    }

    /**
     * True only when an active network exists and reports connected; the boxed result is never
     * null.
     */
    public static Boolean CheckNet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
