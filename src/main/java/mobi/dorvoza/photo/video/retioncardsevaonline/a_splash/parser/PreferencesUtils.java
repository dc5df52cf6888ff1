package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser;

import android.content.Context;

/**
 * String preferences of one Context, kept in the same file as Globals' string helpers.
 */
public class PreferencesUtils {

    private Context context;

    private PreferencesUtils(Context context) {
        // Holds the Context as passed, so an Activity given here stays reachable while this
        // instance is.
        this.context = context;
    }

    /**
     * A new instance each call, so no static outlives the Context it reads through.
     */
    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    public String getPrefString(String name) {
        // Goes through Globals, so these values and those from Globals.getPrefString share the
        // same entries.
        return Globals.getPrefString(context, name);
    }

    public void setPrefString(String name, String value) {
        Globals.setPrefString(context, name, value);
    }
}
