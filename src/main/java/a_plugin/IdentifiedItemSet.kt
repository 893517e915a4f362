/*
 * Pairs a string id with a set of ResourceItem values as a LookupKey.
 */
package a_plugin

internal class IdentifiedItemSet(id: String, items: Set<ResourceItem>) : LookupKey(id, items)
