/*
 * Packs several unrelated roles into one class, using four untyped slots whose contents are read
 * according to an integer mode fixed at construction. Each constructor fills the slots for one
 * role. The view-binding constructors keep a root view and selected children. Mode 10 sets up a
 * fragment store: an added list plus two maps keyed by a fragment's who string. The emoji
 * constructor builds a character table and a trie from a flat metadata buffer, and other
 * constructors hold the arguments that apply later reads. apply and getRoot branch on mode, and
 * the animation methods split a TransformValue into start, offset and end parts, each driven by
 * its own spec. The observer methods count finished sources down through an AtomicInteger in
 * fourth. Callers must use the members that match the role they constructed, because every slot is
 * cast to the type that role expects and a mismatch throws ClassCastException.
 */
package a_plugin

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.evromex.android.customerrecipes.data.CustomerRecipeImageUploadRequestDto
import com.evromex.android.foundation.data.home.auth.AccountWebHomeLinksDto
import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.uicomponents.android.GarrorioButton
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds four untyped slots whose meaning depends on [mode]; each mode backs a different role of this class.
 */
class MultiModeHolder : ValueFunction<Any, Any>, CompletionObserver, RootViewBinding, VectorSpec<AnimVector> {

    /**
     * Set once by each constructor and never changed afterwards; it decides which types the four
     * slots hold and which branch apply and getRoot take.
     */
    @JvmField
    val mode: Int

    /**
     * Its type depends on the role: the added-fragment list in mode 10, the root view in the
     * binding modes, the ValueVectorConverter in the animation role, or a recipe id or URL string
     * for several apply modes.
     */
    @JvmField
    var first: Any? = null

    /**
     * In the fragment role this is the who-to-state map, whose values may be null after removal;
     * in the singleton it caches the WAKE_LOCK permission result.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the saved-state map in mode 10, the ErrorAccumulator for the observer role, and the
     * cached ACCESS_NETWORK_STATE result in the singleton.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the pending-source counter for the observer role, the retained-fragment store for
     * removeActiveFragment, and the third component spec in the animation role.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Only modes 10 and 20 get prefilled containers; mode 3 leaves every slot null, and any other
     * mode gets an empty ArrayDeque in fourth.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            3 -> {
            }
            // Fragment-store layout: an ordered added list in first, who to active state in
            // second, and who to saved Bundle in third.
            10 -> {
                first = ArrayList<HostedFragment>()
                second = HashMap<String, FragmentStateHolder?>()
                third = HashMap<String, Bundle>()
            }
            // Mode 20 starts from four empty containers, with the platform SparseArray in second
            // for int keys.
            20 -> {
                first = CompactMap<Any?, Any?>()
                second = SparseArray<Any?>()
                third = LongKeyArray<Any?>()
                fourth = CompactMap<Any?, Any?>()
            }
            else -> {
                // This branch also serves mode 0 from getInstance, so second and third start null,
                // and the permission methods read null as not yet checked.
                first = null
                second = null
                third = null
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Stores the values in the order given, for roles where the caller chooses the slot types,
     * such as the animation spec with the converter first and the start, offset and end specs
     * after it.
     */
    constructor(mode: Int, firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?) {
        this.mode = mode
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * This layout is what apply modes 5 and 6 read: the repository in third, the recipe id in
     * first, a payload in fourth (the upload response in mode 5, the token key in mode 6) and an
     * optional flag in second.
     */
    constructor(repository: CustomerRecipeRepository, id: String?, payload: Any?, flag: Boolean?, mode: Int) {
        this.mode = mode
        third = repository
        first = id
        fourth = payload
        second = flag
    }

    /**
     * Always mode 14. Field offsets in the metadata table are relative to its position, and a
     * vector is found by adding the int stored at the reference to that reference, with the
     * vector's length stored at its start.
     */
    constructor(typeface: Typeface, metadataList: MetadataListTable) {
        mode = 14
        fourth = typeface
        first = metadataList
        // Every entry read below is inserted under this one root.
        third = EmojiTrieNode(1024)
        // A zero field offset means the field is absent, so the list counts as empty, the char
        // table has length 0 and the loop below does not run.
        val listFieldOffset = metadataList.fieldOffset(6)
        val listLength: Int
        if (listFieldOffset != 0) {
            val vectorReference = listFieldOffset + metadataList.position
            val vectorStart = metadataList.buffer.getInt(vectorReference) + vectorReference
            listLength = metadataList.buffer.getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars are reserved per entry, so entry i writes at index i * 2. A supplementary code
        // point fills both chars, while a BMP one fills only the first and leaves the second at
        // its zero default; three entries give a six-char array.
        second = CharArray(listLength * 2)
        val countFieldOffset = metadataList.fieldOffset(6)
        val count: Int
        if (countFieldOffset != 0) {
            val vectorReference = countFieldOffset + metadataList.position
            val vectorStart = metadataList.buffer.getInt(vectorReference) + vectorReference
            count = metadataList.buffer.getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.metadataItem()
            // Field 4 holds the entry's id code point, and an absent field yields 0.
            val idOffset = idItem.fieldOffset(4)
            Character.toChars(
                if (idOffset != 0) idItem.buffer.getInt(idOffset + idItem.position) else 0,
                second as CharArray,
                index * 2
            )
            val checkItem = entry.metadataItem()
            // Field 16 is the entry's code point vector; its length is read here for the check and
            // again below for the insert.
            val checkOffset = checkItem.fieldOffset(16)
            val codepointsLength: Int
            if (checkOffset != 0) {
                val vectorReference = checkOffset + checkItem.position
                val vectorStart = checkItem.buffer.getInt(vectorReference) + vectorReference
                codepointsLength = checkItem.buffer.getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // A zero length is rejected, because the put below passes length minus one as the last
            // index, which would be -1.
            ArgumentChecks.check("invalid metadata codepoint length", codepointsLength > 0)
            val root = third as EmojiTrieNode
            val putItem = entry.metadataItem()
            val putOffset = putItem.fieldOffset(16)
            val putLength: Int
            if (putOffset != 0) {
                val vectorReference = putOffset + putItem.position
                val vectorStart = putItem.buffer.getInt(vectorReference) + vectorReference
                putLength = putItem.buffer.getInt(vectorStart)
            } else {
                putLength = 0
            }
            // Passes indices 0 and putLength - 1; a two-code-point sequence gives 0 and 1.
            root.put(entry, 0, putLength - 1)
        }
    }

    /**
     * Mode 11 binding. Only the root, both list views and the toolbar are kept; the app bar and
     * content layout are accepted but not stored.
     */
    constructor(
        root: LinearLayout,
        appBar: AppBarLayout,
        primaryList: ListView,
        secondaryList: ListView,
        content: LinearLayout,
        toolbar: Toolbar
    ) {
        mode = 11
        first = root
        second = primaryList
        third = secondaryList
        fourth = toolbar
    }

    /**
     * Mode 19 binding. getRoot has no case for 19 and falls to its else branch, which casts first
     * to ConstraintLayout and matches the root stored here.
     */
    constructor(
        root: ConstraintLayout,
        primaryButton: GarrorioButton,
        secondaryButton: GarrorioButton,
        scrollView: ScrollView,
        container: ConstraintLayout,
        topLayout: LinearLayout,
        bottomLayout: LinearLayout
    ) {
        mode = 19
        first = root
        second = primaryButton
        third = secondaryButton
        fourth = container
    }

    /**
     * Mode 12 binding. It keeps the root and all three buttons, and getRoot reads first as a
     * CoordinatorLayout for this mode.
     */
    constructor(
        root: CoordinatorLayout,
        appBar: AppBarLayout,
        content: FrameLayout,
        firstButton: GarrorioButton,
        secondButton: GarrorioButton,
        thirdButton: GarrorioButton,
        toolbar: Toolbar
    ) {
        mode = 12
        first = root
        second = firstButton
        third = secondButton
        fourth = thirdButton
    }

    /**
     * Mode 9 binding. It keeps the root, app bar, button and nested scroll view; the content
     * layout, compose view and toolbar are not stored.
     */
    constructor(
        root: CoordinatorLayout,
        appBar: AppBarLayout,
        content: ConstraintLayout,
        button: GarrorioButton,
        composeView: ComposeView,
        scrollView: NestedScrollView,
        toolbar: MaterialToolbar
    ) {
        mode = 9
        first = root
        second = appBar
        third = button
        fourth = scrollView
    }

    // The second argument is not stored.
    constructor(firstValue: Any?, extra: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?, mode: Int) {
        this.mode = mode
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * This overload and the next differ only in which positions are typed String and in which slot
     * each argument lands; mode comes last in both.
     */
    constructor(secondValue: Any?, thirdValue: Any?, firstText: String?, fourthText: String?, mode: Int) {
        this.mode = mode
        second = secondValue
        third = thirdValue
        first = firstText
        fourth = fourthText
    }

    constructor(secondValue: Any?, firstText: String?, thirdValue: Any?, fourthValue: Any?, mode: Int) {
        this.mode = mode
        second = secondValue
        first = firstText
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Mode 1 keeps the query, its result set, the resolver and the item list, with the list in
     * fourth.
     */
    constructor(items: ArrayList<*>, query: ContentQuery, results: QueryResultSet, resolver: ContentResolver) {
        mode = 1
        first = query
        second = results
        third = resolver
        fourth = items
    }

    /**
     * apply's else branch reads exactly this layout: link keys in second, URL parameters in third,
     * the fallback provider in fourth and the fallback URL in first.
     */
    constructor(linkKeys: List<*>, params: Map<*, *>, fallback: FallbackLinkProvider, fallbackUrl: String) {
        mode = 22
        second = linkKeys
        third = params
        fourth = fallback
        first = fallbackUrl
    }

    companion object {
        @JvmField
        var instance: MultiModeHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiModeHolder {
            if (instance == null) {
                instance = MultiModeHolder(0)
            }
            return instance!!
        }

        /**
         * Turns the end value into a one-component vector with the float converter; startVector
         * does the same for the start value.
         */
        @JvmStatic
        fun endVector(value: TransformValue): AnimVector1 {
            return VectorConverters.floatConverter.toVector.invoke(value.endValue) as AnimVector1
        }

        /**
         * The offset is packed as two float bit patterns in one Long, with x in the high 32 bits
         * and y in the low 32. This method unpacks them and repacks the same layout for the offset
         * converter.
         */
        @JvmStatic
        fun offsetVector(value: TransformValue): AnimVector2 {
            val toVector = VectorConverters.offsetConverter.toVector
            val packed = value.offset.packedValue
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits((packed and 0xffffffffL).toInt())
            // The low-word mask is needed here. A negative y such as -1.0f has bits 0xBF800000,
            // and sign extension to Long would set all 32 high bits and overwrite x.
            val repacked = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            return toVector.invoke(PackedOffset(repacked)) as AnimVector2
        }

        @JvmStatic
        fun startVector(value: TransformValue): AnimVector1 {
            return VectorConverters.floatConverter.toVector.invoke(value.startValue) as AnimVector1
        }
    }

    /**
     * Each branch casts value and the slots to the types that mode's constructor stored; the else
     * branch covers mode 22 and any unlisted mode.
     */
    override fun apply(value: Any): Any {
        when (mode) {
            // Fills the id parameter of the details link with the recipe id and names the image
            // publicId.format, so abc with jpg gives abc.jpg.
            5 -> {
                val dto = value as ScsHomeDto
                val api = (third as CustomerRecipeRepository).api
                val url = LinkExpander.withParam((dto.links as CustomerRecipesHomeLinksDto).details, "id", first as String)
                val upload = fourth as CloudinaryResponseDto
                val imageName = "${upload.publicId}.${upload.format}"
                val flag = second as Boolean?
                return api.uploadImage(url, CustomerRecipeImageUploadRequestDto(imageName, flag))
            }
            // value is the region flag. The code fetches a token for the key in fourth, maps it
            // with a mode-5 FlagModeFunction carrying that flag, then chains a mode-8
            // ArgsModeFunction over the repository, id and flag.
            6 -> {
                val isAWSRegionEU = value as Boolean
                val repository = third as CustomerRecipeRepository
                val id = first as String
                val key = fourth as String
                val flag = second as Boolean?
                val tokenRequest = (repository.tokenSource as UploadTokenSource).fetch(key)
                val mapped = MappedSingleTask(tokenRequest, FlagModeFunction(repository, isAWSRegionEU, 5))
                val completion = ArgsModeFunction(repository, id, flag, 8)
                return SingleToCompletion(mapped, completion)
            }
            // value pairs canEdit with subscriptionInactive, and canEdit is checked first. If it
            // is false, an inactive subscription chooses the no-active-subscription error and any
            // other case the no-full-subscription error, both through the same error action.
            7 -> {
                val pair = value as Pair<Boolean, Boolean>
                val navigator = fourth as ActionNavigator
                val interactor = second as CustomerRecipeEditInteractor
                val (canEdit, subscriptionInactive) = pair
                return if (canEdit) {
                    val recipeId = first as String
                    val args = third as Parcelable?
                    val existingId = (args as? EditRecipeArgs)?.existingId
                    // An existing id in EditRecipeArgs loads that recipe directly. Otherwise the
                    // recipe is resolved by link from recipeId and mapped with a mode-2
                    // ModeFunction.
                    val recipe = if (existingId != null) {
                        (interactor.loader as CustomerRecipeLoader).load(existingId)
                    } else {
                        MappedSingleTask(
                            interactor.linkResolver.resolve("recipe.fint:details", recipeId),
                            ModeFunction(interactor, 2)
                        )
                    }
                    // The recipe feeds a mode-3 navigator function, and the whole chain is paired
                    // with a mode-3 PairModeFunction over the interactor and navigator.
                    ErrorResumingCompletion(
                        SingleToCompletion(recipe, ModeFunction(navigator, 3)),
                        PairModeFunction(3, interactor, navigator)
                    )
                } else if (subscriptionInactive) {
                    navigator.startAction(
                        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT_ERROR",
                        SubscriptionErrorPayload(SubscriptionError.NO_ACTIVE_SUBSCRIPTION)
                    )
                } else {
                    navigator.startAction(
                        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT_ERROR",
                        SubscriptionErrorPayload(SubscriptionError.NO_FULL_SUBSCRIPTION)
                    )
                }
            }
            // A true value goes straight to locale selection with a true parameter; only false
            // continues to the login start.
            13 -> {
                val navigator = first as ActionNavigator
                val shouldForce = value as Boolean
                if (shouldForce) {
                    return navigator.startAction("com.garrorio.evromex.ACTION_SELECT_LOCALE", LocaleSelectParams(true))
                }
                val context = second as Context
                val args = third as Parcelable?
                val requestCode = fourth as Int?
                AppLogger.debug("Start login with action com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT")
                // Args are encoded only when present. A null args or a null encoding starts the
                // plain login action with the request code; otherwise a StartLoginAction carries
                // the context, request code and encoded args.
                val encoded = if (args != null) ParcelEncoder.encode(args) else null
                return if (encoded == null) {
                    navigator.startAction("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT", requestCode = requestCode)
                } else {
                    ActionCompletion(StartLoginAction(context, requestCode, encoded))
                }
            }
            16 -> {
                val dto = value as ScsHomeDto
                val authRegistration = (dto.links as AccountWebHomeLinksDto).authRegistration
                // The redirect URI comes from String.format on the AuthConfig template with first
                // as its only argument, while market and country come straight from third and
                // fourth.
                val params = mapOf(
                    "client_id" to ClientIdProvider.clientId(1, false),
                    "redirect_uri" to String.format((second as AuthConfig).redirectUriTemplate, first as String),
                    "market" to third as String,
                    "country" to fourth as String
                )
                return LinkUrlBuilder.buildUrl(authRegistration, params, 2)
            }
            17 -> {
                val fetchedDeviceIds = value as List<*>
                val repository = second as DeviceLinkRepository
                // third must be set in this mode; the !! throws NullPointerException when the home
                // DTO is null.
                val home = (third as ScsHomeDto?)!!
                return repository.linkDevices(fetchedDeviceIds, home, first as String, fourth as String)
            }
            18 -> {
                val trackingEnabled = value as Boolean
                val params = third as Map<String, String>
                // With tracking off, the method returns CompletedTask.INSTANCE and reads none of
                // the tracker or parameters.
                if (!trackingEnabled) {
                    return CompletedTask.INSTANCE
                }
                val tracker = (second as SearchInsightsUseCase).tracker
                // All three keys must be present, because getValue throws NoSuchElementException
                // for a missing key.
                val queryId = params.getValue("queryId")
                val userId = params.getValue("userId")
                val indexName = params.getValue("indexName")
                val recipeId = first as String
                val eventName = fourth as String
                val insights = tracker as InsightsTracker
                val session = insights.sessionProvider.currentSession()
                val event = EventModeFunction(insights, queryId, userId, indexName, recipeId, eventName, 2)
                return SingleToCompletion(session, event)
            }
            else -> {
                val dto = value as ScsHomeDto
                // The link key is the element at index 1 of second, so that list needs at least
                // two items. A missing link or a null built URL both fall through to the fallback
                // provider with first as its URL.
                val link = dto.links.linkMap[(second as List<*>)[1]] as LinkDto?
                if (link != null) {
                    val url = LinkUrlBuilder.buildUrl(link, third as Map<String, String>, 2)
                    if (url != null) {
                        return SingleTask.just(url)
                    }
                }
                val fallback = fourth as FallbackLinkProvider
                return fallback.fallback(first as String)
            }
        }
    }

    /**
     * Converts the three vectors back to TransformValue, asks the start, offset and end specs for
     * their durations and returns the largest, so the animation lasts until its slowest part ends;
     * 200, 350 and 300 ms give 350 ms.
     */
    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        val converter = first as ValueVectorConverter
        val initial = converter.vectorToValue.invoke(initialValue) as TransformValue
        val target = converter.vectorToValue.invoke(targetValue) as TransformValue
        val velocity = converter.vectorToValue.invoke(initialVelocity) as TransformValue
        return Math.max(
            (second as ComponentVectorSpec<AnimVector>).durationNanos(
                startVector(initial), startVector(target), startVector(velocity)
            ),
            Math.max(
                (third as ComponentVectorSpec<AnimVector>).durationNanos(
                    offsetVector(initial), offsetVector(target), offsetVector(velocity)
                ),
                (fourth as ComponentVectorSpec<AnimVector>).durationNanos(
                    endVector(initial), endVector(target), endVector(velocity)
                )
            )
        )
    }

    /**
     * Evaluates each part at the same play time with its own spec and rebuilds one vector with
     * combineVectors. The casts expect each spec to return a vector of the size it was given.
     */
    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        val converter = first as ValueVectorConverter
        val initial = converter.vectorToValue.invoke(initialValue) as TransformValue
        val target = converter.vectorToValue.invoke(targetValue) as TransformValue
        val velocity = converter.vectorToValue.invoke(initialVelocity) as TransformValue
        return combineVectors(
            (second as ComponentVectorSpec<AnimVector>).valueFromNanos(
                playTimeNanos, startVector(initial), startVector(target), startVector(velocity)
            ) as AnimVector1,
            (third as ComponentVectorSpec<AnimVector>).valueFromNanos(
                playTimeNanos, offsetVector(initial), offsetVector(target), offsetVector(velocity)
            ) as AnimVector2,
            (fourth as ComponentVectorSpec<AnimVector>).valueFromNanos(
                playTimeNanos, endVector(initial), endVector(target), endVector(velocity)
            ) as AnimVector1
        )
    }

    /**
     * Uses the same split and recombination as valueFromNanos, but takes each spec's velocity at
     * the play time.
     */
    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        val converter = first as ValueVectorConverter
        val initial = converter.vectorToValue.invoke(initialValue) as TransformValue
        val target = converter.vectorToValue.invoke(targetValue) as TransformValue
        val velocity = converter.vectorToValue.invoke(initialVelocity) as TransformValue
        return combineVectors(
            (second as ComponentVectorSpec<AnimVector>).velocityFromNanos(
                playTimeNanos, startVector(initial), startVector(target), startVector(velocity)
            ) as AnimVector1,
            (third as ComponentVectorSpec<AnimVector>).velocityFromNanos(
                playTimeNanos, offsetVector(initial), offsetVector(target), offsetVector(velocity)
            ) as AnimVector2,
            (fourth as ComponentVectorSpec<AnimVector>).velocityFromNanos(
                playTimeNanos, endVector(initial), endVector(target), endVector(velocity)
            ) as AnimVector1
        )
    }

    /**
     * Mode picks the cast. Modes 2 and 19, and any unlisted mode, need a ConstraintLayout in
     * first; modes 11 and 15 need a LinearLayout.
     */
    override fun getRoot(): View {
        return when (mode) {
            2 -> first as ConstraintLayout
            9 -> first as CoordinatorLayout
            11 -> first as LinearLayout
            12 -> first as CoordinatorLayout
            15 -> first as LinearLayout
            else -> first as ConstraintLayout
        }
    }

    /**
     * Throws on a fragment already in the added list, then appends it and sets added only once it
     * is in the list.
     */
    fun addFragment(fragment: HostedFragment) {
        val added = first as ArrayList<HostedFragment>
        if (added.contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }

        // Locks on the list itself, the same lock getAddedFragments copies under.
        synchronized(added) {
            added.add(fragment)
        }
        fragment.added = true
    }

    /**
     * Looks only at this store's active map, returning null for an unknown who or for an entry
     * cleared by removeActiveFragment.
     */
    fun getFragmentByWho(who: String): HostedFragment? {
        val state = (second as HashMap<String, FragmentStateHolder?>).get(who)
        return state?.fragment
    }

    /**
     * Goes through the active states in map order. For each state it checks the owning fragment's
     * who and otherwise searches that fragment's child store recursively, returning the first hit;
     * null states are skipped.
     */
    fun findFragmentByWho(who: String): HostedFragment? {
        val states = (second as HashMap<String, FragmentStateHolder?>).values
        for (state in states) {
            if (state != null) {
                val owner = state.fragment
                var fragment: HostedFragment? = owner
                if (who != owner.who) {
                    fragment = owner.childManager.store.findFragmentByWho(who)
                }
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * Copies only non-null states, so entries cleared by removeActiveFragment are left out.
     */
    fun getActiveStates(): ArrayList<FragmentStateHolder?> {
        val active: Collection<FragmentStateHolder?> = (second as HashMap<String, FragmentStateHolder?>).values
        val result = ArrayList<FragmentStateHolder?>()
        for (state in active) {
            if (state != null) {
                result.add(state)
            }
        }
        return result
    }

    /**
     * Unlike getActiveStates, this adds a null for each cleared entry, so the result has one
     * element per map entry.
     */
    fun getActiveFragments(): ArrayList<HostedFragment?> {
        val active: Collection<FragmentStateHolder?> = (second as HashMap<String, FragmentStateHolder?>).values
        val result = ArrayList<HostedFragment?>()
        for (state in active) {
            if (state != null) {
                result.add(state.fragment)
            } else {
                result.add(null)
            }
        }
        return result
    }

    fun getAddedFragments(): MutableList<HostedFragment?> {
        val added = first as ArrayList<HostedFragment?>
        // An empty list returns Collections.emptyList() without taking the lock; otherwise a copy
        // made under the lock lets callers iterate while fragments are added.
        if (added.isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(added) {
            return ArrayList(added)
        }
    }

    /**
     * A completed source takes one off the pending count.
     */
    override fun onComplete() {
        countDown()
    }

    /**
     * Counts down only when tryAddError returns true; a rejected error leaves the count unchanged.
     */
    override fun onError(e: Throwable) {
        if ((third as ErrorAccumulator).tryAddError(e)) {
            countDown()
        }
    }

    /**
     * Each subscription handle goes into the set held in second.
     */
    override fun onSubscribe(d: CancelHandle) {
        (second as CancelHandleSet).add(d)
    }

    /**
     * Checks whether or not the ACCESS_NETWORK_STATE permission has been granted.
     */
    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        // third caches the result, with null meaning not checked yet, so the permission is queried
        // at most once per holder and reused afterwards.
        if (third == null) {
            var p = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
            third = p
        }
        if (!(third as Boolean)) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        }
        return third as Boolean
    }

    /**
     * Checks whether or not the WAKE_LOCK permission has been granted.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        // second caches the WAKE_LOCK result the same way third caches the network-state one.
        if (second == null) {
            var p = context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
            second = p
        }

        if (!(second as Boolean)) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        }
        return second as Boolean
    }

    /**
     * Adds the given fragment state to the active set unless one is already registered for its id.
     */
    fun addActiveFragment(active: FragmentStateHolder) {
        val f = active.fragment
        val activeStates = second as HashMap<String, FragmentStateHolder?>

        // A who that already maps to a non-null state keeps it, but an entry cleared to null can
        // be filled again.
        if (activeStates[f.who] == null) {
            activeStates[f.who] = active
            if (FragmentRegistry.isLoggingEnabled(Log.VERBOSE)) {
                f.toString()
            }
        }
    }

    /**
     * Removes the given fragment from the active set if it is in the active set,
     * dropping it from the retained store first when it retains its instance.
     */
    fun removeActiveFragment(active: FragmentStateHolder) {
        val activeStates = second as HashMap<String, FragmentStateHolder?>
        val f = active.fragment
        // A fragment that retains its instance is dropped from the retained store before the
        // identity check below, even if that check fails.
        if (f.retainInstance) {
            (fourth as RetainedFragmentStore).removeRetained(f)
        }
        // Clears the entry only while the map still holds this exact object. The entry is set to
        // null instead of removed, so getActiveFragments still reports a slot for it.
        if (activeStates.get(f.who) === active && activeStates.put(f.who, null) != null) {
            if (FragmentRegistry.isLoggingEnabled(Log.VERBOSE)) {
                f.toString()
            }
        }
    }

    /**
     * Does the reverse of the companion split: it takes the start value, packs offset x and y into
     * the high and low 32 bits of one Long, takes the end value, and converts the TransformValue
     * back through first's valueToVector.
     */
    fun combineVectors(start: AnimVector1, offset: AnimVector2, end: AnimVector1): AnimVector {
        val function = (first as ValueVectorConverter).valueToVector
        val startValue = start.v1
        val x = offset.v1
        val y = offset.v2
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val endValue = end.v1
        return function.invoke(TransformValue(startValue, PackedOffset(packed), endValue)) as AnimVector
    }

    /**
     * A null bundle deletes the entry. In both cases the previous Bundle for who, or null, is
     * returned.
     */
    fun putSavedState(who: String, bundle: Bundle?): Bundle? {
        val savedStates = third as HashMap<String, Bundle>
        return if (bundle != null) {
            savedStates.put(who, bundle)
        } else {
            savedStates.remove(who)
        }
    }

    // Completes the downstream observer once every tracked source has terminated.
    fun countDown() {
        // fourth counts the sources still running, and only the call that takes it to exactly zero
        // hands the collected errors to the observer in first. With three sources, the third
        // terminal call triggers it.
        if ((fourth as AtomicInteger).decrementAndGet() == 0) {
            (third as ErrorAccumulator).terminateInto(first as CompletionObserver)
        }
    }
}
