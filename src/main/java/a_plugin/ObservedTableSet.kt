package a_plugin

internal class ObservedTableSet(
    val observer: TableInvalidationTracker.TableObserver,
    val tableIds: IntArray,
    val tableNames: Array<String>,
) {
    val tableSet: Set<String>

    init {
        // Throws IllegalStateException when ids and names differ in count.
        check(tableIds.size == tableNames.size)
        // only the first table name goes into the set
        tableSet = if (tableNames.isNotEmpty()) setOf(tableNames[0]) else emptySet()
    }
}
