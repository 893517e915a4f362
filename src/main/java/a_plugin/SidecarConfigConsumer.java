/*
 * Configuration listener that, when field e of the SidecarCompat is set, calls its a method with
 * the stored activity and the value sidecarCompat.a returns for that activity. The Configuration
 * is only cast and never read, and nothing happens while e is null.
 */
package a_plugin;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.window.layout.adapter.sidecar.SidecarCompat;

public final class SidecarConfigConsumer implements ConfigListener {

    public final SidecarCompat sidecarCompat;
    public final Activity activity;

    public SidecarConfigConsumer(SidecarCompat sidecarCompat, Activity activity) {
        this.sidecarCompat = sidecarCompat;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        SidecarCompat sidecarCompat = this.sidecarCompat;
        SidecarCompat.b bVar = sidecarCompat.e;
        if (bVar != null) {
            Activity activity = this.activity;
            bVar.a(activity, sidecarCompat.a(activity));
        }
    }
}
