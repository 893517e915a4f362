// Stand-in for Realm Java's io.realm.internal.Keep (part of the in-memory Realm stand-in of
// stubs/io/realm): a marker that keeps a class from being shrunk away.
package io.realm.internal

@Retention(AnnotationRetention.BINARY)
annotation class Keep
