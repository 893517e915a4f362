/*
 * Bundles many small lambdas into one class. Each instance carries an integer kind, and every
 * interface method switches on it, falling to that method's else branch when the kind has no case
 * there. The companion holds named shared instances, plus two Compose helpers that derive button
 * colors and a packed padding size from theme tokens. Instances hold no state besides kind.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.android.billingclient.api.Purchase
import com.evromex.android.customerrecipes.data.ImportError
import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto
import com.evromex.android.myrecipes.data.models.CustomListResponseDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import java.net.URI

class LambdaDispatcher8(private val kind: Int) :
        Consumer3,
        Converter2,
        Mapper4,
        Function6,
        BiTransformer,
        ItemPredicate,
        Reducer,
        Callback {

    companion object {
        val STRING_CONVERTER = LambdaDispatcher8(0)
        val CLOSE_RESOURCE = LambdaDispatcher8(1)
        val TRIPLE_BUILDER = LambdaDispatcher8(2)
        val LIST_DEFAULTER = LambdaDispatcher8(3)
        val PAIR_BUILDER = LambdaDispatcher8(4)
        val DAY_SORTER = LambdaDispatcher8(5)
        val SYNC_ERROR_LOGGER = LambdaDispatcher8(6)
        val SUBSCRIPTION_GATE = LambdaDispatcher8(7)
        val NOT_BLANK_FILTER = LambdaDispatcher8(8)
        val PRODUCT_ID_EXTRACTOR = LambdaDispatcher8(9)
        val URL_FILTER = LambdaDispatcher8(10)
        val ERROR_RESPONSE_CHECKER = LambdaDispatcher8(11)
        val CUSTOM_LIST_CHECKER = LambdaDispatcher8(12)
        val IMPORT_ERROR_MAPPER = LambdaDispatcher8(13)
        val NEGATION = LambdaDispatcher8(14)
        val ERROR_FALSE = LambdaDispatcher8(15)
        val EMPTY_USER_LIST = LambdaDispatcher8(16)
        val PAIR_FLIPPER = LambdaDispatcher8(17)
        val PAIR_BUILDER_ALT = LambdaDispatcher8(18)
        val ALLOW_LIST_MERGER = LambdaDispatcher8(19)
        val PAIR_SWAPPER = LambdaDispatcher8(20)
        val ARGUMENT_PAIRER = LambdaDispatcher8(21)
        val DEFAULT_PAIRER = LambdaDispatcher8(22)
        val PURCHASE_PRODUCT_READER = LambdaDispatcher8(24)
        val FIRST_ITEM_DEFAULTER = LambdaDispatcher8(25)
        val SORTED_SEQUENCE = LambdaDispatcher8(26)
        val DAY_SEQUENCE = LambdaDispatcher8(27)
        val SEQUENCE_LISTER = LambdaDispatcher8(28)
        val DEFAULT_LISTER = LambdaDispatcher8(29)

        // Colors cached on the theme, adjusted to the given content color
        @Composable
        fun resolveBorderStyle(contentColor: Long): ButtonColorSet {
            val unspecified = Color.Unspecified
            val alpha = AlphaTokens.disabled
            val disabledContentColor = Color.withAlpha(alpha, contentColor)
            val token = ButtonTokens.token
            val themeColors = LocalBorderStyleHolder.current as ThemeColors
            val localContentColor = (androidx.compose.material3.p.a.current as Color).value
            // cachedButtonColors is filled only while null, from transparent containers and the
            // color read into localContentColor, and is never rewritten afterwards.
            var colors = themeColors.cachedButtonColors
            if (colors == null) {
                val transparent = Color.Transparent
                val disabledLocalColor = Color.withAlpha(alpha, localContentColor)
                colors = ButtonColorSet(transparent, localContentColor, transparent, disabledLocalColor)
                themeColors.cachedButtonColors = colors
            }
            // The result is a copy with Unspecified containers, the given content color and its
            // disabled-alpha variant; the cached set itself stays unchanged.
            return colors.copy(unspecified, contentColor, unspecified, disabledContentColor)
        }

        fun defaultPadding(): Long {
            val mode = LayoutMode.current
            val padding: Float
            // Mode 0 adds the separate start and end tokens; any other mode doubles the horizontal
            // token, so a horizontal of 12 gives 24.
            if (mode == 0) {
                padding = PaddingTokens.start + PaddingTokens.end
                SizeTokens.unit
            } else {
                val horizontal = PaddingTokens.horizontal
                padding = horizontal + horizontal
                SizeTokens.unit
            }
            // Width is the base token plus that padding and height is the height token, both
            // packed into one Long.
            return Sizes.pack(PaddingTokens.base + padding, PaddingTokens.height)
        }
    }

    override fun apply(arg: Any?): Any? {
        return when (kind) {
            // An empty list becomes a mutable one-item list from ShoppingLists.defaultList; a
            // non-empty list is returned as is.
            3 -> {
                var list = arg as List<*>
                if (list.isEmpty()) {
                    CollectionListType.CUSTOM
                    list = mutableListOf(ShoppingLists.defaultList(2))
                }
                list
            }
            // The error is logged and replaced with an empty Completable, so the outer chain
            // completes normally.
            6 -> {
                val error = arg as Throwable
                Logger.instance.log("sync campaign failed: $error")
                CompletableEmpty.INSTANCE
            }
            // false fails with NoFullSubscriptionException; true completes empty.
            7 -> {
                val subscriptionFull = arg as Boolean
                if (!subscriptionFull) Completable.error(NoFullSubscriptionException()) else CompletableEmpty.INSTANCE
            }
            9 -> {
                arg as CloudinaryResponseDto
                arg.secureUrl
            }
            10 -> { arg as List<*>; arg.filterNotNull() }
            // Kinds 11 and 12 behave the same: null content throws, otherwise the same DTO passes
            // on.
            11 -> {
                arg as CustomListResponseDto
                if (arg.content == null) {
                    throw Exception("invalid response")
                }
                arg
            }
            12 -> {
                arg as CustomListResponseDto
                if (arg.content == null) {
                    throw Exception("invalid response")
                }
                arg
            }
            // Only a ShoppingListRequestDeserializationError has its body parsed as ImportError,
            // with parse failures turned into null by runCatching. A parsed error becomes
            // ImportFailedException typed by its code, or OTHER when the code is null; anything
            // else is re-emitted as the original throwable.
            13 -> {
                val throwable = arg as Throwable
                val deserializationError = throwable as? ShoppingListRequestDeserializationError
                val importError = if (deserializationError != null) {
                    val body = deserializationError.errorBodyString
                    val adapter = Moshi.Builder().build().adapter(ImportError::class.java)
                    runCatching { adapter.fromJson(body) }.getOrNull()
                } else {
                    null
                }
                Single2.error(
                    if (importError != null) {
                        val code = importError.code
                        ImportFailedException(
                            if (code != null) ImportErrorTypes.fromCode(code) else ImportErrorType.OTHER
                        )
                    } else {
                        throwable
                    }
                )
            }
            16 -> {
                val item = (arg as Boolean)
                !item
            }
            // Kinds 19 and 20 swallow any throwable, returning false or a content object with
            // blank strings and no items.
            19 -> { arg as Throwable; false }
            20 -> { arg as Throwable; ForYouContent2("", "", emptyList()) }
            // Takes the purchase's first product id; an empty products list throws.
            24 -> {
                val purchase = arg as Purchase
                val products = purchase.products
                products.firstOrNull() ?: throw Throwable("failed to query product id")
            }
            28 -> {
                val subscription = arg as SubscriptionInfo
                subscription.status == SubscriptionStatus.NONE
            }
            else -> {
                // Every kind without a branch above, such as 5 and 27, filters the list with a
                // DayFilter built over the same list, then orders it with DayComparator.
                val days = arg as List<*>
                days.asSequence()
                    .filter(DayFilter(days, 1))
                    .sortedWith(DayComparator())
                    .toList()
            }
        }
    }

    /**
     * The named kinds differ only in their casts, which throw ClassCastException on a wrong type;
     * every other kind pairs both args unchecked.
     */
    override fun apply(arg1: Any?, arg2: Any?): Any? = when (kind) {
        4 -> Pair(arg1, arg2 as String)
        17 -> Pair(arg1 as List<*>, arg2 as String)
        18 -> Pair(arg1 as List<*>, arg2 as String)
        26 -> Pair(arg1 as String, arg2 as List<*>)
        else -> Pair(arg1, arg2)
    }

    override fun apply(arg1: Any?, arg2: Any?, arg3: Any?): Any? = when (kind) {
        2 -> Triple(arg1, arg2 as Boolean, arg3 as String)

        else -> {
            val allowList = arg1 as List<String?>
            val marketUrlList = arg2 as List<String?>
            val baseUrl = arg3 as String
            (allowList + marketUrlList + listOf(URI.create(baseUrl).host))
                .distinct()
                .filter { !it.isNullOrEmpty() }
        }
    }

    /**
     * Kind 0 stringifies the arg and throws NullPointerException on null; every other kind closes
     * the arg as a ResourceHandle and returns Unit.
     */
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> arg!!.toString()
        else -> {
            (arg as ResourceHandle).close()
            Unit
        }
    }

    /**
     * The same for every kind: true for a non-empty list.
     */
    override fun test(arg: Any?): Boolean = (arg as List<*>).isNotEmpty()
}
