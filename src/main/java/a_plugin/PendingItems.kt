/*
 * Holds a mutable item list and a separate count, both starting empty.
 */
package a_plugin

class PendingItems {
    val items = ArrayList<Any?>()
    var count = 0

    companion object
}
