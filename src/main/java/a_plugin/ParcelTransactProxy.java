/*
 * Binder proxy that sends transaction code 2 with an interface token, a binder for the wrapped
 * object and the loader parameters, then converts the reply's binder into a RemoteObject.
 */
package a_plugin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ParcelTransactProxy extends BaseBinderProxy {
    public ParcelTransactProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }

    public final RemoteObject transactWithParcelable(ObjectWrapperBinder wrappedObject, LoaderParams dynamiteLoaderParams) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        int marker = ParcelHelper.marker;
        data.writeStrongBinder(wrappedObject);
        // The 1 written before the parcelable marks it as present, the usual layout for a
        // parcelable argument in a binder call.
        data.writeInt(1);
        dynamiteLoaderParams.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(2, data, reply, 0);
            // readException rethrows a failure reported by the remote side. On a RuntimeException
            // the reply is recycled before rethrowing, while the request parcel is recycled in
            // every case.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
