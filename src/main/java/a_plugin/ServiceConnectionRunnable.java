/*
 * Finishes connecting a messenger once a service binder arrives. A null binder or a
 * RemoteException makes the connection fail. Otherwise it stores a MessengerWrapper, sets the
 * state to 2, and queues a PendingRequestsRunnable on the client's executor.
 */
package a_plugin;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceConnectionRunnable implements Runnable {
    public final MessengerConnection owner;
    public final IBinder binder;

    public ServiceConnectionRunnable(MessengerConnection connection, IBinder iBinder) {
        this.owner = connection;
        this.binder = iBinder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerConnection connection = this.owner;
        IBinder iBinder = this.binder;
        // Locking the connection makes the messenger, state and fail updates happen as one step
        // for any other code synchronized on it.
        synchronized (connection) {
            if (iBinder == null) {
                connection.fail("Null service connection");
                return;
            }
            try {
                connection.messenger = new MessengerWrapper(iBinder);
            } catch (RemoteException e) {
                connection.fail(e.getMessage());
                return;
            }
            connection.state = 2;
            ((ScheduledExecutorService) connection.client.executor).execute(new PendingRequestsRunnable(connection));
        }
    }
}
