/*
 * Binder proxy for RemoteActions whose constructor passes the binder, string and int to the base
 * class. performAction takes a parcel from obtainData and hands it to transactOneWay.
 */
package a_plugin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PluginBinderProxy extends BinderProxyBase implements RemoteActions {
    public PluginBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void performAction() throws RemoteException {
        Parcel data = obtainData();
        transactOneWay(data);
    }
}
