/*
 * Reacts to a boolean state change. When the new state is true, it walks the owner's requests
 * while holding a shared lock and clears each request that has not finished. Each cleared request
 * is then either added to the owner's b collection or begun again, depending on the owner's c
 * flag.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActiveChangeListener implements StateChangeListener {
    public final RequestOwner lock;
    public final rra owner;

    public ActiveChangeListener(RequestOwner lock, rra owner) {
        this.lock = lock;
        this.owner = owner;
    }

    // On activation, clears unfinished requests and restarts them, or queues them while paused.
    @Override
    public final void onChanged(boolean z) {
        if (z) {
            Object lock2 = this.lock;
            // Other code that synchronizes on the same lock object is held off while requests are
            // cleared and then re-added or restarted.
            synchronized (lock2) {
                rra owner2 = this.owner;
                Iterator it = ((ArrayList) kld.e(owner2.a)).iterator();
                while (it.hasNext()) {
                    Task3 request = (Task3) it.next();
                    // Requests that are already complete or cleared are skipped, so finished work
                    // is never restarted.
                    if (!request.isComplete() && !request.isCleared()) {
                        request.clear();
                        if (owner2.c) {
                            owner2.b.add(request);
                        } else {
                            request.begin();
                        }
                    }
                }
            }
        }
    }
}
