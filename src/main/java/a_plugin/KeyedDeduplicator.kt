package a_plugin

internal class KeyedDeduplicator(val keyExtractor: ComposableLambdaCache) : Deduplicator {
  val seenCounts = il8.a()

  override fun areEquivalent(first: Any?, second: Any?): Boolean = keyExtractor.keyOf(first) == keyExtractor.keyOf(second)

  // keeps at most 7 elements per key and removes the others from the collection
  override fun prune(collection: ReadOnlyCollection) {
    seenCounts.clear()
    val storage = collection.storage
    val elements = storage.elements
    val links = storage.links
    var index = storage.head
    while (index != Int.MAX_VALUE) {
      // the index of the following entry is kept in bits 31 to 61 of the link
      val next = (links[index] shr 31 and 0x7fffffffL).toInt()
      val element = elements[index]
      val key = keyExtractor.keyOf(element)

      val slot = seenCounts.findKeyIndex(key)
      var count = if (slot >= 0) seenCounts.values[slot] else 0

      // The eighth and later elements with the same key are removed; counts restart on every
      // prune.
      if (count == 7) {
        collection.remove(element)
      } else {
        count++
        seenCounts.put(key, count)
      }
      index = next
    }
  }
}
