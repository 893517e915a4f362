/*
 * Resolves a feature toggle's string value for one app build and a comma-separated role list from
 * remote config entries, each scoped to an Android app version, to user roles, or to neither.
 * Version-scoped and role-scoped entries each yield a value, a fixed precedence picks between
 * them, and the unscoped entry is the fallback.
 */
package a_plugin

import com.garrorio.remoteconfig.android.data.remoteconfig.FeatureToggleDto
import java.util.Locale

internal class FeatureToggleResolver(
    val featureToggles: Map<String, FeatureToggleDto>,
    private val appVersionCode: Int
) : ToggleResolver {

    @Suppress("NestedBlockDepth", "ReturnCount")
    override fun resolveToggleValue(featureToggleName: String, userRole: String): String? {
        val featureToggle = featureToggles[featureToggleName]
        val configuration = featureToggle?.configuration

        return if (
            !configuration.isNullOrEmpty()
        ) {
            val appVersionToggles = configuration.filter {
                it.appVersion?.platform?.lowercase(Locale.ROOT) == PLATFORM_ANDROID
            }
            val userToggles = configuration.filter { it.user != null }

            // The mode is chosen once for the whole list: any Android entry with "=" selects
            // equality matching for every Android entry, otherwise any "<" selects less-than
            // matching.
            val appEqualsVersion: VersionMatch =
                if (appVersionToggles.firstOrNull { it.appVersion!!.operator == OPERATOR_EQUALS } != null) {
                    VersionMatch.EQUALS
                } else if (appVersionToggles.firstOrNull { it.appVersion!!.operator == OPERATOR_LESS_THAN } != null) {
                    VersionMatch.LESS_THAN
                } else {
                    VersionMatch.NONE
                }

            // fold keeps the value of the last matching entry, or "" when none match; for example
            // code 120 with entries =120 "A" and =120 "B" gives "B".
            val appVersionValue = when (appEqualsVersion) {
                VersionMatch.EQUALS ->
                    appVersionToggles
                        .filter { appVersionCode == it.appVersion!!.versionNumber.toInt() }
                        .fold("") { _, appVersionToggle -> appVersionToggle.value ?: "" }

                VersionMatch.LESS_THAN ->
                    appVersionToggles
                        .filter { appVersionCode < it.appVersion!!.versionNumber.toInt() }
                        .fold("") { _, appVersionToggle -> appVersionToggle.value ?: "" }

                VersionMatch.NONE -> ""
            }

            var userValue: String = ""
            userToggles.filter { !it.user?.role.isNullOrEmpty() }
                .forEach { toggle ->
                    val permittedRoles: List<String> = toggle.user?.role ?: emptyList()

                    // Roles compare case-insensitively after trimming, so "admin, qa" matches a
                    // permitted "ADMIN"; a later matching entry overwrites an earlier one.
                    val userRoles = userRole.split(",").map { it.trim().uppercase() }
                    if (permittedRoles.any { role -> userRoles.contains(role.uppercase()) }) {
                        userValue = toggle.value ?: ""
                    }
                }

            // A user match wins, then an app version match, then the unconditional entry.
            if ((userValue.isNotEmpty() && appVersionValue.isNotEmpty())
                || (userValue.isNotEmpty() && appVersionToggles.isEmpty())
            ) {
                // Example: Android entry =120 "A", role entry ADMIN "B", unscoped "C", role
                // "admin". Code 120 gives "B"; code 121 gives "C", because an unmatched version
                // entry blocks the role value.
                userValue
            } else if (appVersionValue.isNotEmpty() && userToggles.isEmpty()) {
                appVersionValue
            } else {
                // Throws NoSuchElementException when no entry lacks both scopes; a null value on
                // that entry returns null.
                configuration.first { it.appVersion == null && it.user == null }.value
            }
        } else {
            // An unknown toggle name or a missing or empty configuration gives null.
            null
        }
    }

    companion object {
        private const val PLATFORM_ANDROID = "android"
        private const val OPERATOR_EQUALS = "="
        private const val OPERATOR_LESS_THAN = "<"
    }
}

private enum class VersionMatch { EQUALS, LESS_THAN, NONE }
