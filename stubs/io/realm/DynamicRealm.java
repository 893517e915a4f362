// Stand-in for Realm Java's io.realm.DynamicRealm, part of the in-memory Realm stand-in of
// stubs/io/realm (Realm Java has no native library for this JVM): the store as a migration sees it,
// by class and field names.
package io.realm;

public final class DynamicRealm {

    private final MemoryStore store;

    DynamicRealm(MemoryStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.getSchema();
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return store.dynamicQuery(className);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        return store.dynamicCreate(className, primaryKeyValue);
    }
}
