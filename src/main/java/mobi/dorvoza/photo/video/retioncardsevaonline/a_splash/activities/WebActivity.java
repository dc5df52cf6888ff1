/*
 * Opens a screen with one WebView that loads whatever URL Globals.privacyPolicy holds when the
 * screen is created.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import mobi.dorvoza.photo.video.retioncardsevaonline.R;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser.Globals;

/**
 * Shows the privacy policy page that the catalog response names.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web);
        // The catalog reply sets Globals.privacyPolicy, so before any fetch this loads whatever
        // value the field held.
        webView.loadUrl(Globals.privacyPolicy);
    }
}
