/*
 * Takes a Realm as an ApplyFunction argument, runs a SyncCleanupTransaction on it through one
 * executeTransaction call, and returns Unit.
 */
package a_plugin;

import io.realm.Realm;

import kotlin.Unit;

public final class RealmCleanupFunction implements ApplyFunction {
    public static final RealmCleanupFunction INSTANCE = new RealmCleanupFunction();

    @Override
    public final Object apply(Object obj) {
        Realm realm = (Realm) obj;
        realm.executeTransaction(new SyncCleanupTransaction(realm, 0));
        return Unit.INSTANCE;
    }
}
