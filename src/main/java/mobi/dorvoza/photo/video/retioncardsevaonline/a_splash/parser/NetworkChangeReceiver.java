/*
 * Forwards connectivity broadcasts to the SplashActivity or ExitActivity given at construction by
 * calling its setNetworkdetail.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities.ExitActivity;
import mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.activities.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context context;

    public NetworkChangeReceiver(){}

    public NetworkChangeReceiver(Context context){
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Checks the context stored at construction, not the one passed in here. With the
        // no-argument constructor that field stays null, both instanceof tests fail and the
        // broadcast does nothing.
        if(this.context instanceof SplashActivity){
            ((SplashActivity)this.context).setNetworkdetail();
        }else if(this.context instanceof ExitActivity){
            ((ExitActivity)this.context).setNetworkdetail();
        }
    }
}
