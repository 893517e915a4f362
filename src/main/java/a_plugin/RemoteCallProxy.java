/*
 * Sends a RemotePayload across a binder by writing it into a parcel from obtainParcel and passing
 * that parcel to send.
 */
package a_plugin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends RemoteProxyBase implements RemoteCallback {
    @Override
    public final void deliver(RemotePayload payload) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, payload);
        send(parcel);
    }

    public RemoteCallProxy(IBinder iBinder, String str, int i) {
        // All three arguments go straight to RemoteProxyBase.
        super(iBinder, str, i);
    }
}
