// Stand-in for Realm Java's Kotlin extension io.realm.kotlin.oneOf, part of the in-memory Realm
// stand-in of stubs/io/realm: Realm Java has no native library for this JVM.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmQuery

/** Matches objects whose field equals one of [value]. */
fun <T : RealmModel> RealmQuery<T>.oneOf(propertyName: String, value: Array<String>): RealmQuery<T> =
    `in`(propertyName, arrayOf<String?>(*value))
