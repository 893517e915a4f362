/*
 * Binder interface with a single action that can fail with RemoteException.
 */
package a_plugin;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteActions extends IInterface {
    void performAction() throws RemoteException;
}
