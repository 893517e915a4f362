/*
 * Pairs an optional label with an optional action that returns a Boolean.
 */
package a_plugin

public data class AccessibilityAction(
    val label: String?,
    val action: Function<Boolean>?
)
