/*
 * Fetches a JSON catalog of apps over HTTP with Volley, caches the raw reply in preferences,
 * copies its privacy and account links into Globals, and turns its "data" array into AppList
 * objects. The two request methods differ only in the cache key and in which AppListListener
 * callback gets the result. The context passed in must implement that listener. Network errors,
 * missing JSON keys and other caught failures report null to the callback.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.model.AppList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {

    AppListListener objAppListListener;
    private PreferencesUtils pref;
    /**
     * Static so that one Volley queue serves both methods and all instances. It is built from the
     * application context so the queue does not keep the calling activity alive.
     */
    private static RequestQueue requestQueue;

    /**
     * Returns as soon as the request is queued; OnAppListReceived is called later on the main
     * thread with the list or with null.
     */
    public void SelectAllApps(final Context context, String strCatId) {
        pref = PreferencesUtils.getInstance(context);

        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            // Built as strURL, then strCatId, a slash and AppId; for a strCatId of "abc" the URL
            // ends in "abc/487".
            String url = Globals.strURL + strCatId + "/" + Globals.AppId;
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse v splash", response.toString());
                                if (response == null) {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(null);
                                } else {
                                    // The raw reply is cached under "splash1_json" before its keys
                                    // are read, so it is still stored even when parsing it fails
                                    // below.
                                    pref.setPrefString("splash1_json", response.toString());

                                    // getString throws JSONException when a key is missing; the
                                    // catch below then reports null instead of a partial result.
                                    Globals.privacyPolicy = response.getString("privacy_link");
                                    Globals.accountLink = response.getString("ac_link");
                                    JSONArray aryData = response.getJSONArray("data");
                                    if (aryData != null) {
                                        objAppListListener = (AppListListener) context;
                                        // If any element lacked a field the converter returns
                                        // null, and that null is passed straight to the listener.
                                        objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(aryData));
                                    }
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(null);
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley calls this for connection failures, timeouts and HTTP error statuses;
                    // in each case the listener receives null.
                    Log.e("Error", "Error: " + error.getMessage());
                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived(null);

                }
            });
            requestQueue.add(req);
        } catch (Exception e) {
            // Covers failures while creating the queue or the request, so the caller still gets
            // its callback.
            e.printStackTrace();
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null);
        }
    }

    /**
     * Follows the same flow as SelectAllApps, but caches the reply under "exit_json" and reports
     * every outcome to OnAppListReceivedExit.
     */
    public void SelectAllAppsExit(final Context context, String strCatId)
    {
        pref = PreferencesUtils.getInstance(context);

        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            String url = Globals.strURL + strCatId+"/"+Globals.AppId;
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try
                            {
                                Log.e("reponse v exit", response.toString());
                                if (response == null) {
                                    objAppListListener =(AppListListener) context;
                                    objAppListListener.OnAppListReceivedExit(null);
                                }else {
                                    pref.setPrefString("exit_json", response.toString());

                                    Globals.privacyPolicy = response.getString("privacy_link");
                                    Globals.accountLink = response.getString("ac_link");
                                    JSONArray aryData = response.getJSONArray("data");
                                    if (aryData != null) {
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener.OnAppListReceivedExit(SetAppListPropertiesFromJSONArray(aryData));
                                }
                            }

                            } catch (Exception e) {

                                e.printStackTrace();
                                objAppListListener =(AppListListener) context;
                                objAppListListener.OnAppListReceivedExit(null);
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    objAppListListener =(AppListListener) context;
                    objAppListListener.OnAppListReceivedExit(null);
                }
            });
            requestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
            objAppListListener =(AppListListener) context;
            objAppListListener.OnAppListReceivedExit(null);
        }
    }

    /**
     * Converts each array element, in order, into an AppList from its application_name,
     * application_link and icon_link fields, and an empty array yields an empty list. If any
     * element is not an object or lacks one of those keys, the whole result is null rather than
     * the entries read so far.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonarrayAppList)
    {
        ArrayList<AppList> alAppDetailList = new ArrayList<AppList>();
        try
        {
            for (int i = 0; i < jsonarrayAppList.length(); i++)
            {
                AppList objAppList = new AppList();
                objAppList.setAppName(jsonarrayAppList.getJSONObject(i).getString("application_name"));
                objAppList.setAppUrl(jsonarrayAppList.getJSONObject(i).getString("application_link"));
                objAppList.setAppImage(jsonarrayAppList.getJSONObject(i).getString("icon_link"));
                alAppDetailList.add(objAppList);
            }
            return alAppDetailList;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Implemented by the Context given to the fetch methods; each fetch reports through its own
     * method, passing null on failure.
     */
    public interface AppListListener
    {
        public void OnAppListReceived(ArrayList<AppList> alAppDetailList);
        public void OnAppListReceivedExit(ArrayList<AppList> alAppDetailList);
    }


}
