/*
 * A List subtype that declares no members beyond List itself.
 */
package a_plugin

interface ReadOnlyItemList<E> : List<E>
