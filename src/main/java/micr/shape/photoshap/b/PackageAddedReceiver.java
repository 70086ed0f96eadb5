/*
 * Turns the system's package-installed broadcast into a local broadcast inside the app that
 * carries the package name, for listeners registered with LocalBroadcastManager.
 */
package micr.shape.photoshap.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/** On a package install, broadcasts "Package_added" with the package name under "pName", inside this app only. */
public class PackageAddedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no data has no package URI, so nothing is sent.
        if (intent.getData() == null) {
            return;
        }
        Intent added = new Intent("Package_added");
        // For a package: URI, the scheme-specific part is the bare package name.
        added.putExtra("pName", intent.getData().getSchemeSpecificPart());
        LocalBroadcastManager.getInstance(context).sendBroadcast(added);
    }
}
