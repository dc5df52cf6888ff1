/*
 * Wraps one AdMob interstitial, using the ad unit named in the string resources. Callers set a
 * listener, call loadPubAd, and after onPubAdLoad or a true isAdLoaded they call showPubAds.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.pubads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import mobi.dorvoza.photo.video.retioncardsevaonline.R;

/**
 * An AdMob interstitial whose loaded, failed and closed callbacks go to an OnPubAdListener.
 */
public class PublisherInterstitial {

    private InterstitialAd interstitialAd;
    /**
     * A no-op default, so callbacks that fire before setPubAdListener has been called still have
     * somewhere to go.
     */
    private OnPubAdListener pubAdListener = new OnPubAdListener();

    public PublisherInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                pubAdListener.onPubAdLoad();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric error code is folded into the message, which is the only detail the
                // listener receives.
                pubAdListener.onPubAdFailedToLoad("Ad failed to load, error code " + errorCode);
            }

            @Override
            public void onAdClosed() {
                pubAdListener.onPubAdClosed();
            }
        });
    }

    public void setPubAdListener(OnPubAdListener pubAdListener) {
        // Replaces the default; it must not be null, because every callback calls it directly.
        this.pubAdListener = pubAdListener;
    }

    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    public void loadPubAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showPubAds() {
        // Does nothing when no ad has loaded, so an early call skips the ad without any notice.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Its methods are empty, so a caller overrides only the callbacks it needs.
     */
    public static class OnPubAdListener {
        public void onPubAdClosed() {
        }

        public void onPubAdFailedToLoad(String errMsg) {
        }

        public void onPubAdLoad() {
        }
    }
}
