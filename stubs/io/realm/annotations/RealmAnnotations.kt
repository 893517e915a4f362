// Stand-in for Realm Java's annotations (io.realm.annotations), part of the in-memory Realm
// stand-in of stubs/io/realm: Realm Java has no native library for this JVM.
package io.realm.annotations

/** Marks the field that identifies an object; insertOrUpdate replaces the object with the same value. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey

/** Marks a field that may not hold null. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Required

/** An embedded class is stored only inside its parent, never in a table of its own. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RealmClass(val embedded: Boolean = false)

/** Groups model classes for a configuration. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RealmModule(val allClasses: Boolean = false, val library: Boolean = false)

/** A field filled with the objects whose field `value` links to this one. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class LinkingObjects(val value: String)
