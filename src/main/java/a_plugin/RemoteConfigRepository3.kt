/*
 * Supplies remote config values as streams, starting from the default config of the default
 * FirebaseApp. Each observeValue call maps the shared default stream through a mapper keyed on one
 * config key.
 */
package a_plugin

import com.google.firebase.FirebaseApp
import java.util.Objects

class RemoteConfigRepository3 : RemoteConfigExperimentRepository{

    val defaultValue: RemoteConfig

    val valueStream: DefaultValueSubject

    init {
        // Needs the default FirebaseApp to be set up before construction; otherwise getInstance
        // throws.
        val config = FirebaseApp.getInstance().get(RemoteConfigRegistry::class.java).defaultConfig()
        defaultValue = config
        // A null default config fails here with a NullPointerException whose message is
        // "defaultValue is null".
        Objects.requireNonNull(defaultValue, "defaultValue is null")
        valueStream = DefaultValueSubject(defaultValue)
    }

    override fun observeValue(remoteConfigKey: String, valueMapper: (String) -> Any?): ValueStream =
        valueStream.flatMap(KeyedMapper(remoteConfigKey, valueMapper, false, 7))

    companion object
}
