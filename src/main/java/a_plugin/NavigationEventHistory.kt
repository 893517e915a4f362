package a_plugin

internal class NavigationEventHistory
/**
 * @property currentIndex marks the current location within the history, starts from 0 from
 * the very first content to the last.
 * @property mergedHistory the history of navigation entries
 * @throws IllegalArgumentException if [currentIndex] is not a valid index in [mergedHistory].
 */
constructor(val mergedHistory: List<Accessory>, val currentIndex: Int) {
    /**
     * Creates an empty instance of [NavigationEventHistory]
     */
    constructor() : this(emptyList(), -1)

    /**
     * Creates an initialized instance of [NavigationEventHistory]
     *
     * @property currentInfo information about the current content.
     * @property backInfo the historical content before the current entry
     * @property forwardInfo the content after the current entry.
     */
    @JvmOverloads
    internal constructor(
        currentInfo: Accessory,
        backInfo: List<Accessory> = emptyList(),
        forwardInfo: List<Accessory> = emptyList(),
    ) : this(

        mergedHistory = buildList {
            // Order matters: back entries, then the current one, then forward ones. With two back
            // entries and one forward, the list holds four items and currentIndex is 2.
            addAll(backInfo)
            add(currentInfo)
            addAll(forwardInfo)
        },
        currentIndex = backInfo.size
    )

    init {
        // && binds tighter than ||. The only valid states are an empty list with -1, or a
        // non-empty list with an in-range index.
        require(mergedHistory.isEmpty() && currentIndex == -1 || mergedHistory.isNotEmpty() &&
                currentIndex >= 0 && currentIndex in mergedHistory.indices
        ) {
            "Invalid 'NavigationEventHistory' state: " +
                    " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
                    "Received: currentIndex = '$currentIndex', bounds = '${mergedHistory.indices}'."
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a base instance.
        if (other == null || NavigationEventHistory::class.java != other::class.java) return false

        other as NavigationEventHistory

        return currentIndex == other.currentIndex &&
                mergedHistory == other.mergedHistory
    }

    // Uses the same two fields as equals, so equal histories hash alike.
    override fun hashCode(): Int = currentIndex.hashCode() * 31 + mergedHistory.hashCode()

    override fun toString(): String =
        "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
}
