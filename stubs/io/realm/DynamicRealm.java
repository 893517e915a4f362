// Stand-in for Realm Java's io.realm.DynamicRealm, part of the in-memory Realm stand-in of
// stubs/io/realm (Realm Java has no native library for this JVM): the store as a migration sees it,
// by class and field names.
package io.realm;

public final class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
