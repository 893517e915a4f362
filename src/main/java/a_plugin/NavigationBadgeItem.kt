/*
 * Models navigation entries with a text resource, an icon resource, an optional badge count and a
 * NavigationAction. Each data subclass redeclares these as its own private properties and
 * overrides the getters to return them, so callers see the subclass fields, not the base ones.
 */
package a_plugin

sealed class NavigationBadgeItem(
    private val textRes: Int,
    private val iconRes: Int,
    private val badgeCount: Int? = null,
    private val navigationAction: NavigationAction,
) {

    open fun getTextRes(): Int = textRes

    open fun getIconRes(): Int = iconRes

    open fun getBadgeCount(): Int? = badgeCount

    open fun getNavigationAction(): NavigationAction = navigationAction

    /**
     * As a data class, its equality, hashCode and copy cover all four constructor properties.
     */
    data class Notifications(
        private val textRes: Int,
        private val iconRes: Int,
        private val badgeCount: Int? = null,
        private val navigationAction: NavigationAction,
    ) : NavigationBadgeItem(textRes, iconRes, badgeCount, navigationAction) {

        override fun getTextRes(): Int = textRes

        override fun getIconRes(): Int = iconRes

        override fun getBadgeCount(): Int? = badgeCount

        override fun getNavigationAction(): NavigationAction = navigationAction

    }

    /**
     * Adds an error-badge flag and optional subline text. badgeCount is not passed to the base
     * constructor, so the base field stays null, while the overridden getBadgeCount still returns
     * this class's value.
     */
    data class Activities(
        private val textRes: Int,
        private val iconRes: Int,
        private val badgeCount: Int? = null,
        private val navigationAction: NavigationAction,
        val showErrorBadge: Boolean = false,
        val sublineTextRes: String? = null,
    ) : NavigationBadgeItem(textRes, iconRes, navigationAction = navigationAction) {

        override fun getTextRes(): Int = textRes

        override fun getIconRes(): Int = iconRes

        override fun getBadgeCount(): Int? = badgeCount

        override fun getNavigationAction(): NavigationAction = navigationAction

    }
}
