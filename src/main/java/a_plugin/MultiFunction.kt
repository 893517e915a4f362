/*
 * One class implements many functional interfaces, and the integer mode fixed at construction
 * picks the branch each overload runs. The single-argument apply casts its input and then maps it,
 * queries Realm, or returns a fixed fallback value. The two-, four- and five-argument apply
 * overloads combine their arguments into holder objects. convert reads a text body as a Char or
 * Long, and parse reads a point from a JsonReader. The three-argument apply, parse and getRange
 * ignore mode. In the other overloads, a mode with no branch of its own falls to that method's
 * else branch.
 */
package a_plugin

import android.graphics.PointF
import com.evromex.android.customerrecipes.data.datasource.CustomerRecipeDb
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.squareup.moshi.JsonReader
import io.realm.Realm
import java.io.IOException

class MultiFunction(val mode: Int) :
    BiTransformer,
    MappingFunction,
    Selector,
    Combiner,
    Matcher,
    Reducer,
    Resolver,
    Consumer3,
    Extractor,
    TimestampProvider
{

    // Returns the same text for every mode.
    override fun errorMessage(): String {
        return "expected an Int value"
    }

    // Each branch casts t to the type it expects, so the wrong type throws ClassCastException.
    // Modes 3, 4 and 14 to 17 ignore t and return constants.
    override fun apply(t: Any?): Any {
        when (mode) {
            1 -> {
                val state = t as ProfileState
                return state.summarize() as Any
            }

            3 -> {
                return emptyList<Any?>()
            }

            4 -> {
                return FlagPair(false, true)
            }

            6 -> {
                val realm = t as Realm
                // The query matches NotificationCenterItemDb rows of the WELCOME_MESSAGE type
                // whose wasInvoked is false. The result is true when at least one such row exists.
                val result =
                    realm.where(NotificationCenterItemDb::class.java)
                        .equalTo("type", DeviceSetupVersion.WELCOME_MESSAGE.type.value)
                        .and()
                        .equalTo("wasInvoked", false)
                        .findAll()
                return (!result.isEmpty()) as Any
            }

            13 -> {
                val realm = t as Realm
                // Counts every CustomerRecipeDb row and returns the count as a Long.
                return realm.where(CustomerRecipeDb::class.java).count() as Any
            }

            14 -> return false as Any
            15 -> return "" as Any
            16 -> return false as Any
            17 -> return false as Any
            18 -> {
                val reply = t as ProfileInfo
                // A null displayName becomes an empty string.
                return reply.displayName ?: "" as Any
            }

            20 -> {
                val items = t as List<*>
                val out = ArrayList<Any?>(items.size)
                for (item in items) {
                    // Every element must be a RecipeDetails. A null or any other element makes the
                    // cast throw. The ids keep the input order.
                    item as RecipeDetails
                    out.add(item.id)
                }
                return out as Any
            }

            21 -> {
                val e = t as Throwable
                return ResultStream.of(ErrorSignal(e)) as Any
            }

            22 -> {
                val state = t as ProfileState
                return RemoteMonitoringHealthCheckUpdate(state) as Any
            }

            else -> {
                // Reached by every mode not listed above, for example 0, 2 or 5. An empty list, or
                // a null first element, yields a new ShoppingList with two empty lists.
                val list = t as List<*>
                val sob = list.firstOrNull() as ShoppingList?
                return sob
                    ?: ShoppingList(
                        emptyList(),
                        emptyList()
                    ) as Any
            }
        }
    }

    // Mode 0 pairs two Strings into UserTokens and mode 10 builds a map from two Pairs. Every
    // other mode widens two Numbers to Long, so Int 3 and Double 2.9 give LongPair(3, 2), because
    // toLong truncates.
    override fun apply(t: Any?, u: Any?): Any? {
        when (mode) {
            0 -> {
                val first = t as String
                val second = u as String
                return UserTokens(first, second)
            }

            10 -> {
                val pair1 = t as Pair<*, *>
                val pair2 = u as Pair<*, *>
                // When both pairs share a key, the second pair's value wins: ("a" to 1) and ("a"
                // to 2) give {a=2}.
                return mapOf(pair1, pair2)
            }

            else -> {
                val l1 = (t as Number).toLong()
                val l2 = (u as Number).toLong()
                return LongPair(l1, l2)
            }
        }
    }

    override fun apply(s1: Any, s2: Any, s3: Any?): Triple<String, String, String?> {
        // Ignores mode. s3 may be null, but s1 and s2 must be non-null Strings.
        return Triple(s1 as String, s2 as String, s3 as String?)
    }

    override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (mode) {
            2 -> {
                val a = p1 as List<*>
                val b = p2 as List<*>
                val c = p3 as List<*>
                val d = p4 as List<*>
                // Concatenates the lists in argument order: [1], [], [2, 3], [4] give [1, 2, 3,
                // 4].
                val merged = listOf<List<Any?>>(a, b, c, d).flatten()
                return merged as Any
            }

            else -> {
                // Every mode other than 2 builds a RecipeHandoverConfig from the four arguments in
                // order.
                val e = p1 as Boolean
                val p2f = p2 as ToggleState
                val f = p3 as Boolean
                val filter = p4 as LocationFilter
                return RecipeHandoverConfig(e, p2f, f, filter) as Any
            }
        }
    }

    override fun apply(p1: Any?, p2: Any, p3: Any, p4: Any?, p5: Any?): Any? {
        when (mode) {
            8 -> {
                val settings = p1 as DebugMenuSettings
                val a = p2 as Boolean
                val b = p3 as Boolean
                val c = p4 as Boolean
                val d = p5 as Boolean
                val devMode = settings.debugEnabled
                val subscriptionLevel = settings.subscriptionLevel
                // Compared by identity, so this is true only for the SubscriptionLevel.FULL
                // instance itself.
                val hasFullSubscription = subscriptionLevel === SubscriptionLevel.FULL
                return ProfileState(devMode, hasFullSubscription, a, b, c, d) as Any
            }

            else -> {
                val profileInfo = p1 as ProfileInfo
                val debugSettings = p2 as DebugMenuSettings
                val productResult = p3 as ProductResult
                val a = p4 as Boolean
                val image = p5 as ImageMetadata
                return UserAccountSettings(profileInfo, debugSettings, productResult, a, image) as Any
            }
        }
    }

    override fun convert(t: Any?): Any? {
        when (mode) {
            25 -> {
                val text = (t as ContentBody).string()
                // Mode 25 needs a body of exactly one character: "ab" throws IOException with
                // length 2.
                if (text.length != 1) throw IOException("Expected body of length 1 for Character conversion but was " + text.length)
                return text[0] as Any
            }

            else -> return (t as ContentBody).string().toLong() as Any
        }
    }

    override fun parse(f: JsonReader, scale: Float): Any? {
        // Ignores mode and branches on the integer token code from peek. Codes 1 and 3 are handed
        // to JsonConverters.readPoint.
        val peek = f.peek()
        when (peek) {
            1, 3 -> return JsonConverters.readPoint(f, scale)
            7 -> {
                // Reads two numbers and scales each: 2.0 and 3.5 with scale 2 give PointF(4.0,
                // 7.0). Any further values at this level are then skipped.
                val x = f.nextDouble().toFloat() * scale
                val y = f.nextDouble().toFloat() * scale
                val args = PointF(x, y)
                while (f.hasNext()) f.skipValue()
                return args as Any
            }

            else -> throw IllegalArgumentException("Cannot convert json to point. Next token is ${JsonScopes.tokenName(peek)}")
        }
    }

    // Ignores mode and returns rangeAt(offset) from the layout's boundaries unchanged.
    override fun getRange(layout: TextLayoutInfo, offset: Int): Long {
        val boundaries = layout.boundaries
        val start = boundaries.rangeAt(offset)
        return start
    }

    // Shared instances, one for each mode from 0 to 29. Behaviour follows the mode number and the
    // overload called, not the field name. For example, mode 25 has its own branch only in
    // convert, while in the single-argument apply it falls to the ShoppingList else branch.
    companion object {
        @JvmField val tokenPairCombiner = MultiFunction(0)
        @JvmField val valueExtractor = MultiFunction(1)
        @JvmField val listConcatenator = MultiFunction(2)
        @JvmField val emptyListOnError = MultiFunction(3)
        @JvmField val defaultOnError = MultiFunction(4)
        @JvmField val unmappedFive = MultiFunction(5)
        @JvmField val hasUnreadWelcomeMessage = MultiFunction(6)
        @JvmField val listMapperSeven = MultiFunction(7)
        @JvmField val subscriptionStateCombiner = MultiFunction(8)
        @JvmField val mapperNine = MultiFunction(9)
        @JvmField val statusPairToMap = MultiFunction(10)
        @JvmField val mapperEleven = MultiFunction(11)
        @JvmField val mapperTwelve = MultiFunction(12)
        @JvmField val customerRecipeCounter = MultiFunction(13)
        @JvmField val falseOnErrorT = MultiFunction(14)
        @JvmField val emptyStringOnError = MultiFunction(15)
        @JvmField val falseOnErrorV = MultiFunction(16)
        @JvmField val falseOnErrorW = MultiFunction(17)
        @JvmField val nullToEmptyString = MultiFunction(18)
        @JvmField val mapperNineteen = MultiFunction(19)
        @JvmField val itemListExtractor = MultiFunction(20)
        @JvmField val errorWrapper = MultiFunction(21)
        @JvmField val stateWrapper = MultiFunction(22)
        @JvmField val mapperTwentyThree = MultiFunction(23)
        @JvmField val mapperTwentyFour = MultiFunction(24)
        @JvmField val mapperTwentyFive = MultiFunction(25)
        @JvmField val mapperTwentySix = MultiFunction(26)
        @JvmField val mapperTwentySeven = MultiFunction(27)
        @JvmField val mapperTwentyEight = MultiFunction(28)
        @JvmField val mapperTwentyNine = MultiFunction(29)
    }
}
