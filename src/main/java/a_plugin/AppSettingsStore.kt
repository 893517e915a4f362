/*
 * Holds the dependencies of a SettingsStore implementation and builds one Moshi adapter per
 * instance for string sets; a nested NotificationFactory keeps an Android Context.
 */
package a_plugin

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf

class AppSettingsStore(
    val coroutineDispatchers: Dispatchers,
    moshi: Moshi,
    val keyValueRepository: KeyValueRepository,
    val loadLocaleUseCase: RepositoryNameProvider,
    val notificationFactory: NotificationFactory
) : SettingsStore {

    /**
     * Built with typeOf so Moshi sees the String element type.
     */
    val localeSetAdapter: JsonAdapter<Set<String>> =
        moshi.adapter(typeOf<Set<String>>())

    companion object

    class ContextNotificationFactory(val context: Context) : NotificationFactory
}
