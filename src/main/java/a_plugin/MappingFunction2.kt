/*
 * Packs many small, unrelated functions into one class, with each companion instance carrying a
 * mode number that selects its behaviour. The one-argument apply, the two-argument apply, convert
 * and toString switch on that mode. The one-argument apply covers value mappings and Rx error
 * recovery, the two-argument apply builds pairs and notification data, and convert reads typed
 * values from a content body. clearCollection, read and the two equality checks ignore mode and
 * behave the same for every instance.
 */
package a_plugin

import android.content.res.TypedArray
import android.net.Uri

import com.evromex.android.foundation.data.home.products.PurchasesHomeLinksDto
import com.evromex.android.foundation.data.home.remotemonitoring.RemoteMonitoringHomeLinksDto
import com.evromex.android.foundation.data.home.search.SearchHomeLinksDto
import com.evromex.android.foundation.data.recommender.RecommendationsForStripePositionDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

import io.reactivex.rxjava3.core.Single
import java.util.Date

class MappingFunction2(@JvmField val mode: Int) :
    Mapper,
    NavigationSession,
    Converter,
    CollectionClearer,
    Transformer,
    AttributesReader,
    Consumer3 {

    /**
     * The instances differ only in mode, and each one's name says which branch it takes.
     */
    companion object {
        @JvmField val longToRepeatCount: MappingFunction2 = MappingFunction2(0)
        @JvmField val marketListToNames: MappingFunction2 = MappingFunction2(1)
        @JvmField val parseUriA: MappingFunction2 = MappingFunction2(2)
        @JvmField val emptyListOnError: MappingFunction2 = MappingFunction2(3)
        @JvmField val homeListOnError: MappingFunction2 = MappingFunction2(4)
        @JvmField val neverEqualPolicy: MappingFunction2 = MappingFunction2(5)
        @JvmField val parseUriB: MappingFunction2 = MappingFunction2(6)
        @JvmField val notificationCenterData: MappingFunction2 = MappingFunction2(7)
        @JvmField val firstStringOrEmpty: MappingFunction2 = MappingFunction2(8)
        @JvmField val parseUriC: MappingFunction2 = MappingFunction2(9)
        @JvmField val pairToMap: MappingFunction2 = MappingFunction2(10)
        @JvmField val syncedRecipeIds: MappingFunction2 = MappingFunction2(11)
        @JvmField val purchaseProductIds: MappingFunction2 = MappingFunction2(12)
        @JvmField val parseUriD: MappingFunction2 = MappingFunction2(13)
        @JvmField val firstCollectionField: MappingFunction2 = MappingFunction2(14)
        @JvmField val falseOnError: MappingFunction2 = MappingFunction2(15)
        @JvmField val communityCommentsDefault: MappingFunction2 = MappingFunction2(16)
        @JvmField val emptyListOnError2: MappingFunction2 = MappingFunction2(17)
        @JvmField val pairOfLists: MappingFunction2 = MappingFunction2(18)
        @JvmField val parseUriE: MappingFunction2 = MappingFunction2(19)
        @JvmField val clientErrorState: MappingFunction2 = MappingFunction2(20)
        @JvmField val recommendationsResponse: MappingFunction2 = MappingFunction2(21)
        @JvmField val firstOfPair: MappingFunction2 = MappingFunction2(22)
        @JvmField val registerTokenIds: MappingFunction2 = MappingFunction2(23)
        @JvmField val parseUriF: MappingFunction2 = MappingFunction2(24)
        @JvmField val booleanOfContent: MappingFunction2 = MappingFunction2(25)
        @JvmField val floatOfContent: MappingFunction2 = MappingFunction2(26)
        @JvmField val parseUriG: MappingFunction2 = MappingFunction2(27)
        @JvmField val searchHomeIds: MappingFunction2 = MappingFunction2(28)
        @JvmField val parseUriH: MappingFunction2 = MappingFunction2(29)
    }

    /**
     * Any mode without its own branch, including every parseUri instance, falls through to
     * Uri.parse and requires a String argument.
     */
    override fun apply(param1: Any?): Any? {
        return when (mode) {
            // The Long is truncated to Int and then clamped to at least 1; for example, 5L gives
            // 5, while 0L and -3L both give 1.
            0 -> {
                val param1 = param1 as Long
                var i10 = param1.toInt()
                val i = if (i10 <= 0) {
                    i10 = 1
                    i10
                } else {
                    i10
                }
                i
            }
            3 -> {
                emptyList<Any>()
            }
            // The cast fails on anything that is not a Throwable; otherwise the error is swallowed
            // and the result is always false.
            15 -> {
                param1 as Throwable
                false
            }
            // This recovers only a TypedException whose cause is an HttpException with status 404,
            // which becomes Single.just(0); any other error, including one with a null status, is
            // emitted again through Single.error.
            20 -> {
                param1 as Throwable
                val typed = param1 as? TypedException
                val statusCode = (typed?.cause as? HttpException)?.statusCode
                if (statusCode != 404) Single.error(param1) else Single.just(0)
            }
            // The market URLs are returned in the list's order.
            1 -> {
                (param1 as List<Market>).map { it.marketUrl }
            }
            // This resolves the search home link; if the DTO's links are of a different type, the
            // cast throws. Modes 12 and 23 follow the same pattern.
            28 -> {
                LinkResolver.resolve(((param1 as ScsHomeDto<*>).links as SearchHomeLinksDto).searchHome, null, 3)
            }
            17 -> {
                emptyList<Any>()
            }
            // Builds a placeholder model with empty strings and lists, UNKNOWN type, false flags
            // and the current time.
            4 -> {
                CollectionViewModel("", ItemType.UNKNOWN, "", "", emptyList(), false, false, false, Date(), "", false, emptyList(), false)
            }
            // An empty list yields "" rather than null.
            8 -> {
                (param1 as List<String>).firstOrNull().orEmpty()
            }
            16 -> {
                CommunityComments()
            }
            22 -> {
                (param1 as Pair<*, *>).first as String
            }
            // A 204 or 210 status, or a missing body, logs the status and fails with
            // NoRecommendationsException; for example, 200 with a body emits the DTO, but 200 with
            // a null body fails.
            21 -> {
                param1 as Response<*>
                val statusCode = param1.rawResponse.code
                val dto = param1.body as RecommendationsForStripePositionDto?
                if (statusCode == 204 || statusCode == 210 || dto == null) {
                    AppLogger2.instance.log(StringUtils2.concat(statusCode, "Got HTTP response ", ", did not find any recommendations"))
                    Single.error(NoRecommendationsException())
                } else {
                    Single.just(dto)
                }
            }
            12 -> {
                LinkResolver.resolve(((param1 as ScsHomeDto<*>).links as PurchasesHomeLinksDto).productIds, null, 3)
            }
            23 -> {
                LinkResolver.resolve(((param1 as ScsHomeDto<*>).links as RemoteMonitoringHomeLinksDto).registerToken, null, 3)
            }
            10 -> {
                // Turns the pair into a map with exactly one entry.
                mapOf(param1 as Pair<*, *>)
            }
            // An empty list throws IndexOutOfBoundsException.
            14 -> {
                (param1 as List<CollectionRecipe>)[0].offlineAvailable
            }
            // Flattens planned recipes across all days in order, keeps only those with no
            // recipeSource, and returns their ids.
            11 -> {
                val list = ArrayList<PlannedRecipe>()
                for (day in param1 as List<DayModel>) {
                    list.addAll(day.plannedRecipes)
                }
                list.filter { it.recipeSource == null }
                    .map { it.id }
            }
            else -> {
                Uri.parse(param1 as String)
            }
        }
    }

    /**
     * Mode 7 widens the Number to Long, mode 18 pairs two lists, and every other mode pairs an Int
     * with an ItemData.
     */
    override fun apply(param1: Any?, param2: Any?): Any? {
        return when (mode) {
            7 -> NotificationCenterData(param1 as List<Any?>, (param2 as Number).toLong())
            18 -> Pair(param1 as List<Any?>, param2 as List<Any?>)
            else -> Pair(param1 as Int, param2 as ItemData)
        }
    }

    override fun clearCollection(collection: ReadOnlyCollection) {
        collection.clear()
    }

    override fun convert(param1: Any?): Any? {
        return when (mode) {
            25 -> (param1 as ContentBody).readBoolean()
            26 -> (param1 as ContentBody).readFloat()
            else -> (param1 as ContentBody).readValue()
        }
    }

    override fun close() {
    }

    /**
     * Each index defaults to 0 when it holds no resource. The array is recycled before returning,
     * so callers must not use it afterwards.
     */
    override fun read(attributes: TypedArray): Any {
        val source = attributes.getResourceId(0, 0)
        val format = attributes.getResourceId(1, 0)
        val duration = attributes.getResourceId(2, 0)
        attributes.recycle()
        return ResourceIds(source, format, duration)
    }

    /**
     * This returns false for every input, even identical ones, so a change is always reported;
     * neverEqualPolicy relies on this.
     */
    override fun isEqual(param1: Any?, param2: Any?): Boolean {
        return false
    }

    override fun isSame(param1: Any?, param2: Any?): Boolean {
        return false
    }

    override fun toString(): String {
        // Only mode 5 gets a readable name; every other mode uses the default Object string.
        return if (mode == 5) "NeverEqualPolicy" else super.toString()
    }
}
