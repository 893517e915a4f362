/*
 * One class serves as an emitter subscription, a track-size selector and a Realm transaction, and
 * its untyped fields owner, key, source and payload take their meaning from the use. onUpdate and
 * selectSize cast those fields to fixed types. execute switches on kind: 2 passes one recipe of a
 * collection to RecipeDbCleaner.clean, 3 replaces a list type's collections, 4 replaces the stored
 * days of a period, and any other kind loads records by ID into a callback. Each caller must fill
 * the fields in the order its branch casts them, or a ClassCastException follows.
 */
package a_plugin

import android.graphics.Point

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb

import io.realm.Realm
import io.realm.kotlin.oneOf

import java.time.LocalDate

class RealmTransactionTask(
    val kind: Int,
    val owner: Any?,
    val key: Any?,
    val source: Any?,
    val payload: Any?,
) : EmitterSubscription,
    TrackInfoFactory,
    Realm.Transaction {
    /**
     * Builds a kind-2 task. The argument order sends collectionId to key and realm to source,
     * which is what branch 2 casts them back from.
     */
    constructor(store: CollectionLocalStore, realm: Realm, collectionId: String, recipeId: String) :
        this(2, store, collectionId, realm, recipeId)

    /**
     * Subscribes, on the dispatcher in owner under key, a StatusTracker built from source, the
     * emitter and the payload list.
     */
    override fun onUpdate(emitter: ValueEmitter) {
        (owner as SubscriptionDispatcher).subscribe(
            key as SubscriptionKey,
            StatusTracker(source as SubscriptionSource, emitter, payload as List<*>, 7),
        )
    }

    /**
     * Returns one SizedTrackInfo per format in the group, each flagged by whether its pixel count
     * fits the limit found in the first pass. owner holds the parameters, key an optional label,
     * source the per-renderer support and payload an optional viewport Point that overrides the
     * parameters' viewport.
     */
    override fun selectSize(
        group: TrackGroupInfo,
        formatSupport: IntArray,
        rendererIndex: Int,
    ): ImmutableMediaItemList {
        val parameters = owner as SizeSelectionParameters
        val trackLabel = key as String?
        val rendererSupport = source as IntArray
        val viewportSize = payload as Point?
        val ordering = SizeTrackSelector.defaultOrdering
        val support = rendererSupport[rendererIndex]
        val viewportWidth = viewportSize?.x ?: parameters.viewportWidth
        val viewportHeight = viewportSize?.y ?: parameters.viewportHeight
        val orientationMayChange = parameters.viewportOrientationMayChange

        // Smallest pixel count among formats that still nearly fill the viewport
        var maxPixels = Int.MAX_VALUE
        // If either viewport side is Int.MAX_VALUE, maxPixels stays Int.MAX_VALUE and every format
        // is marked within the limit.
        if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
            for (index in 0 until group.length) {
                val format = group.formats[index]
                val width = format.width
                val height = format.height
                if (width > 0 && height > 0) {
                    val targetWidth: Int
                    val targetHeight: Int
                    // The target sides are swapped when orientation may change and the format is
                    // landscape while the viewport is portrait, or the reverse. For example, a
                    // 1920x1080 format on a 1080x1920 viewport targets 1920x1080.
                    if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        targetWidth = viewportHeight
                        targetHeight = viewportWidth
                    } else {
                        targetHeight = viewportHeight
                        targetWidth = viewportWidth
                    }
                    val widthScaled = width * targetHeight
                    val heightScaled = height * targetWidth
                    // Scales the target to the format's aspect ratio. For example, a 1920x1080
                    // format against a 1920x1080 target gives 2073600 on both sides and fits to
                    // (1920, 1080). It passes the 98% check (1881, 1058), so maxPixels becomes
                    // 2073600. A 1280x720 format fails because 1280 < 1881.
                    val fitted =
                        if (widthScaled >= heightScaled) {
                            Point(targetWidth, MathUtil.divide(heightScaled, width))
                        } else {
                            Point(MathUtil.divide(widthScaled, height), targetHeight)
                        }
                    val formatWidth = format.width
                    val pixels = formatWidth * height
                    if (formatWidth >= (fitted.x * 0.98f).toInt() &&
                        height >= (fitted.y * 0.98f).toInt() &&
                        pixels < maxPixels
                    ) {
                        maxPixels = pixels
                    }
                }
            }
        }

        val sharedEmpty = ItemListImpl.empty
        val builder = ItemListBuilder()
        for (index in 0 until group.length) {
            val format = group.formats[index]
            val width = format.width
            // A width or height of -1 means an unknown size, so pixelCount is -1, and such a
            // format is within the limit only when no limit was found.
            val pixelCount = if (width != -1 && format.height != -1) width * format.height else -1
            val withinLimit = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            builder.add(
                SizeTrackSelector.SizedTrackInfo(
                    rendererIndex,
                    group,
                    index,
                    parameters,
                    formatSupport[index],
                    trackLabel,
                    support,
                    withinLimit,
                ),
            )
        }
        return builder.build()
    }

    override fun execute(realm: Realm) {
        when (kind) {
            2 -> {
                val handler = owner as CollectionLocalStore
                val table = source as Realm
                val tableNames = key as String
                val dbName = payload as String

                // Narrows the recipes to those in collection key, then takes the first with id
                // payload. If none matches, nothing is cleaned.
                val group =
                    table
                        .where(RecipeDb::class.java)
                        .equalTo("collection.id", tableNames)
                        .findAll()
                        .where()
                        .equalTo("id", dbName)
                        .findFirst()
                group?.let { RecipeDbCleaner.clean(it) }
            }

            3 -> {
                val handler = owner as CollectionLocalStore
                val table = key as Realm
                val collectionType = source as CollectionListType
                val dbItems = payload as List<CollectionRecipe>

                // Offline IDs are read before clearing, so a re-inserted collection with the same
                // id keeps offlineAvailable true, while new IDs get false.
                val favoriteIds =
                    table
                        .where(CollectionDb::class.java)
                        .equalTo("listType", collectionType.name)
                        .findAll()
                        .filter { it.offlineAvailable }
                        .map { it.id }
                CollectionLocalStore.clearCollections(table, collectionType)
                table.insertOrUpdate(
                    dbItems.map {
                        val offline = it.id in favoriteIds
                        (handler.collectionMapper as CollectionDbMapper).toDb(it).apply { offlineAvailable = offline }
                    },
                )
            }

            4 -> {
                val realm = owner as Realm
                val period = key as ArrayList<LocalDate>
                val days = source as List<PlannedDay>
                val mapper = payload as MyWeekDayStore

                // Deletes every stored day whose formatted key is in period, then inserts the
                // given days, so days of the period missing from the list are gone afterwards.
                realm
                    .where(MyWeekEnhancedDayDb::class.java)
                    .oneOf("dayKey", period.map { mapper.dayKeyFormatter.format(it) }.toTypedArray())
                    .findAll()
                    .deleteAllFromRealm()
                realm.insertOrUpdate(days.map { mapper.dayMapper.toDb(it) })
            }

            else -> {
                // Loads each ID in list order and passes each loaded result to the callback.
                val list = owner as List<String>
                val s = key as RealmRecordLoader
                val daoSession = source as Realm
                val fn = payload as (Any?) -> Unit
                list.forEach { fn(RealmRecordLoader.load(s, it, daoSession)) }
            }
        }
    }
}
