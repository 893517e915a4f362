/*
 * Rx function whose kind picks one of six remote config steps, with instances chaining to other
 * kinds. Kinds 1 and 3 choose a source from a boolean and hand errors to kind 0 or 2. Kind 2
 * deletes the stored json and continues with kind 1. Kind 4 loads from a home response's config
 * link. The default kind validates fetched json before storing it.
 */
package a_plugin

import com.evromex.android.foundation.data.home.mobile.MobileConfigHomeLinksDto
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.remoteconfig.android.data.remoteconfig.RemoteConfigDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class RemoteConfigMapper(val repository: RemoteConfigRepository2, val kind: Int) : Function6 {
  override fun apply(o: Any?): Any? {
    return when (kind) {
      // Kind 0 ignores its input and always yields the callable of mode 3.
      0 -> CallableSingle(RemoteConfigCallable(repository, 3))
      1 -> {
        val exists = o as Boolean
        val single: Single<*>
        if (exists) {
          single = ResumeOnErrorSingle(
              CallableSingle(RemoteConfigCallable(repository, 0)),
              RemoteConfigMapper(repository, 0)
          )
        } else {
          single = CallableSingle(RemoteConfigCallable(repository, 3))
        }
        single
      }
      2 -> {
        SingleFlatMap(
            (repository.keyValueRepository as KeyValueStore).remove("remote config json"),
            RemoteConfigMapper(repository, 1)
        )
      }
      3 -> {
        val debugConfigExistsAndEnabled = o as Boolean
        val single: Single<*>
        if (debugConfigExistsAndEnabled) {
          single = ResumeOnErrorSingle(
              CallableSingle(RemoteConfigCallable(repository, 2)),
              RemoteConfigMapper(repository, 2)
          )
        } else {
          // Without a usable debug config the stored json is removed first, and kind 1 then
          // decides from the boolean that the removal emits.
          single = SingleFlatMap(
              (repository.keyValueRepository as KeyValueStore).remove("remote config json"),
              RemoteConfigMapper(repository, 1)
          )
        }
        single
      }
      4 -> {
        val homeDto = o as ScsHomeDto
        val config: LinkDto? = (homeDto.links as MobileConfigHomeLinksDto).config
        repository.api.load(config?.href)
      }
      else -> {
        val remoteConfigJson = o as String
        val dto = repository.moshi
            .adapter(RemoteConfigDto::class.java)
            .fromJson(remoteConfigJson) as RemoteConfigDto?
        if (dto != null && !dto.featureToggles.isEmpty()) {
          (repository.keyValueRepository as KeyValueStore).putValueAsync("remote config json", remoteConfigJson)
        } else {
          Completable.error(RuntimeException("invalid remote config"))
        }
      }
    }
  }
}
