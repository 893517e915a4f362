/*
 * Bundles many small converters into one class: the id given at construction picks the branch
 * taken by the one- and two-argument apply methods, while the three-argument apply, resolve, parse
 * and density behave the same for every id. Ready-made instances live in the companion and can be
 * passed wherever any of the implemented functional interfaces is expected. Ids without a branch
 * of their own fall to the else branches.
 */
package a_plugin

import android.content.Context
import com.android.billingclient.api.Purchase
import com.evromex.android.foundation.data.community.CommunityIntegrationPreviewDto
import com.evromex.android.foundation.data.home.tutorials.FoundationTutorialsHomeLinksDto
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.squareup.moshi.JsonReader
import io.reactivex.rxjava3.core.Single
import java.util.Objects
import java.util.Optional

// Each instance performs the mapping selected by its id.
class MappingFunction(id: Int) : DensityProvider, JsonValueReader<Any?>, BiTransformer<Any?, Any?, Any?>, Consumer3<Any?, Any?, Any?>, Mapper<Any?, Any?>, Combiner<Any?, Any?, Any?>, Resolver<Any?, Any?> {
    val id: Int
    init {
        this.id = id
    }

    override fun density(context: Context): Float {
        // Uses the density of the given context's display metrics, whatever the id.
        return context.resources.displayMetrics.density
    }

    override fun apply(o: Any?): Any? {
        when (this.id) {
            // Treats the first list element as the target CollectionRecipe and appends every later
            // element's items to it, returning that same mutated object; e.g. [a, b, c] leaves a
            // holding its own items plus those of b and c, while an empty list fails in first().
            2 -> {
                val list = o as List<*>
                val result = list.first() as CollectionRecipe
                val size = list.size
                var index = 1

                while (index < size) {
                    result.addAll(list[index] as Collection<Nothing>)
                    index++
                }
                return result
            }
            5 -> {
                return Single.error(o as Throwable)
            }
            6 -> {
                // true maps to a toggle with the WHISK icon, false to one with no icon.
                val enabled = o as Boolean
                return ToggleState(enabled, if (enabled) ToggleIcon.WHISK else null)
            }
            8 -> {
                val response = o as NetworkDataResponse
                // A 404 status or a missing body yields AbsentType.INSTANCE; otherwise the
                // comments count goes through NotificationTypeMapper.of.
                val data = response.data as CommunityIntegrationPreviewDto?
                return if (response.response.code == 404 || data == null) AbsentType.INSTANCE else NotificationTypeMapper.of(data.commentsCount)
            }
            12 -> {
                val dto = o as ScsHomeDto<*>
                // Builds the tutorials URL from the course-page link plus course and chapter
                // parameters; a missing link and a null result from buildUrl both end in the
                // exception below.
                val tutorialsCoursePage: LinkDto? = (dto.links as FoundationTutorialsHomeLinksDto).tutorialsCoursePage
                if (tutorialsCoursePage != null) {
                    val courseMap = mapOf(Pair("course", "how-to-import"), Pair("chapter", "import-followthesesteps"))
                    val linkUrl = FragmentIntents.buildUrl(tutorialsCoursePage, courseMap, 2)
                    if (linkUrl != null) {
                        return linkUrl
                    }
                }
                throw RuntimeException("home document key not found")
            }
            18 -> {
                // The cast still requires a Throwable; any such value maps to false.
                o as Throwable
                return false
            }
            20 -> {
                // Strictly greater: a value equal to the constant gives false.
                return (o as Long) > 29768285L
            }
            23 -> {
                val purchase = o as Purchase
                return if (purchase.isAcknowledged) PurchaseStatus.COMPLETED else PurchaseStatus.UNCOMPLETED
            }
            24 -> {
                val info = o as CustomerRecipeListInfo
                // With no privileges or no limit the limit counts as 0, so the result is always
                // true; otherwise e.g. limit 5 with 5 recipes gives true and with 4 gives false.
                val intValue = info.recipePrivileges?.recipeLimit ?: 0
                return intValue <= info.recipes.size
            }
            26 -> {
                val list = o as List<*>
                // Takes the image URL of the first list element, with null becoming an empty
                // string; an empty list fails in first().
                var imageUrl: CharSequence? = (list.first() as RecipeImage).imageUrl
                if (imageUrl == null) {
                    imageUrl = ""
                }
                return imageUrl
            }
            27 -> {
                // Returns the roles value, with null becoming an empty string.
                var roles: CharSequence? = (o as UserInfo).roles
                if (roles == null) {
                    roles = ""
                }
                return roles
            }
            28 -> {
                // Prepends the https scheme to the given string as it stands.
                return "https://" + (o as String)
            }
            else -> {
                // Reached by id 1 and by every id with no branch above: a present header image URL
                // goes through ImageUrlMapper, and an absent one is replaced by the value from
                // DefaultSupplier.
                val optional = Optional.ofNullable((o as RecipeDetails).headerImageUrl)
                Objects.requireNonNull(optional, "optional is null")
                return optional.map(ImageUrlMapper()).orElseGet(DefaultSupplier()) as NotificationTypeMapper
            }
        }
    }

    override fun apply(o: Any?, o1: Any?): Any? {
        when (this.id) {
            3 -> {
                return (o as String) + (o1 as String)
            }
            7 -> {
                return Pair(o as List<*>, o1 as String)
            }
            9 -> {
                return Pair(o as List<*>, o1 as String)
            }
            10 -> {
                // Unlike the else branch, the second Boolean may be null here.
                return Pair(o as Boolean, o1 as Boolean?)
            }
            11 -> {
                val collection = o as CollectionRecipe
                val isOfflineAvailable = o1 as Boolean
                // Builds a copy carrying the new offline flag, then adds the original's items to
                // it.
                val result = CollectionRecipe.copy(collection, isOfflineAvailable)
                result.addAll(collection)
                return result
            }
            17 -> {
                return Pair(o as List<*>, o1 as String)
            }
            21 -> {
                return BooleanPair(o as Boolean, o1 as Boolean)
            }
            else -> {
                // Id 4 and all other unlisted ids: both arguments must be non-null Booleans or the
                // casts throw.
                return Pair(o as Boolean, o1 as Boolean)
            }
        }
    }

    override fun apply(o: Any?, o1: Any?, o2: Any?): Any? {
        // Same for every id: three Booleans packed into a Triple.
        return Triple(o as Boolean, o1 as Boolean, o2 as Boolean)
    }

    override fun resolve(o: Any?): Any? {
        return o as ContentBody
    }

    @Throws(JsonReadException::class)
    override fun parse(reader: JsonReader, scale: Float): Any? {
        // Reads a float from the JSON reader and multiplies it by scale, e.g. 2.5 with scale 2
        // gives 5.0.
        return JsonNumbers.readFloat(reader) * scale
    }

    /**
     * One shared instance per id from 1 to 29, created once when the companion initializes; the
     * id, not the field name, decides the branch taken.
     */
    companion object {
        @JvmField val booleanPair: MappingFunction
        @JvmField val booleanToState: MappingFunction
        @JvmField val collectOffline: MappingFunction
        @JvmField val commentCount: MappingFunction
        @JvmField val defaultMapper13: MappingFunction
        @JvmField val defaultMapper14: MappingFunction
        @JvmField val defaultMapper15: MappingFunction
        @JvmField val defaultMapper16: MappingFunction
        @JvmField val defaultMapper19: MappingFunction
        @JvmField val defaultMapper22: MappingFunction
        @JvmField val defaultMapper25: MappingFunction
        @JvmField val defaultMapper29: MappingFunction
        @JvmField val errorToResult: MappingFunction
        @JvmField val falseOnError: MappingFunction
        @JvmField val firstTitleOrEmpty: MappingFunction
        @JvmField val flattenLists: MappingFunction
        @JvmField val hasItems: MappingFunction
        @JvmField val httpsPrefix: MappingFunction
        @JvmField val joinUrls: MappingFunction
        @JvmField val optionalRecipeImage: MappingFunction
        @JvmField val pairBooleans: MappingFunction
        @JvmField val pairBooleansFallback: MappingFunction
        @JvmField val pairListAndString: MappingFunction
        @JvmField val pairListAndStringAlt: MappingFunction
        @JvmField val pairListAndStringThird: MappingFunction
        @JvmField val purchaseState: MappingFunction
        @JvmField val tutorialsUrl: MappingFunction
        @JvmField val userEmailOrEmpty: MappingFunction
        @JvmField val versionAtLeast: MappingFunction
        init {
            optionalRecipeImage = MappingFunction(1)
            flattenLists = MappingFunction(2)
            joinUrls = MappingFunction(3)
            pairBooleansFallback = MappingFunction(4)
            errorToResult = MappingFunction(5)
            booleanToState = MappingFunction(6)
            pairListAndString = MappingFunction(7)
            commentCount = MappingFunction(8)
            pairListAndStringAlt = MappingFunction(9)
            pairBooleans = MappingFunction(10)
            collectOffline = MappingFunction(11)
            tutorialsUrl = MappingFunction(12)
            defaultMapper13 = MappingFunction(13)
            defaultMapper14 = MappingFunction(14)
            defaultMapper15 = MappingFunction(15)
            defaultMapper16 = MappingFunction(16)
            pairListAndStringThird = MappingFunction(17)
            falseOnError = MappingFunction(18)
            defaultMapper19 = MappingFunction(19)
            versionAtLeast = MappingFunction(20)
            booleanPair = MappingFunction(21)
            defaultMapper22 = MappingFunction(22)
            purchaseState = MappingFunction(23)
            hasItems = MappingFunction(24)
            defaultMapper25 = MappingFunction(25)
            firstTitleOrEmpty = MappingFunction(26)
            userEmailOrEmpty = MappingFunction(27)
            httpsPrefix = MappingFunction(28)
            defaultMapper29 = MappingFunction(29)
        }
    }
}
