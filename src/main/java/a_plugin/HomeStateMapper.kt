/*
 * Maps each step of the home-devices load pipeline, and the mode decides what the input is and
 * which Rx source comes next. The default mode takes a home DTO with a user id and fetches
 * accessories and owned accessory ids in parallel. It then hands the pair to mode 3, which writes
 * them through the Realm store and completes. Mode 0 turns a home DTO into a versions request.
 * Mode 1 stores the returned versions in preferences, and mode 2 replaces an error with a
 * repository callable.
 */
package a_plugin

import com.evromex.android.foundation.data.home.customerdevices.CustomerDevicesHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single

class HomeStateMapper(
    val owner: HomeDevicesRepository,
    val mode: Int,
) : Function6 {

    /**
     * The input type depends on mode; a value of another type fails with ClassCastException at the
     * cast.
     */
    override fun apply(it: Any): Any {
        val owner = owner
        when (mode) {
            0 -> {
                val dto = it as ScsHomeDto
                val link = dto.links as CustomerDevicesHomeLinksDto
                return owner.devicesApi.getThermomixVersions(link.customerDevicesThermomixVersions.toHref())
            }
            1 -> {
                val versions = it as List<*>
                // Reads the stored value before the putString below overwrites it, so queried
                // holds the previous versions handed to the callback.
                val filter = (owner.preferences as PreferencesImpl).getString("owned thermomix versions", "")
                val queried = HomeDevicesRepository.parseVersions(filter)
                // Elements are joined by their toString with commas, e.g. [x, y] becomes "x,y".
                val key = versions.joinToString(",")
                val getResult = (owner.preferences as PreferencesImpl).putString("owned thermomix versions", key)
                val mapped = CompletableValueSingle(getResult, OwnedVersionsMapper(versions, 0), null)
                val combined = SingleThenCompletable(mapped, HomeDevicesCallback(owner, queried, false, 28))
                return combined
            }
            2 -> {
                // The error itself is not used; any failure is answered with the same repository
                // callable.
                it as Throwable
                return CallableSingle(RepositoryCallable(owner, 7))
            }
            3 -> {
                val accessoryList = it as List<*>
                val accessoryRepo = owner.accessoryRepository as AccessoryRepository
                val store = accessoryRepo.store as RealmWorkerStore
                val rw = store.realmSingle()
                val map = rw.map(AccessoryAccessorySaver(accessoryRepo, accessoryList))
                // ignoreElement drops the saved value and keeps only completion or error.
                return map.ignoreElement()
            }
            else -> {
                val pair = it as Pair<*, *>
                val dto = pair.component1() as ScsHomeDto
                val userId = pair.component2() as String

                val link = dto.links as CustomerDevicesHomeLinksDto
                val service = owner.devicesApi
                val fromObservable = service.getAccessories(link.apiAccessory.toHref())
                val map = owner.devicesApi.getMyAccessoryIds((dto.links as CustomerDevicesHomeLinksDto).myAccessoryIds.toHref())
                // zip emits only after both requests succeed, and it fails if either one fails.
                val combined = Single.zip(fromObservable, map, HomeDevicesCallback(owner, userId, false, 29))
                val fn2 = HomeStateMapper(owner, 3)
                // The zipped pair is passed to a mapper in mode 3 for saving.
                val p = SingleThenMapped(combined, fn2)
                return p
            }
        }
    }
}
