/*
 * Bundles many unrelated callbacks into one class: the integer caseId picks the behaviour, and
 * primary and secondary hold the objects that behaviour works on. The constructors only store a
 * case number and the two values, or build the secondary themselves for the executor and bounds
 * cases. Each method then casts primary and secondary to the types its case expects, so a handler
 * must only be reached through the methods and cases it was built for. Observer methods pass
 * success, error and subscription signals on to a downstream observer, apply dispatches over many
 * mapping cases, then fetches and saves settings, and the bounds methods scan child views.
 */
package a_plugin

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.view.View

import com.evromex.android.foundation.data.RealmResultMapping
import com.evromex.android.foundation.data.home.foryou.RecommendationHomeLinksDto
import com.evromex.android.foundation.data.home.northfork.NorthforkHomeLinksDto
import com.evromex.android.foundation.data.home.search.SearchHomeLinksDto
import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkRequestDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

import io.realm.Realm

import java.io.FileWriter
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.EmptyCoroutineContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose callback; [caseId] selects the behaviour and [primary] / [secondary] hold the captured values.
 */
class ChainedHandler : Mapper<Any?, Any?>, TaskContinuation<Any?, Any?>, ResultObserver<Any?>,
    OptionalResultObserver<Any?>, FetchResultCallback<Any?>, DecodeListener {
    /**
     * Value whose type depends on caseId: usually the downstream observer, or the repository or
     * owner that a case reads from. It is set by the constructors but stays mutable.
     */
    var primary: Any?
    var secondary: Any?

    constructor() {
        // Builds a handler with case 27 and no captured values; no when in this class has a branch
        // for 27, so apply, onError and onSuccess take their else branches.
        this.caseId = 27
        this.primary = null
        this.secondary = null
    }

    /**
     * General constructor; the other constructors delegate here or set the same three fields.
     */
    constructor(caseId: Int, primary: Any?, secondary: Any?) {
        this.caseId = caseId
        // Both fields are cleared and then overwritten, so after construction they hold exactly
        // the arguments.
        this.primary = null
        this.secondary = null
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Expects a LoadRequest as primary and the SourceDataGenerator that started it as secondary.
     * Non-null data whose data source the cache strategy accepts is kept on the generator, and the
     * callback is asked to reschedule with 2. Anything else, including null data, is handed
     * straight to onFetchReady with the request key, the fetcher, its data source and the
     * generator's source key.
     */
    @Suppress("unchecked_cast")
    override fun onDataReady(data: Any?) {
        (primary as LoadRequest).run {
            val secShd = secondary as SourceDataGenerator
            // Identity comparison: a result from any request other than the generator's current
            // activeLoad is dropped, even if that request looks equal.
            if (secShd.activeLoad !== this) return@run

            val ai = secShd.helper
            val sub = ai.cacheStrategy
            val value = data
            // The null check comes first, so a null result never reaches the cache even when its
            // source is cacheable.
            if (value != null && sub.isDataCacheable(fetcher.getDataSource())) {
                secShd.cachedData = value
                secShd.callback.reschedule(2)
            } else {
                secShd.callback.onFetchReady(key, value, fetcher, fetcher.getDataSource(), secShd.sourceKey)
            }
        }
    }

    /**
     * Same stale-request check as onDataReady, then the failure is reported with the generator's
     * source key and the fetcher's data source.
     */
    @Suppress("unchecked_cast")
    override fun onLoadFailed(e: Exception) {
        (primary as LoadRequest).run {
            val secShd = secondary as SourceDataGenerator
            if (secShd.activeLoad !== this) return@run

            secShd.callback.onFetchFailed(secShd.sourceKey, e, fetcher, fetcher.getDataSource())
        }
    }

    /**
     * Argument order is crossed: the first argument becomes secondary and the second becomes
     * primary, and type becomes caseId. For example, (a, b, false, 20) gives primary b, secondary
     * a, case 20. The Boolean is not read.
     */
    @Suppress("unchecked_cast")
    constructor(secondaryCandidate: Any?, secondaryCandidate1: Any?, unusedMarker: Boolean, type: Int) : this(
        caseId = type,
        primary = secondaryCandidate1,
        secondary = secondaryCandidate
    )

    /**
     * Chooses the branch in onSubscribe, onError, onSuccess and apply; it is fixed at
     * construction. Any value without its own branch falls to the else of each when.
     */
    val caseId: Int

    /**
     * Executor case 9: the executor is kept as primary and a new TaskChain is made for each
     * handler as secondary.
     */
    @Suppress("unchecked_cast")
    constructor(primaryEs: ExecutorService) : this(caseId = 9, primary = primaryEs, secondary = null) {
        this.secondary = TaskChain()
    }

    /**
     * Expects a BufferedStream as primary and makes the current buffer size its mark limit.
     */
    @Suppress("unchecked_cast")
    override fun updateCount() {
        (primary as BufferedStream).run {
            // The read of buffer.size and the write of markLimit both happen while holding the
            // stream's own monitor.
            synchronized(this) {
                markLimit = buffer.size
            }
        }
    }

    /**
     * Cases 20 and 21 store the handle in the holder kept as primary through setOnce. Every other
     * case passes the handle on to primary as the downstream observer.
     */
    @Suppress("unchecked_cast")
    override fun onSubscribe(obj: SubscriptionHandle) {
        when (caseId) {
            20 -> SubscriptionHelper.setOnce(primary as ResultObserverHolder, obj)
            21 -> SubscriptionHelper.setOnce(primary as OptionalObserverHolder, obj)
            else -> {
                (primary as ResultObserver<Any?>).onSubscribe(obj)
            }
        }
    }

    /**
     * Routes an error per case. 18 runs an error side action first; 19 and 22 pass the error to
     * primary; 20 and 21 pass it to secondary. All other cases turn the error into a fallback
     * success.
     */
    @Suppress("unchecked_cast")
    override fun onError(e: Throwable) {
        when (caseId) {
            // Side-action case: the downstream always receives exactly one error, either the
            // original or the original combined with the action's failure.
            18 -> {
                var evt = e
                try {
                    (this.secondary as DoOnErrorSource<*>).onErrorAction.accept(e)
                } catch (e1: Throwable) {
                    // The action's failure is combined with the original error only when
                    // throwIfFatal returns normally.
                    ErrorUtils.throwIfFatal(e1)
                    evt = CombinedException(
                        e,
                        e1
                    )
                }
                (primary as ResultObserver<Any?>).onError(evt)
                return
            }
            19 -> {
                val e = e
                (primary as ResultObserver<Any?>).onError(e)
                return
            }
            20 -> {
                val e = e
                (secondary as ResultObserver<Any?>).onError(e)
                return
            }
            21 -> {
                val e = e
                (secondary as OptionalResultObserver<Any?>).onError(e)
                return
            }
            22 -> {
                val t = e
                (primary as ResultObserver<Any?>).onError(t)
                return
            }
            else -> {
                // Error-return case: primary is the downstream and secondary holds either a
                // fallback mapper or a fixed fallback value.
                val thisCtx = primary as ResultObserver<Any?>
                val onErrorF = secondary as ErrorReturnSource<Any?>
                val onErrorC = onErrorF.fallbackMapper
                // The fallback comes from the mapper when there is one, else from the fixed value
                val obj: Any? = if (onErrorC != null) {
                    try {
                        onErrorC.apply(e)
                    } catch (th: Throwable) {
                        ErrorUtils.throwIfFatal(th)
                        // When the fallback mapper fails, the downstream gets both errors
                        // combined, and the method returns before the null check below.
                        thisCtx.onError(CombinedException(e, th))
                        return
                    }
                } else {
                    onErrorF.fallbackValue
                }
                // A null fallback, whether mapped or fixed, becomes a NullPointerException caused
                // by the original error, so the downstream never receives a null success.
                if (obj == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(e)
                    thisCtx.onError(npe)
                } else {
                    thisCtx.onSuccess(obj)
                }
                return
            }
        }
    }

    /**
     * Routes a success per case. 18 and the else branch pass the value to primary, 20 and 21 pass
     * it to secondary, 19 runs a side action first, and 22 maps the value first.
     */
    @Suppress("unchecked_cast")
    override fun onSuccess(obj: Any?) {
        when (caseId) {
            18 -> {
                (primary as ResultObserver<Any?>).onSuccess(obj)
                return
            }
            19 -> {
                val e = obj
                val evt = primary as ResultObserver<Any?>
                // If the success action throws, the downstream gets that error instead of the
                // value, never both.
                try {
                    (this.secondary as DoOnSuccessSource<Any?>).onSuccessAction.accept(e)
                } catch (e2: Throwable) {
                    ErrorUtils.throwIfFatal(e2)
                    evt.onError(e2)
                    return
                }
                evt.onSuccess(e)
                return
            }
            20 -> {
                (secondary as ResultObserver<Any?>).onSuccess(obj)
                return
            }
            21 -> {
                val obj = obj
                (secondary as OptionalResultObserver<Any?>).onSuccess(obj)
                return
            }
            22 -> {
                val e = obj
                // A null from the mapper is turned into a NullPointerException by requireNonNull,
                // and the catch below treats it like any other mapper failure.
                val mapped = try {
                    val result = (this.secondary as Mapper<Any?, Any?>).apply(e)
                    Objects.requireNonNull(result, "The mapper function returned a null value.")
                    result
                } catch (th: Throwable) {
                    ErrorUtils.throwIfFatal(th)
                    // Calling this.onError keeps the case 22 routing, so the failure reaches
                    // primary's onError. For example, a mapper returning null leads to
                    // primary.onError with the message about the mapper returning a null value.
                    onError(th)
                    return
                }
                (primary as ResultObserver<Any?>).onSuccess(mapped)
                return
            }
            else -> {
                (primary as ResultObserver<Any?>).onSuccess(obj)
                return
            }
        }
    }

    /**
     * Completion ignores caseId and always goes to secondary as an optional observer, which
     * matches case 21, where secondary is the downstream.
     */
    @Suppress("unchecked_cast")
    override fun onComplete() {
        (this.secondary as OptionalResultObserver<Any?>).onComplete()
    }

    /**
     * Maps the upstream value obj to a result or to a further stream; what obj, primary and
     * secondary must be depends on caseId.
     */
    @Suppress("unchecked_cast")
    override fun apply(obj: Any?): Any? {
        when (caseId) {
            0 -> {
                val q = obj as Realm
                val store = primary as KeyValueStore
                // Case 0: finds all KeyValueDb rows whose key equals secondary and maps each one
                // with the store's converter.
                val results = q.where(KeyValueDb::class.java).equalTo("key", secondary as String).findAll()
                return RealmResultMapping.mapAll(results, store.converter, ValueExtractor(18))
            }
            1 -> {
                val q = obj as Realm
                val fs = primary as RecipeDetailsRepository
                val x = secondary as String
                // Case 1: looks up the first row whose id equals secondary; if there is none, it
                // throws "recipe not found" rather than returning null.
                val obj = q.where(RecipeDetailsDb::class.java).equalTo("id", x).findFirst()
                if (obj != null) {
                    q.copyFromRealm<com.evromex.android.recipe.data.datasource.RecipeDetailsDb>(obj)
                    return (fs.mapper as RecipeDetailsMapper).toDomain(obj)
                }
                throw RuntimeException("recipe not found")
            }
            2 -> {
                val it = obj as Realm
                // Case 2: fetches the rows whose id is in the list held by primary. Ids with no
                // row add nothing, so the output can be shorter than the input list.
                val list = it.where(RecipeDetailsDb::class.java).`in`("id", (primary as ArrayList<String>).toTypedArray()).findAll().toList()
                it.copyFromRealm(list)
                val fs = secondary as RecipeDetailsRepository
                val txs = java.util.ArrayList<Any?>(list.size)
                for (tx in list) {
                    val converter = fs.mapper as RecipeDetailsMapper
                    txs.add(converter.toDomain(tx))
                }
                return txs
            }
            3 -> {
                val b = obj as Boolean
                // Case 3: starts the add-to-bookmark navigation with extras built from the string
                // in secondary, then pairs the result with a supplier built from the incoming
                // Boolean.
                val scanUri = Navigator.navigate((primary as BookmarkHost).navigator, "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
                    ParcelUtils.extrasOf(secondary as String), 0, 4)
                return CompletableToResult(scanUri, ValueSupplier(b, 5), null)
            }
            4 -> {
                // Case 4: a refresh runs before the details are emitted only if they reference a
                // recipe id that is non-empty and differs from secondary. For example, reference
                // "b" with secondary "a" refreshes first, while reference "a" emits the details
                // directly.
                val res = obj as RecipeDetails
                val lhs = res.reference
                val rhs = secondary as String
                if (lhs != null) {
                    val b2 = lhs.recipeId
                    // Another recipe is referenced: refresh before emitting the details
                    if (b2.isNotEmpty() && !b2.equals(rhs)) {
                        return (primary as RecipeDetailsViewModel).refresher.execute().andThen(ResultFactory.from(res))
                    }
                }
                return ResultFactory.from(res)
            }
            5 -> {
                // Case 5: the cluster list is loaded only when primary has a cluster id and the
                // incoming access level is FULL; otherwise an empty list is used. The list is then
                // zipped with the feature toggle, whose errors become false, and the two are
                // combined by a mapper that holds the access level.
                val tv = obj as AccessLevel?
                val sh = secondary as RecipeDetailsViewModel
                val cluster = primary as ClusterInfo?
                val hs: ResultSource<*>
                val id2 = cluster?.clusterId
                if (id2 != null && tv == AccessLevel.FULL) {
                    val model = sh.clusterUseCase.repository as ClusterRepository
                    hs = FlatMapSource(
                        model.dbSource.load(), ClusterMapper(model, id2, 3)
                    )
                } else {
                    hs = ResultSource.just(emptyList<Any?>())
                }
                val feature = (sh.featureToggleSource.toggles as FeatureToggles).getToggle("featureToggleTMP")
                val toggle = SharedConsumer.ON_TOGGLE_ERROR
                return ResultSource.zip(
                    hs,
                    DoOnErrorSource(feature, toggle).onErrorReturnItem(java.lang.Boolean.FALSE),
                    ResultMapper(tv, 8)
                )
            }
            6 -> {
                val allIds = obj as List<String>
                val sub = primary as IdListStore
                // Case 6: the secondary id is appended and duplicates are dropped, keeping first
                // occurrences in order. For example, [a, b] plus a gives [a, b], and [a] plus c
                // gives [a, c]. The combined list is then saved through a callable task.
                val allIds2 = allIds.toMutableList()
                allIds2.add(secondary as String)
                val uniqueIds = allIds2.distinct()
                return FlatMapCompletableSource(
                    CallableSource(CallableTask(13, sub, uniqueIds)),
                    ResultMapper(sub, 10)
                )
            }
            7 -> {
                val rp = obj as RemoteConfig
                val key = secondary as String?
                val keyOverride = key + "_override"
                val handler = rp.valueGetter
                // An activated value wins over a default one; listeners hear of activated reads
                val activated = handler.activatedCache.getConfig()
                // A missing activated config and a JSON lookup failure both give null, and the
                // code then falls back to the defaults.
                val activatedValue: String? = if (activated != null) {
                    try {
                        activated.values.getString(keyOverride)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                val defaultFromUpdater: ConfigValue
                if (activatedValue != null) {
                    // The activated config is read again, and listeners are notified only if that
                    // second read is non-null; each listener gets its own task on the executor.
                    val container = handler.activatedCache.getConfig()
                    if (container != null) {
                        synchronized(handler.listeners) {
                            for (listener in handler.listeners) {
                                handler.executor.execute(ListenerNotifier(listener, keyOverride, container, 4))
                            }
                        }
                    }
                    // Sources: 2 means the value came from the activated config, 1 from the
                    // defaults, and 0 that neither config held the key.
                    defaultFromUpdater = ConfigValue(activatedValue, 2)
                } else {
                    val defaults = handler.defaultsCache.getConfig()
                    var defaultValue: String? = null
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.values.getString(keyOverride)
                        } catch (e: JSONException) {
                        }
                    }
                    defaultFromUpdater = if (defaultValue != null) {
                        ConfigValue(defaultValue, 1)
                    } else {
                        ConfigValue("", 0)
                    }
                }
                // Only source 0 becomes an error stream; any found value is passed through the
                // function in primary and emitted.
                val value = when (defaultFromUpdater.source) {
                    0 -> {
                        val e = RuntimeException("value not overridden")
                        ErrorStream(ErrorSupplier(e))
                    }
                    else -> {
                        val invoked = primary as Function1<Any?, Any?>
                        EventStream.of(invoked(defaultFromUpdater))
                    }
                }
                return value
            }
            8 -> {
                // Case 8: the choice between reconnecting and reusing the subject is made while
                // holding the store's lock, so only one caller at a time decides.
                val phA = (primary as CacheOwner).store as CachedStreamStore
                var hs: EventStream<*>
                synchronized(phA) {
                    val state = phA.subject.state.get()
                    // Reconnect when nothing is cached yet or the cached stream has terminated
                    val shouldCreate = state == null || (state == StreamSignal.COMPLETE) or (state is ErrorSignal)
                    if (shouldCreate) {
                        // The first time, the shared stream is built around a fresh load, and the
                        // same CacheAction(phA, 1) is passed to the peek stream twice, once
                        // wrapped as a consumer.
                        if (phA.shared == null) {
                            val source = phA.load()
                            val refresh = CacheAction(phA, 1)
                            phA.shared = SharedStream(
                                PeekStream(
                                    source,
                                    Callbacks.emptyConsumer,
                                    ActionConsumer(refresh, 4),
                                    refresh,
                                    Callbacks.emptyAction
                                )
                            )
                        } else {
                            // Later reconnects reset the existing shared stream instead of loading
                            // again.
                            phA.shared!!.reset()
                        }
                        val h0 = phA.shared!!
                        val connected = AutoConnectStream(h0, 1, Callbacks.emptyConsumer)
                        Objects.requireNonNull(phA.subject, "other is null")
                        // The connected stream is concatenated with the subject, so the subject's
                        // items follow once the connected stream ends.
                        hs = EventStream.concat(connected, phA.subject)
                    } else {
                        hs = phA.subject
                    }
                }
                val f = secondary as Function1<Any?, Any?>
                val thenBlock = FunctionAdapter(f, 1)
                // In both paths the result is passed through the function held in secondary.
                return TransformedStream(hs, thenBlock)
            }
            10 -> {
                val milliseconds = obj as Long
                val scheduler = primary as NotificationScheduler
                val hista = secondary as LocalNotificationItem
                // Case 10: builds a notification item from secondary, stamped with the current
                // time and given a lifespan of the incoming milliseconds. It saves the item
                // through the Realm provider and returns only the completion.
                val timestamp = System.currentTimeMillis()
                val item = NotificationTimes.withLifespan(
                    NotificationCenterItem(
                        null,
                        hista.id,
                        hista.title,
                        hista.body,
                        null,
                        hista.link,
                        null,
                        timestamp,
                        null,
                        null,
                        false,
                        hista.kind.value,
                        1873,
                        null
                    ),
                    timestamp,
                    milliseconds
                )
                val dao = (scheduler.store.dataSource as NotificationDataSource).dao as NotificationDaoImpl
                return RxChecks.ignoreElement(
                    (dao.database as RealmProvider).getRealm().map(SaveNotifications(listOf(item), dao))
                    , "ignoreElement(...)"
                )
            }
            11 -> {
                val f = obj as ScsHomeDto
                val repo = primary as SearchRepository
                // Case 11: searches recipes through the search stripe link with a limit of 12,
                // ratings included, and a "like" filter set to secondary.
                return repo.searchApi.search(LinkTemplates.expand((f.links as SearchHomeLinksDto).searchStripe, mapOf(
                    "context" to "recipes",
                    "limit" to 12,
                    "includeRating" to java.lang.Boolean.TRUE,
                    "filters" to mapOf(
                        "like" to (secondary as String)
                    )
                ), 2)).map(SearchResultMapper(repo, 2))
            }
            12 -> {
                val it = obj as ScsHomeDto
                val searchApi = it.links as SearchHomeLinksDto
                val repo = primary as SearchRepository
                val query = mapOf(
                    "limit" to repo.pageSize,
                    "filters" to mapOf(
                        "ids" to (secondary as List<*>).joinToString(",")
                    )
                )
                val link = LinkTemplates.expand(searchApi.searchApi, query, 2)
                return repo.searchApi.search(link)
            }
            13 -> {
                val lang = obj as String
                // Case 13: if primary holds a non-empty string, the current search query is built
                // and the incoming value is appended to it through the URL appender; otherwise the
                // incoming value is emitted unchanged.
                val gcsBase = primary as Parcelable?
                if (gcsBase != null) {
                    val uri = ParcelUtils.extractString(gcsBase)
                    if (uri != null && uri.isNotEmpty()) {
                        val i2 = (secondary as SearchViewModel).searchState.data as SearchScreenState
                        return ResultSource.just((i2.query as SearchQuery).build())
                            .map(UrlAppender(lang, 20))
                    }
                }
                return ResultSource.just(lang)
            }
            14 -> {
                val obj = obj as String
                val secondaryArg = secondary as Parcelable?
                val nestedStart = primary as Navigator
                // Case 14: opens the web view with the incoming URL, followed by the string held
                // in secondary when there is one, or by an empty suffix when it is null or empty.
                val uri = if (secondaryArg != null) ParcelUtils.extractString(secondaryArg) else null
                if (uri == null || uri.isEmpty()) {
                    return Navigator.navigate(nestedStart, "com.garrorio.evromex.ACTION_START_WEB_VIEW", ParcelUtils.extrasOf(
                        UrlUtils.append(obj, "")
                    ), 0, 4)
                }
                return Navigator.navigate(nestedStart, "com.garrorio.evromex.ACTION_START_WEB_VIEW", ParcelUtils.extrasOf(
                    UrlUtils.append(obj, uri)
                ), 0, 4)
            }
            16 -> {
                val it = obj as ScsHomeDto
                val orderApi = (primary as ShoppingListRepository).orderApi
                val menuApi = it.links as NorthforkHomeLinksDto
                // Case 16: the ingredients order link is expanded without parameters, and the
                // request body comes from secondary.
                return orderApi.orderIngredients(LinkTemplates.expand(menuApi.ingredientsOrderLink, null, 3), secondary as OrderIngredientsWithServiceNorthforkRequestDto)
            }
            17 -> {
                val it = obj as ScsHomeDto
                val repo = primary as SimilarRecipesRepository
                // Case 17: the similar-recipes link is expanded with recipeid taken from
                // secondary, and the results are unwrapped and then mapped.
                val similar = repo.recommendationApi.fetchSimilar(LinkTemplates.expand((it.links as RecommendationHomeLinksDto).mobileSimRec, mapOf(
                    "recipeid" to (secondary as String)
                ), 2))
                return FlatMapSource(similar, SimRecUnwrapper.UNWRAP).map(ResultMapper(repo, 20))
            }
            else -> {
                val it = obj as ScsHomeDto
                val repo = primary as LinkedRecipesRepository
                val startEvromexLink = secondary as String
                val config = repo.configRepository as ConfigRepository
                // Default case: config is loaded through a coroutine bridge, and its errors go to
                // ConfigErrorHandler before the home links are resolved with the start link in
                // secondary.
                val flow = CoroutineBridge.toSingle(EmptyCoroutineContext, ConfigLoader(config, null, 0))
                val nullSuccess = DoOnErrorSource(flow, ConfigErrorHandler(config, 0))
                val cvb = FlatMapSource(nullSuccess, HomeLinkResolver(repo, it, startEvromexLink, 4))
                // last is reassigned, so map uses the mapper built with 2 and the final flat map
                // uses the one built with 3.
                var last = LinkedRecipesMapper(repo, 2)
                val next = cvb.map(last)
                last = LinkedRecipesMapper(repo, 3)
                return FlatMapSource(next, last)
            }
        }
    }

    @Suppress("unchecked_cast")
    override fun then(obj: Any?): PendingResult<Any?> {
        val controller = secondary as SettingsController
        // Blocks the calling thread until the network executor returns the settings JSON; a
        // failure inside the callable comes out of get as an ExecutionException.
        val future = (primary as SettingsLoader).executors.networkExecutor
            .submit(SettingsFetchCallable(this, 26)).get() as JSONObject?
        var fileWriter: FileWriter? = null
        // When no JSON comes back, nothing is parsed, saved or published, and the method still
        // returns a completed null result.
        if (future != null) {
            val running = (controller.parser as ResultMapper).parse(future)
            val entry = controller.settingsCache as SettingsFile
            val subset = running.expiresAtMillis

            Logger.DEFAULT.isLoggable(2)
            // Persist the settings together with their expiry time
            try {
                // expires_at is added to the JSON after parsing, so only the saved file holds it.
                // A write failure is only logged, and the steps after it still run.
                future.put("expires_at", subset)
                fileWriter = FileWriter(entry.file)
                fileWriter.write(future.toString())
                fileWriter.flush()
            } catch (eap: Exception) {
                Logger.DEFAULT.logError()
            } finally {
                // Runs whether or not the writer was opened or the write succeeded.
                IoUtils.closeQuietly(fileWriter)
            }

            val cl = Logger.DEFAULT
            future.toString()
            cl.isLoggable(3)

            val instanceId = (controller.settingsRequest as SettingsRequest).instanceId

            // Mode 0 opens private preferences; apply saves the instance id without waiting for
            // the disk write.
            val idSet = (controller.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            idSet.putString("existing_instance_identifier", instanceId)
            idSet.apply()

            (controller.settings as AtomicReference<Any?>).set(running)

            // The pending settings task is completed with the same parsed settings that were just
            // placed in the atomic reference.
            val inline1 = (controller.settingsTask as AtomicReference<*>).get() as TaskSource
            inline1.trySetResult(running)
        }

        return PendingResults.forResult(null)
    }

    /**
     * If the stream recorded an exception, the decoded bitmap is handed back to the recycler
     * before the exception is thrown. Without a recorded exception, nothing happens.
     */
    @Suppress("unchecked_cast")
    override fun onDecodeComplete(bitmap: Bitmap?, recycler: BitmapRecycler) {
        val error = (secondary as ErrorRecordingStream).exception
        if (error != null) {
            if (bitmap != null) {
                recycler.recycle(bitmap)
            }
            throw error
        }
    }

    /**
     * Visits children from index i towards i2, stepping by 1 or -1 and excluding i2. For example,
     * 0 to 3 visits 0, 1 and 2, and equal indices visit none and return null. A child matching
     * startBounds is returned at once; otherwise the last child matching endBounds is returned. A
     * zero flag set skips its check.
     */
    @Suppress("unchecked_cast")
    fun checkBounds(i: Int, i2: Int, startBounds: Int, endBounds: Int): View? {
        val helper = secondary as ViewBoundFlags
        val lay = primary as BoundsCallback

        val pStart = lay.getParentStart()
        val pEnd = lay.getParentEnd()
        val angle = if (i2 > i) 1 else -1

        var found: View? = null
        var i = i
        while (i != i2) {
            val child = lay.getChildAt(i)
            val cStart = lay.getChildStart(child)
            val cEnd = lay.getChildEnd(child)
            // The one ViewBoundFlags object is rewritten for every child, so calls on the same
            // handler must not overlap.
            helper.parentStart = pStart
            helper.parentEnd = pEnd
            helper.childStart = cStart
            helper.childEnd = cEnd
            if (startBounds != 0) {
                helper.flags = startBounds
                if (helper.matches()) {
                    return child
                }
            }
            if (endBounds != 0) {
                helper.flags = endBounds
                if (helper.matches()) {
                    found = child
                }
            }
            i += angle
        }
        return found
    }

    /**
     * Tests a single view against the parent's span with a fixed flag set, using the same shared
     * flags object as checkBounds.
     */
    @Suppress("unchecked_cast")
    fun isViewWithinBounds(view: View): Boolean {
        val helper = secondary as ViewBoundFlags
        val lay = primary as BoundsCallback
        val pStart = lay.getParentStart()
        val pEnd = lay.getParentEnd()
        val cStart = lay.getChildStart(view)
        val cEnd = lay.getChildEnd(view)

        helper.parentStart = pStart
        helper.parentEnd = pEnd
        helper.childStart = cStart
        helper.childEnd = cEnd
        helper.flags = 24579
        return helper.matches()
    }

    /**
     * Bounds case 29: the layout callback is kept as primary, and a fresh flags object starting at
     * 0 is created as secondary.
     */
    constructor(primaryLm: BoundsCallback) : this(caseId = 29, primary = primaryLm, secondary = null) {
        this.secondary = ViewBoundFlags().also { it.flags = 0 }
    }
}
