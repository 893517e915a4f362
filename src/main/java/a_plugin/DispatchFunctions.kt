/*
 * Gathers small mapping, pairing and validation functions behind one class whose mode field picks
 * the branch each interface method runs. It also holds two static helpers, one that builds a
 * file-backed data store and one that prepares a parent directory. Shared companion instances each
 * fix one mode, so a caller chooses behaviour by choosing an instance. The one-argument and
 * two-argument apply methods send any mode they do not list to a default branch. getWindowBounds,
 * toMappedValue and the three-argument apply ignore mode.
 */
package a_plugin

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import com.evromex.android.foundation.data.home.campaign.CampaignShopUrlDto
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.myrecipes.data.models.BookmarkResponseDto
import com.evromex.android.myrecipes.data.models.CustomListResponseDto
import com.squareup.moshi.JsonReader
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope

/**
 * Mode never changes after construction, so each instance keeps one behaviour. The casts in each
 * branch throw ClassCastException when input of another shape arrives.
 */
class DispatchFunctions(@JvmField val mode: Int) : Function6<Any>, Helper, Transformer3<Any>, Provider2<Any>, BiTransformer<Any>, Parser2<Any> {
    public override fun apply(p1: Any?): Any? {
        when (mode) {
            1 -> return Response2(p1 as Boolean)
            2 -> {
                p1 as BookmarkResponseDto
                // A null content aborts with a generic exception; otherwise the same DTO passes
                // through unchanged, and mode 11 applies the same rule to custom lists.
                if(p1.content == null) { throw Exception("invalid response") }
                return p1
            }
            5 -> return (p1 as CampaignShopUrlDto).webshopUrl
            7 -> return emptyList<Any>()
            // Membership uses DeviceName equality against a newly built default name.
            10 -> return (p1 as List<DeviceName>).contains(DeviceName(DeviceName.DEFAULT_NAME))
            11 -> {
                p1 as CustomListResponseDto
                if(p1.content == null) { throw Exception("invalid response") }
                return p1
            }
            18 -> return emptyList<Any>()
            20 -> {
                p1 as Response<ForYouRecommendationStripesDto>
                val code = p1.rawResponse.code
                val body = p1.body
                // Codes 204 and 210 are handled like a missing body: both log and yield an error
                // Single carrying NoRecommendationsException, so downstream sees a failure instead
                // of a value.
                return if (code == 204 || code == 210 || body == null) {
                    AppLogger2.instance3.log("Got HTTP response $code, did not find any recommendations")
                    Single.error(NoRecommendationsException())
                } else {
                    Single.just(body)
                }
            }
            21 -> {
                p1 as Pair<List<*>, Boolean>
                val items = p1.component1()
                val requestFailed = p1.second
                // For example, two items with false give WHATS_NEW_PAGES, while an empty list or a
                // true second flag gives NONE.
                return HomeActionData(whatsNewType = if (items.isNotEmpty() && !requestFailed) WhatsNewType.WHATS_NEW_PAGES else WhatsNewType.NONE)
            }
            23 -> return (p1 as List<*>).isNotEmpty()
            // Non-positive values fall back to 7.0: 3.0 stays 3.0, while 0.0 or -1.0 become 7.0.
            27 -> return (p1 as Double).let { if (it > 0) it else 7.0 }
            else -> {
                // Every mode without its own branch above ends here, including the companion's
                // mode 29 instance, and it must receive a UserInfo.
                p1 as UserInfo
                return ProfileInfo(imageUrl = p1.imageUrl, url = p1.url, name = p1.name, csStatus = p1.csStatus)
            }
        }
    }

    public override fun apply(p1: Any?, p2: Any?): Any? {
        // Modes 9 and 17 build identical pairs, and any mode not listed, including those meant for
        // the one-argument apply, falls through to MarketListAndCountryCode.
        when (mode) {
            9 -> return Pair(p1 as List<*>, p2 as String)
            12 -> return !(p1 as Boolean) && (p2 as Boolean)
            13 -> return Pair<String, Boolean>(p1 as String, p2 as Boolean)
            15 -> return Pair<Boolean, ProfileInfo>(p1 as Boolean, p2 as ProfileInfo)
            17 -> return Pair(p1 as List<*>, p2 as String)
            22 -> return Pair<Boolean, NotificationCenterData>(p1 as Boolean, p2 as NotificationCenterData)
            else -> return MarketListAndCountryCode(p1 as List<*>, p2 as String)
        }
    }

    public override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Mode is not consulted here; every instance builds the same holder.
        return ThreeValueHolder(p1 as List<*>, p2 as Boolean, p3 as Boolean)
    }

    /**
     * This is a plain cast: null passes through, and a value of another type throws
     * ClassCastException.
     */
    public override fun toMappedValue(p1: Any?): MappedValue? = p1 as MappedValue?

    public override fun getWindowBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        try {
            // The bounds are read from the hidden windowConfiguration of the configuration.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            // If access cannot be granted, get throws IllegalAccessException, which is one of the
            // cases sent to the fallback.
            declaredField.setAccessible(true)
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
            // A new Rect is returned, so callers can change it without touching the one held by
            // the window configuration.
            return Rect(bounds)
        } catch (e: Exception) {
            // Only the four reflection failures fall back to the display bounds from
            // MultiFunction4.instance3. Any other exception, such as a ClassCastException from the
            // Rect cast, is rethrown.
            when (e) {
                is NoSuchFieldException, is NoSuchMethodException, is IllegalAccessException, is InvocationTargetException -> {
                    return MultiFunction4.instance3.getDisplayBounds(activity)
                }
                else -> throw e
            }
        }
    }

    @Throws(JsonReadException::class)
    public override fun readColor(reader: JsonReader, factor: Float): Any {
        when (mode) {
            8 -> {
                var r: Double
                var g: Double
                var b: Double
                var a: Double
                // Token 1 from peek decides whether the numbers are read inside an array, and the
                // same flag closes the array afterwards.
                val isArray = reader.peek() == 1
                if (isArray) {
                    reader.beginArray()
                }
                r = reader.nextDouble()
                g = reader.nextDouble()
                b = reader.nextDouble()
                a = 1.0
                // Alpha is read only when the next token is 7; otherwise it stays 1.0.
                if (reader.peek() == 7) {
                    a = reader.nextDouble()
                }
                if (isArray) {
                    reader.endArray()
                }
                // Components given as fractions are scaled to 0..255.
                if (r <= 1 && g <= 1 && b <= 1) {
                    r *= 255
                    g *= 255
                    b *= 255
                    // Alpha is scaled only inside this branch, so when any colour component is
                    // above 1, alpha is passed on exactly as read.
                    if (a <= 1) {
                        a *= 255
                    }
                }
                // For example, [0.5, 0.25, 1.0] becomes 127.5, 63.75 and 255 with alpha 255, and
                // toInt truncates this to argb(255, 127, 63, 255).
                return Color.argb(((a)).toInt(), ((r)).toInt(), ((g)).toInt(), ((b)).toInt())
            }
            else -> {
                // For example, 2.4 with factor 1.5 gives 3.6, which Math.round turns into 4.
                return Math.round(JsonValueReader.readFloat(reader) * factor)
            }
        }
    }

    companion object {
        @JvmField val productAvailabilityMapper: DispatchFunctions = DispatchFunctions(1)
        @JvmField val bookmarkResponseValidator: DispatchFunctions = DispatchFunctions(2)
        @JvmField val sentinelMapperThree: DispatchFunctions = DispatchFunctions(3)
        @JvmField val sentinelMapperFour: DispatchFunctions = DispatchFunctions(4)
        @JvmField val campaignShopUrlMapper: DispatchFunctions = DispatchFunctions(5)
        /**
         * This entry is built from DispatchAdapter rather than from this class, although
         * forYouResponseMapper below also uses 20.
         */
        @JvmField val recommendationStripesMapper: DispatchAdapter = DispatchAdapter(20)
        @JvmField val emptyListOnError: DispatchFunctions = DispatchFunctions(7)
        @JvmField val colorParser: DispatchFunctions = DispatchFunctions(8)
        @JvmField val listStringPairFactory: DispatchFunctions = DispatchFunctions(9)
        @JvmField val containsDefaultDeviceMapper: DispatchFunctions = DispatchFunctions(10)
        @JvmField val customListValidator: DispatchFunctions = DispatchFunctions(11)
        @JvmField val andNotBooleanPair: DispatchFunctions = DispatchFunctions(12)
        @JvmField val jsonBoolPairFactory: DispatchFunctions = DispatchFunctions(13)
        @JvmField val sentinelMapperFourteen: DispatchFunctions = DispatchFunctions(14)
        @JvmField val boolProfilePairFactory: DispatchFunctions = DispatchFunctions(15)
        @JvmField val sentinelMapperSixteen: DispatchFunctions = DispatchFunctions(16)
        @JvmField val listStringPairFactoryTwo: DispatchFunctions = DispatchFunctions(17)
        @JvmField val emptyListOnErrorTwo: DispatchFunctions = DispatchFunctions(18)
        @JvmField val forYouResponseMapper: DispatchFunctions = DispatchFunctions(20)
        @JvmField val whatsNewMapper: DispatchFunctions = DispatchFunctions(21)
        @JvmField val boolNotificationPairFactory: DispatchFunctions = DispatchFunctions(22)
        @JvmField val nonEmptyCheck: DispatchFunctions = DispatchFunctions(23)
        @JvmField val sentinelMapperTwentyFour: DispatchFunctions = DispatchFunctions(24)
        @JvmField val sentinelMapperTwentyFive: DispatchFunctions = DispatchFunctions(25)
        @JvmField val sentinelMapperTwentySix: DispatchFunctions = DispatchFunctions(26)
        @JvmField val daysToNextPushMapper: DispatchFunctions = DispatchFunctions(27)
        @JvmField val sentinelMapperTwentyEight: DispatchFunctions = DispatchFunctions(28)
        @JvmField val userInfoMapper: DispatchFunctions = DispatchFunctions(29)

        @JvmStatic public fun createDataStore(serializer: Serializer<Any>, producer: NewDataProducer<Any>, scope: CoroutineScope, produceFile: Function0<File>): androidx.datastore.core.a<Any> {
            // All three branches pass the same migration list: a single MigrationInitializer over
            // this empty list with a null second argument.
            val list = emptyList<Any>()
            // Without the shared counter library the file store is built with its default second argument.
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                val context = SerializedFileStore(serializer = serializer, produceFile = produceFile)
                return androidx.datastore.core.a(context, listOf(MigrationInitializer(list, null)), producer, scope)
            } catch (e: SecurityException) {
                val context = SerializedFileStore(serializer = serializer, produceFile = produceFile)
                return androidx.datastore.core.a(context, listOf(MigrationInitializer(list, null)), producer, scope)
            }
            // This line is reached only after the library loads, and the store then gets a
            // SwitchLambda over the same scope with kind 10 as its corruptionHandler.
            val context = SerializedFileStore(serializer = serializer, corruptionHandler = SwitchLambda(scope, 10), produceFile = produceFile)
            return androidx.datastore.core.a(context, listOf(MigrationInitializer(list, null)), producer, scope)
        }

        @JvmStatic public fun ensureParentDirectory(file: File) {
            val parentFile = file.parentFile
            if (parentFile != null) {
                // Only a plain file named firebaseSessions that sits where the parent directory
                // should be gets deleted, and a failed delete stops here with an IOException.
                if (parentFile.exists() && !parentFile.isDirectory && parentFile.name == "firebaseSessions" && !parentFile.delete()) {
                    throw IOException("Failed to delete conflicting file: $parentFile")
                }
                // Any other non-directory in that place makes Files.createDirectories fail, and
                // that failure, like any other, is rewrapped as an IOException that names the
                // directory.
                if (!parentFile.isDirectory) {
                    try {
                        Files.createDirectories(parentFile.toPath())
                    } catch (e: Exception) {
                        throw IOException("Failed to create directory: $parentFile", e)
                    }
                }
            }
        }
    }
}
