/*
 * Parses one RemoteConfigDto from inline JSON with Moshi and resolves toggles by feature name for
 * a given app version code. Each feature has a plain "off" entry and an "on" entry limited by user
 * role or by app version, so each test shows which limit selects "on".
 */
package a_plugin

import com.garrorio.remoteconfig.android.data.remoteconfig.RemoteConfigDto
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FeatureToggleResolverTest {
    private val config = Moshi.Builder().build().adapter(RemoteConfigDto::class.java).fromJson(
        """{"featureToggles":[
          {"feature":"my-goals","configuration":[
            {"value":"off"},
            {"value":"on","user":{"role":["Tester"]}}]},
          {"feature":"new-planner","configuration":[
            {"value":"off"},
            {"value":"on","appVersion":{"versionNumber":"120","operator":"=","platform":"Android"}}]}
        ]}"""
    )!!
    /**
     * A new resolver is built for each version code. associateBy keeps the last entry if a feature
     * name repeats.
     */
    private fun resolver(versionCode: Int) =
        FeatureToggleResolver(config.featureToggles.associateBy { it.feature }, versionCode)

    @Test
    fun aToggleIsOnForTheUsersRoleOnly() {
        // Roles arrive as one comma-separated string. This test expects " tester" to match the
        // role "Tester".
        assertEquals("on", resolver(100).resolveToggleValue("my-goals", "customer, tester"))
        assertEquals("off", resolver(100).resolveToggleValue("my-goals", "customer"))
    }

    @Test
    fun aToggleIsOnForTheMatchingAppVersionOnly() {
        // With the operator "=", only 120 itself turns the toggle on. 119 and 121 both fall back
        // to "off".
        assertEquals("on", resolver(120).resolveToggleValue("new-planner", "customer"))
        assertEquals("off", resolver(119).resolveToggleValue("new-planner", "customer"))
        assertEquals("off", resolver(121).resolveToggleValue("new-planner", "customer"))
    }

    @Test
    fun anUnknownToggleHasNoValue() {
        assertNull(resolver(120).resolveToggleValue("unknown", "customer"))
    }
}
