// Stand-in for the support library's WakefulBroadcastReceiver, which support-v4 r7 lacks:
// a plain subclass of the framework's BroadcastReceiver.
package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Lacks startWakefulService and completeWakefulIntent, which the support library's class has.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
