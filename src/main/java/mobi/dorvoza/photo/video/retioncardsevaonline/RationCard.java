/*
 * Shows one region's web page inside a WebView and runs two interstitial ad flows around it.
 * onCreate reads a serialized list of DataModel and a position from the launching Intent, puts
 * that entry's name in the header and hands its URL to SetData. SetData shows a blocking progress
 * dialog and loads the page, while the nested WebViewClient keeps navigation in the WebView and
 * dismisses the dialog when a page finishes. A Facebook interstitial starts loading on create and
 * shows itself from onAdLoaded, while the publisher interstitial only starts loading on back and
 * shows from its own load callback.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.pubads.PublisherInterstitial;

public class RationCard extends AppCompatActivity implements InterstitialAdListener {

    private WebView webView;
    private ArrayList<DataModel> arrSubList;
    ProgressDialog progressDialog;
    private int mPosition;
    TextView text1;
    ImageView back;

    /////////////// fbAds ///////////////////
    private InterstitialAd interstitialAdOld;
    private InterstitialAd interstitialAdFB;
    private boolean flag = false;
    /////////////// admob ///////////////////
    private PublisherInterstitial pubAdInterstitial;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ration_card);
        // Loading starts here, and nothing else shows this ad; it is displayed from onAdLoaded
        // once loading completes.
        showFbFullAd();
        initPubAdInterstitial();
        text1=findViewById(R.id.text1);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Precondition: the Intent carries extras with an ArrayList<DataModel> under "arrMainData"
        // and an int "mPos" that indexes it. getExtras() is null when there are none, and an
        // out-of-range mPos throws at the get on the next lines.
        arrSubList = (ArrayList<DataModel>) getIntent().getExtras().getSerializable("arrMainData");
        mPosition = getIntent().getExtras().getInt("mPos");
        text1.setText(arrSubList.get(mPosition).getName());
        webView = findViewById(R.id.web);
        SetData();
    }
    private void SetData() {

        // Non-cancelable, so the user waits until onPageFinished dismisses it; a page that never
        // finishes leaves it up until onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(arrSubList.get(mPosition).getUrl());
        Log.e("----", ">>" + arrSubList.get(mPosition).getUrl());
    }
    /**
     * Returning true after loadUrl keeps every clicked link in this same WebView instead of
     * handing it to another app.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including ones reached later through links; dismissing
            // a dialog that is already hidden does nothing.
            progressDialog.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
    //////////////////fbAds/////////////////////

    @Override
    public void onBackPressed() {
        // Only begins loading the publisher ad if it is not already loaded, then finishes at once;
        // the ad itself is shown from onPubAdLoad in initPubAdInterstitial.
        showPubInterstitial();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button takes the same ad-then-finish path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFbFullAd() {
        interstitialAdOld = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAdOld.setAdListener(this);
        interstitialAdOld.loadAd();
    }


    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog so it is not left attached to a destroyed window when the
        // page never finished.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Guards against a callback arriving when the ad object is missing or reports no loaded
        // ad.
        if (interstitialAdOld == null || !interstitialAdOld.isAdLoaded()) {
            return;
        }
        interstitialAdOld.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(this);
        pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            @Override
            public void onPubAdClosed() {
                super.onPubAdClosed();
            }

            @Override
            public void onPubAdFailedToLoad(String errMsg) {
                super.onPubAdFailedToLoad(errMsg);
                Log.e("error", " " + errMsg);
            }

            @Override
            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");
                pubAdInterstitial.showPubAds();
            }
        });
    }

    private void showPubInterstitial() {
        if (pubAdInterstitial != null) {
            if (!pubAdInterstitial.isAdLoaded()) {
                Log.e("adload start", " ");
                pubAdInterstitial.loadPubAd();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
