package a_plugin

/**
 * Resolves a feature toggle's value for the running app and the user's roles.
 */
interface ToggleResolver {
    fun resolveToggleValue(featureToggleName: String, userRole: String): String?
}
