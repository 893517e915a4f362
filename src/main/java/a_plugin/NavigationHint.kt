package a_plugin

/**
 * How a route is opened: pushed on the current stack, or presented as a new flow in a bottom
 * sheet or full screen. The hosts switch on the ordinal (0 push, 1 sheet, 2 full screen).
 */
enum class NavigationHint {
    Push,
    Sheet,
    FullScreen,
}
