/*
 * Gathers many small callback bodies into one class, where the constructor-chosen variant number
 * decides how the untyped fields first and second are cast and which branch each interface method
 * takes. One branch scans a peeked byte window of a program stream for a target timestamp, reusing
 * a buffer that onSearchFinished later empties. Other branches build RxJava chains for recipes,
 * markets, collections, bookmarks, permissions and password reset, or forward observer and HTTP
 * callbacks. The rest resolve a backend factory class from service metadata, append bytes at a
 * shared offset, or format diagnostic strings. Callers must pair each variant with the field types
 * its branches expect.
 */
package a_plugin

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.BaseBundle
import android.view.View
import android.widget.FrameLayout

import com.evromex.android.customerrecipes.data.datasource.CustomerRecipeDb
import com.evromex.android.foundation.data.RealmResultsObservable
import com.evromex.android.foundation.data.home.profile.ProfileHomeLinksDto
import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.CookingHistoryEntryDto
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.realm.Case
import io.realm.Realm

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Shared implementation behind several small callbacks; [variant] selects the behaviour.
 */
class AppBarBinding : ValueFunction, RootViewBinding, MaybeResultObserver, HttpCallback, QuadFunction,
    TimestampSearcher, ByteSourceConsumer {

    /**
     * Chosen once by the constructor and never changed; every multi-branch method switches on it,
     * and values with no branch of their own fall to each method's else case.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the primary collaborator, whose type depends on variant: a converter, a context, a
     * view, a use case, a downstream observer or an entry list.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the secondary value; for the backend lookup it starts null and is later replaced by
     * the cached name-to-class map.
     */
    @JvmField
    var second: Any? = null

    /**
     * Variant 13 leaves both fields null, so only branches that read no field are usable with this
     * instance.
     */
    constructor() {
        variant = 13
    }

    /**
     * General form used for most variants; the caller supplies both fields already cast-compatible
     * with the branch that variant selects.
     */
    constructor(variant: Int, first: Any?, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * The row goes into second, while the variant 20 toString branch reads first.
     */
    constructor(row: GoalRow) {
        variant = 20
        this.second = row
    }

    /**
     * Pairs the converter with a fresh buffer, the setup findTimestamp and onSearchFinished need,
     * since both cast second to ParsableBuffer.
     */
    constructor(converter: TimestampConverter) {
        variant = 24
        this.first = converter
        second = ParsableBuffer()
    }

    /**
     * second starts null so that the first getBackendFactory call knows to read and cache the
     * service metadata.
     */
    constructor(context: Context) {
        variant = 12
        second = null
        this.first = context
    }

    /**
     * The root layout becomes first, which getRoot returns for any variant other than 7.
     */
    constructor(root: AppBarLayout, appBar: AppBarLayout, toolbar: MaterialToolbar) {
        variant = 8
        this.first = root
        this.second = appBar
    }

    /**
     * Sets up the toString builder: second is the object whose simple class name heads the output,
     * and first collects the "name=value" entries that add appends.
     */
    constructor(target: Any?) {
        variant = 15
        this.second = target
        first = ArrayList<String>()
    }

    /**
     * Same as the general constructor but with the argument order reversed and a trailing variant
     * number.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, variant: Int) {
        this.variant = variant
        this.second = second
        this.first = first
    }

    /**
     * Scans the peeked bytes for pack headers and compares their system clock references with the target.
     */
    @Throws(IOException::class)
    override fun findTimestamp(input: SeekInput, targetTimestamp: Long): SeekResult {
        // Offsets inside the buffer are relative to this start position, so every returned
        // position adds it back.
        val position = input.position
        // Peeks at most 20000 bytes. For example, at position 100 of a 5000-byte input, 4900 bytes
        // are read.
        val bytesToSearch = Math.min(20000L, input.length - position).toInt()
        // Reuses the buffer made by the converter constructor, so this is valid only for variant
        // 24.
        val buffer = second as ParsableBuffer
        buffer.reset(bytesToSearch)
        input.peek(0, bytesToSearch, buffer.data)
        var lastPackEnd = -1
        var lastScrPosition = -1
        // This sentinel means no timestamp has been seen yet; readScr returns the same value when
        // a pack yields none.
        var lastScrTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            // Moves forward one byte at a time until the four bytes at the current offset read as
            // the start code 442.
            if (PackUtil.peekIntAt(buffer.position, data) != 442) {
                buffer.skip(1)
                continue
            }
            buffer.skip(4)
            // The four-byte start code has just been skipped, so the reader starts right after it.
            val scr = ScrReader.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val timestamp = (first as TimestampConverter).adjust(scr)
                // The first timestamp past the target ends the search, giving either the timestamp
                // alone when nothing earlier was found, or the offset of the last earlier pack.
                if (timestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return SeekResult(-1, timestamp, position)
                    }
                    return SeekResult(0, -9223372036854775807L, position + lastScrPosition)
                }
                lastScrTimestamp = timestamp
                // If the timestamp is within 100000 of the target, the current pack is close
                // enough. With target 1000000 and timestamp 950000, 1050000 exceeds the target, so
                // its position is returned at once.
                if (100000L + lastScrTimestamp > targetTimestamp) {
                    val packPosition = position + buffer.position
                    return SeekResult(0, -9223372036854775807L, packPosition)
                }
                // Remembers where this pack's timestamp was read so that a later overshoot can
                // return it.
                lastScrPosition = buffer.position
            }
            val limit = buffer.limit
            // Skips the rest of the pack header, an optional system header and the following PES packets.
            run skipPack@{
                // A truncated pack header makes the rest of the window unusable, so the offset
                // jumps to the limit and the outer loop stops.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skip(9)
                    // Only the low three bits count, giving 0 to 7 stuffing bytes; a byte of 0xFA
                    // yields 2.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skip(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            val headerData = buffer.data
                            // Start code 443 marks the optional header, whose two-byte length says
                            // how far to skip.
                            if (PackUtil.peekIntAt(buffer.position, headerData) == 443) {
                                buffer.skip(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skip(headerLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val packetData = buffer.data
                                val startCode = PackUtil.peekIntAt(buffer.position, packetData)
                                // Packets are skipped until the next 442 or 441 code, or a word
                                // whose top three bytes are not 0x000001; for instance 0x000001C0
                                // shifted right by 8 is 1, so it is still skipped as a packet.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.skip(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                // Clamped so that a length running past the peeked window leaves
                                // the offset at the limit instead of beyond it.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            // Records where the last fully walked pack ended; it is used only when no pack passes
            // the target.
            lastPackEnd = buffer.position
        }
        // Every timestamp stayed below the target, so the last one and the end of the last pack
        // are reported, letting the caller continue past this window; with no timestamp at all,
        // NONE is returned.
        if (lastScrTimestamp != -9223372036854775807L) {
            return SeekResult(-2, lastScrTimestamp, position + lastPackEnd)
        }
        return SeekResult.NONE
    }

    override fun apply(o: Any?): Any? {
        // o is the upstream value of a map or flatMap step, and each branch casts first and second
        // to the collaborators it needs.
        return when (variant) {
            0 -> {
                val enabled = o as Boolean
                val single: Single<*>
                // When the feature is off, a default state is emitted without touching the
                // repository.
                if (!enabled) {
                    single = Single.just(RecipeSyncState())
                } else {
                    val repository = (first as RecipeStatusUseCase).repository
                    val recipeId = second as String
                    val repositoryImpl = repository as RecipeStatusRepositoryImpl
                    val source = repositoryImpl.userSession.get()
                    val task = RecipeStatusTask(repositoryImpl, recipeId, false, 14)
                    // Chains the user session into the status task, looks up a status, maps it to
                    // a state, and converts the empty case to a single; any error is replaced by
                    // the value from FallbackFunction(25).
                    val flatMapped = SingleFlatMap(source, task)
                    val lookup = RecipeMappers.STATUS_LOOKUP
                    val maybe = FlatMapMaybeSingle(flatMapped, lookup)
                    val toState = StatusMappers.TO_STATE
                    val mapped = MappedMaybe(maybe, toState)
                    val toSingle = MaybeToSingle(mapped, null)
                    val fallback = FallbackFunction(25)
                    single = OnErrorReturnSingle(toSingle, fallback, null)
                }
                single
            }
            1 -> {
                val repository = (first as RecipeDetailUseCase).repository
                val recipeId = second as String
                val repositoryImpl = repository as CustomerRecipeRepositoryImpl
                // Branches 1, 2 and 6 differ only in the mode number given to RecipeMatcher, which
                // picks what is taken from the loaded store for this id.
                repositoryImpl.recipeStore.load().map(RecipeMatcher(recipeId, 4))
            }
            2 -> {
                val repository = (first as RecipeImageUseCase).repository
                val recipeId = second as String
                val repositoryImpl = repository as CustomerRecipeRepositoryImpl
                repositoryImpl.recipeStore.load().map(RecipeMatcher(recipeId, 5))
            }
            3 -> {
                val customerRecipeInfoList = o as CustomerRecipeInfo
                val recipeId = second as String
                // Uses the image already in the list when the recipe is present and has one;
                // otherwise the recipe is loaded by id and the first entry is mapped.
                val image = customerRecipeInfoList.recipes.firstOrNull { it.id == recipeId }?.image
                val single: Single<*>
                if (image != null) {
                    single = Single.just(image)
                } else {
                    val repository = (first as RecipeLookupUseCase).repository
                    val ids = listOf(recipeId)
                    single = (repository as CustomerRecipeRepositoryImpl).loadByIds(ids).map(RecipeMappers.FIRST_ENTRY)
                }
                single
            }
            4 -> {
                val customerRecipes = o as List<CustomerRecipe>
                val entries = first as ArrayList<CookingHistoryEntryDto>
                val items = ArrayList<CookingHistoryItem>()
                for (dto in entries) {
                    // first throws NoSuchElementException when no customer recipe has the entry's
                    // id, which fails the whole mapping.
                    val customerRecipe = customerRecipes.first { it.id == dto.recipe?.id }
                    var item: CookingHistoryItem? = null
                    val timestamp = dto.details?.timestamp
                    // Entries without a timestamp produce no item, so the result can be shorter
                    // than the entry list; a missing image becomes an empty string.
                    if (timestamp != null) {
                        item = CookingHistoryItem(
                            customerRecipe.id,
                            customerRecipe.title,
                            RecipeSource.CUSTOMER,
                            customerRecipe.image ?: "",
                            CookedDate(timestamp),
                            customerRecipe.subtitle
                        )
                    }
                    if (item != null) {
                        items.add(item)
                    }
                }
                items
            }
            5 -> {
                val marketList = o as List<Market>
                val settings = ((first as MarketUseCase).marketRepository as MarketRepositoryImpl).settings as MarketSettings
                val market = MarketMatcher.match(settings.currentMarketId(), second as String, marketList)
                // When no market matches the current id and second, the first market is used; an
                // empty list makes first() throw.
                market ?: marketList.first()
            }
            6 -> {
                val repository = (first as RecipeNameUseCase).repository
                val recipeId = second as String
                val repositoryImpl = repository as CustomerRecipeRepositoryImpl
                repositoryImpl.recipeStore.load().map(RecipeMatcher(recipeId, 6))
            }
            9 -> {
                val recentlyViewedList = o as List<RecipeSummary>
                val limiter = first as RecentlyViewedLimiter
                val entry = second as RecentlyViewedEntry
                // A recipe already in the list is simply added again, and nothing is removed.
                if (recentlyViewedList.any { it.id == entry.recipeId }) {
                    return (limiter.repository as RecentlyViewedRepositoryImpl).add(entry)
                }
                val size = recentlyViewedList.size
                val maxSize = limiter.maxSize
                val repository = limiter.repository
                // At capacity the new entry is added first and then the last listed recipe is
                // removed. With maxSize 10 and ten entries, a new id leaves ten by dropping the
                // last one.
                if (size >= maxSize) {
                    val repositoryImpl = repository as RecentlyViewedRepositoryImpl
                    val added = repositoryImpl.add(entry)
                    val lastRecipeId = recentlyViewedList.last().id
                    val localSource = repositoryImpl.localSource as RecentlyViewedLocalSource
                    val removal = (localSource.realmProvider as RealmProvider).openRealm()
                        .map(RemoveRecipeFunction(localSource, lastRecipeId))
                    val ignored = IgnoreElementCompletable(removal)
                    return added.andThen(ignored)
                }
                (limiter.repository as RecentlyViewedRepositoryImpl).add(entry)
            }
            14 -> {
                val bookmarked = o as Boolean
                val recipeId = second as String
                val model = first as RecipeBookmarkModel
                val completable: Completable
                // Adding writes straight to the repository, while removal resolves the account
                // first and then triggers a "bookmarks" sync once the removal completes.
                if (bookmarked) {
                    val addBookmark = model.addBookmark
                    completable = (addBookmark.repository as BookmarkRepository).add(recipeId)
                } else {
                    val removeBookmark = model.removeBookmark
                    val repository = removeBookmark.repository as BookmarkRepository
                    val source = repository.accountSource.fetch()
                    val action = BookmarkAction(repository, recipeId, 0)
                    val removal: Completable = FlatMapCompletableSingle(source, action)
                    completable = removal.andThen(
                        (model.syncTrigger as SyncTrigger).trigger(SyncType.DEFAULT, "bookmarks", true)
                    )
                }
                completable
            }
            18 -> {
                val hasRequestedPermissionBefore = o as Boolean
                val context = (first as PermissionChecker).context
                val permission = second as String
                // A granted permission wins; otherwise a previous request means DENIED and no
                // previous request means AWAITING_REQUEST, each returned paired with the
                // permission name.
                if (PermissionUtils.isGranted(context, permission)) {
                    permission to PermissionState.GRANTED
                } else if (hasRequestedPermissionBefore) {
                    permission to PermissionState.DENIED
                } else {
                    permission to PermissionState.AWAITING_REQUEST
                }
            }
            22 -> {
                val homeDto = o as ScsHomeDto
                // Without a reset-password link the call fails before any request is sent.
                if ((homeDto.links as ProfileHomeLinksDto).resetPassword == null) {
                    throw IllegalStateException(IllegalArgumentException("could not load profile home").toString())
                }
                val api = (first as ProfileRepository).api
                val resetPassword = (homeDto.links as ProfileHomeLinksDto).resetPassword!!
                // Posts to the URL built from the link, with second as the request body value.
                api.resetPassword(LinkUtils.toUrl(resetPassword, null, 3), ResetPasswordRequestDto(second as String))
            }
            27 -> {
                val realm = o as Realm
                val localSource = first as CollectionLocalSource
                val listType = second as CollectionListType
                // Emits the list type's collections sorted by title and re-emits on each change
                // through the local source's scheduler.
                val results = realm.where(CollectionDb::class.java).equalTo("listType", listType.name).sort("title")
                    .findAll()
                RealmResultsObservable.observe(results, localSource.scheduler, CollectionMapper(localSource, 0))
            }
            28 -> {
                val realm = o as Realm
                val localSource = first as CollectionLocalSource
                val collectionId = second as String
                val results = realm.where(CollectionDb::class.java).equalTo("id", collectionId).findAll()
                RealmResultsObservable.observe(results, localSource.scheduler, CollectionMapper(localSource, 1))
            }
            else -> {
                val realm = o as Realm
                // Matches titles containing the trimmed text, ignoring case. For example, "  soup
                // " becomes the pattern "*soup*".
                val results = realm.where(CustomerRecipeDb::class.java)
                    .like("title", TextConcat.concat("*", (second as String).trim(), "*"), Case.INSENSITIVE)
                    .findAll()
                val localSource = first as CustomerRecipeLocalSource
                RealmResultsObservable.observe(results, localSource.scheduler, CustomerRecipeMapper(localSource, 1))
            }
        }
    }

    override fun apply(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Combines four upstream results into one screen state; a null extras value makes the !!
        // below throw.
        val profileInfo = o as ProfileInfo
        val subscription = o1 as SubscriptionInfo
        val productResult = o2 as ProductResult
        val isManageSubscriptionEnabled = o3 as Boolean
        val stateMapper = (first as ProfileScreenModel).stateMapper
        val extras = second as ProfileExtras?
        return stateMapper.map(ProfileData(profileInfo, subscription, productResult, isManageSubscriptionEnabled, extras!!))
    }

    override fun onSearchFinished() {
        // Replaces the large peeked array with an empty one so that the buffer does not keep it
        // after the search.
        val buffer = second as ParsableBuffer
        val empty = ArrayConstants.EMPTY_BYTES
        buffer.resetTo(empty.size, empty)
    }

    /**
     * Adds a "name=value" entry for [toString].
     */
    fun add(value: Any?, name: String) {
        // Sizes the builder exactly for name, "=" and value. add(3, "count") stores "count=3", and
        // it works only when first is the list set up by the variant 15 constructor.
        val length = name.length
        val valueText = value.toString()
        val valueLength = valueText.length
        val entry = TextJoin.join(StringBuilder(length + 1 + valueLength), name, "=", valueText)
        (first as ArrayList<String>).add(entry)
    }

    @Throws(IOException::class)
    override fun consume(source: ByteSource, length: Int) {
        // The one-element array is a shared, mutable write offset, so successive calls append one
        // after another into the same byte array.
        val offset = second as IntArray
        try {
            source.read(first as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            // The source is closed whether the read succeeds or throws, and the offset advances
            // only after a successful read.
            source.close()
        }
    }

    /**
     * Looks up the backend factory class registered for [name] in the discovery service's metadata.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        // The metadata is read only on the first call, and the resulting map replaces the null
        // second so that later calls reuse it.
        if (second == null) {
            val context = first as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData
                    } else {
                        metaData = null
                    }
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing service, package manager or metadata all lead to an empty map, so
                // every later lookup returns null.
                metaData = null
            }
            val backends: Map<String, String>
            if (metaData == null) {
                backends = emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // Only string values under keys starting with "backend:" count. Key
                    // "backend:a.b.Factory" with value "x, y" maps both x and y to "a.b.Factory",
                    // because the prefix is 8 characters long.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (part in names) {
                            val backendName = part.trim { it <= ' ' }
                            // Blank names from stray commas are skipped, and a name listed under
                            // two keys keeps whichever key is iterated last.
                            if (backendName.isNotEmpty()) {
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs a public no-argument constructor and a subclass of CctBackendFactory; a class
            // that is not a subclass makes asSubclass throw ClassCastException, which is not
            // caught here.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
        }
        // Each caught loading or instantiation failure ends here, returning null like an unknown
        // name.
        return null
    }

    override fun getRoot(): View {
        return when (variant) {
            // Variant 7 expects first to be a FrameLayout; every other variant expects an
            // AppBarLayout.
            7 -> first as FrameLayout
            else -> first as AppBarLayout
        }
    }

    override fun onComplete() {
        when (variant) {
            // For variant 10 the downstream observer is in second and a disposable reference in
            // first; the other variants keep the downstream in first and a holder in second.
            10 -> (second as MaybeResultObserver).onComplete()
            else -> (first as MaybeResultObserver).onComplete()
        }
    }

    override fun onError(e: Throwable) {
        when (variant) {
            10 -> (second as MaybeResultObserver).onError(e)
            else -> (first as MaybeResultObserver).onError(e)
        }
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        when (variant) {
            // Failures thrown by the callback itself are rethrown only when fatal; others are
            // printed so they do not escape into the HTTP client's thread.
            16 -> {
                try {
                    (first as ResultCallback).deliverFailure(second as ApiCall, e)
                } catch (e1: Throwable) {
                    FatalErrors.throwIfFatal(e1)
                    e1.printStackTrace()
                }
            }
            else -> {
                val continuation = first as PendingContinuation
                // Resumes the suspended caller with the network error after mapping it through
                // ErrorMapping.
                continuation.resumeWith(Result.failure(ErrorMapping.map(e)))
            }
        }
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        when (variant) {
            16 -> {
                val callback = first as ResultCallback
                val apiCall = second as ApiCall
                // A parse failure is reported as a failure and returns early, so deliverResponse
                // is never called with an unparsed result.
                val parsed = try {
                    apiCall.parseResponse(response)
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    try {
                        callback.deliverFailure(apiCall, e)
                    } catch (e1: Throwable) {
                        FatalErrors.throwIfFatal(e1)
                        e1.printStackTrace()
                    }
                    return
                }
                try {
                    callback.deliverResponse(apiCall, parsed)
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
            else -> {
                val continuation = first as PendingContinuation
                // This branch expects a redirect: the continuation gets the first Location header
                // value, or a failure when the response is not a redirect or has no Location
                // header.
                if (!response.isRedirect) {
                    continuation.resumeWith(Result.failure(RuntimeException("Response was not a redirect.")))
                } else {
                    val location = response.headers.values("Location").firstOrNull()
                    if (location == null) {
                        continuation.resumeWith(Result.failure(RuntimeException("Location header not present.")))
                    } else {
                        continuation.resumeWith(Result.success(location))
                    }
                }
            }
        }
    }

    override fun onSubscribe(d: RxDisposable) {
        when (variant) {
            // Stores the subscription where each variant's cancellation reads it: in the reference
            // for variant 10, and in the holder otherwise.
            10 -> DisposableUtils.setInRef(first as DisposableRef, d)
            else -> DisposableUtils.setInHolder(second as DisposableHolder, d)
        }
    }

    override fun onSuccess(o: Any?) {
        when (variant) {
            10 -> (second as MaybeResultObserver).onSuccess(o)
            else -> (first as MaybeResultObserver).onSuccess(o)
        }
    }

    override fun toString(): String {
        when (variant) {
            15 -> {
                val builder = StringBuilder(100)
                // Produces output such as "Target{count=3, id=x}" from the entries added in order;
                // second must be non-null or !! throws.
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val entries = first as ArrayList<String>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            20 -> {
                val variable = first as SolverVar?
                var s = "[ "
                if (variable != null) {
                    // Prints nine strengths from first when it is set, then appends first itself
                    // after the closing bracket.
                    for (i in 0 until 9) {
                        s = TextBuilder.start(s).append((first as SolverVar).strengths[i]).append(" ").toString()
                    }
                }
                return TextJoin.startWith(s, "] ").append(first as SolverVar?).toString()
            }
            else -> return super.toString()
        }
    }
}
