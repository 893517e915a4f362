/*
 * Data class wrapping a single BackStackKey, stored as reason.
 */
package a_plugin

public data class Discarded(
    public val reason: BackStackKey
)
