/*
 * Gathers many unrelated behaviours in one class, and the kind passed at construction decides
 * which methods and which meanings of primary and secondary are in use. Kind 17 keeps a doubly
 * linked ring with a head node plus a key-to-node map, used by putEntry, pollEntry, evictEntry and
 * toString. The default single-int kind pairs a lock map with a small reuse pool for releaseLock,
 * and kind 29 caches request managers. Most kinds from 0 to 26 implement apply(input) as one step
 * of an Rx chain, reading their collaborators out of primary and secondary. The remaining
 * overrides serve view binding, span collection, file lookup, call dispatch and button sizing.
 */
package a_plugin

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RemoteViews
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.Purchase
import com.evromex.android.customerrecipes.data.CustomerRecipesConfigDto
import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.detailinfo.RecipeImportErrorDetailInfo
import com.evromex.android.profile.data.purchases.model.PurchaseDataDto
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.garrorio.evromex.R
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import androidx.viewbinding.ViewBinding

// One class serves many roles; kind selects which one is in use.
class KeyedLruList(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) : Function6, ViewBinding, TypedValueFactory, Callback5, FileSource, SpanCallback, CancelableTask, FabSize, ResultSource {

    /**
     * Only the map-backed kinds get containers here; kind 12 leaves both fields null and any other
     * value gets a lock map with a pool.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            12 -> Unit
            17 -> {
                this.primary = LruNode(null)
                this.secondary = HashMap<Any?, Any?>()
            }
            24 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            else -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = ObjectPool2(1)
            }
        }
    }

    /**
     * Two int values get positions 0 and 1, three get 0, 0.5 and 1, so they are spread evenly.
     */
    constructor(start: Int, end: Int) : this(16, intArrayOf(start, end), floatArrayOf(0.0f, 1.0f))
    constructor(start: Int, center: Int, end: Int) : this(16, intArrayOf(start, center, end), floatArrayOf(0.0f, 0.5f, 1.0f))
    constructor(factory: RequestManagerFactory) : this(29, HashMap<Any?, Any?>(), factory)
    /**
     * The parameter order is reversed: firstValue becomes primary and secondValue becomes
     * secondary; flag is not read.
     */
    constructor(secondValue: Any?, firstValue: Any?, flag: Boolean, kind: Int) : this(kind, firstValue, secondValue)
    constructor(source: PendingSource) : this(7, null, source)

    /**
     * A lone Animator is wrapped in a new AnimatorSet that plays it, so secondary always holds a
     * set for kind 13.
     */
    constructor(animator: Animator?) : this(13, null, AnimatorSet().also { it.play(animator) })

    constructor(animation: Animation?) : this(13, animation, null)

    /**
     * The watcher is kept in secondary and registered on the field before the shared editable
     * factory is installed.
     */
    constructor(editText: EditText, enabled: Boolean) : this(9, editText, null) {
        val watcher = EditTextWatcher(editText, enabled)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking creates the shared factory at most once across threads; the inner
        // check stops a second thread that waited on the lock from replacing it.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // The class is looked up by name without initialising it; if the lookup
                        // throws, the error is swallowed and the factory is still published, with
                        // watcherClass left as it was.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, WatcherEditableFactory::class.java.classLoader)
                    } catch (t: Throwable) {
                        // ignore
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }
    constructor(root: LinearLayout, layout: AppBarLayout, toolbar: Toolbar) : this(4, root, toolbar)

    /**
     * Each value is cast to Int and each stop to Float, and stops must be at least as long as
     * values or indexing fails.
     */
    constructor(values: ArrayList<*>, stops: ArrayList<*>) : this(16, null, null) {
        val size = values.size

        primary = IntArray(size)
        secondary = FloatArray(size)

        for (i in 0 until size) {
            (primary as IntArray)[i] = values[i] as Int
            (secondary as FloatArray)[i] = stops[i] as Float
        }
    }

    /**
     * Metadata with the 4 bit set is skipped but still reported as handled by returning true.
     */
    override fun applySpan(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.flags and 4) > 0) {
            return true
        }

        // The span container is created lazily on the first span
        if (primary == null) {
            // Text that is already Spannable is used in place; anything else is copied once, so
            // later spans all land on the same container.
            val s = if (text is Spannable) text else SpannableString(text)
            primary = SpanContainer(s)
        }

        val span = MetadataSpan(metadata)
        (primary as SpanContainer).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return true
    }

    /**
     * Delegates straight to primary with secondary as the argument.
     */
    override fun apply(): LayoutResult = (primary as androidx.compose.ui.layout.j).f(secondary)

    override fun apply(input: Any?): Any? =
        when (this.kind) {
            // Builds the recipes-list URL from the home links and, when primary holds ids, appends
            // them as one query, e.g. ["a","b"] gives "ids=a,b", then fetches it.
            0 -> {
                val dto = input as ScsHomeDto
                var url = LinkResolver.resolve((dto.links as CustomerRecipesHomeLinksDto).recipesList, null, 3)

                if (!(primary as List<*>).isEmpty()) {
                    val query = "ids=%s".format((primary as List<*>).joinToString(","))
                    url = UrlQueries.append(url, query)
                }

                (secondary as CustomerRecipesRepository).remote.fetch(url)
            }
            1 -> {
                // Parses the JSON into the config DTO and maps it together with the nullable
                // timestamp from primary.
                val configJson = input as String
                val repository = secondary as CustomerRecipesRepository
                val dto = repository.jsonAdapters.adapterFor(CustomerRecipesConfigDto::class.java).parse(configJson) as CustomerRecipesConfigDto
                val timestamp = primary as Long?

                ConfigMapper.map(Pair(dto, timestamp))
            }
            2 -> {
                // Opens the import-error screen with the exception's detail text and the model's
                // recipe limit.
                val model = input as RecipePrivilegesViewModel
                val navigator = primary as Navigator
                val text = (secondary as RecipeImportException).details.text

                Navigator.navigate(navigator, "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE_ERROR", RecipeImportErrorDetailInfo(text, model.recipeLimit), 0, 4)
            }
            3 -> {
                // Only a RecipeImportException leads to the error screen: privileges are loaded
                // and handed to a kind-2 instance holding the navigator and exception; any other
                // error is passed on unchanged.
                val e = input as Throwable

                if (e is RecipeImportException) {
                    val privileges = ((primary as RecipeImportFlow).privilegesProvider as PrivilegesProvider).load(false)
                    val navigator = secondary as Navigator
                    val handler = KeyedLruList(2, navigator, e)

                    FlatMapCompletion(privileges, handler)
                }
                else
                    Completion.error(e)
            }
            14 -> {
                // Picks the first id not yet seen; e.g. ids [a,b,c] with seen [a] gives b. When
                // all are seen, the stored seen list is cleared and the first id is returned,
                // which throws if the id list is empty.
                val seenRecipeIds = input as List<*>
                val recipeIds = primary as ArrayList<String>

                val unseen: String? = recipeIds.firstOrNull { element -> seenRecipeIds.contains(element).not() }

                if (unseen == null) {
                    val store = ((secondary as RecommendationsHolder).holder as StoreHolder).store as PreferenceStore

                    store.entries.remove("key seen recommendations").andThen(Single.of(recipeIds.first()))
                }
                else
                    Single.of(unseen)
            }
            15 -> {
                // Keeps each widget id with no active state, e.g. ids [1,2] with only 1 active
                // gives [2]; an empty state list returns every id.
                val states = input as List<WidgetState>
                val widgetIds = primary as IntArray
                val inactiveIds = ArrayList<Int>()

                for (widgetId in widgetIds) {
                    if (states.none { it.widgetId == widgetId && it.active })
                        inactiveIds.add(widgetId)
                }

                inactiveIds.toIntArray()
            }
            19 -> {
                // Equal, non-empty lists need no work; an empty result always falls through to
                // reloading storage and saving the expected list.
                val productDetails = input as List<*>
                val expected = primary as List<*>

                if (productDetails.isNotEmpty() && productDetails == expected)
                    CompletionConstants.DONE
                else {
                    val store = (secondary as PurchaseSync).productStore as ProductDetailsStore

                    RxChecks.ignoreElement((store.storage as ProductStorage).loadAll().flatMap(SaveProductDetails(store, expected)), "ignoreElement(...)")
                }
            }
            20 -> {
                // The request body takes only the first product of the purchase and its purchase
                // time formatted as a date.
                val url = input as String
                val sync = primary as PurchaseSync
                val purchase = secondary as Purchase
                val token = purchase.purchaseToken
                val region = sync.regionConfig.region
                val productId = purchase.products.first()
                val time = purchase.purchaseTime
                val purchasedDate = DateFormats.format(Date(time))

                val dto = PurchaseDataDto(token, region, null, productId, purchasedDate)

                (sync.purchaseRemote as PurchaseRemote).service.submit(url, dto)
            }
            22 -> {
                // An active subscription answers false at once; otherwise subscriptions are loaded
                // and checked against the key in secondary.
                val activeSubscription = input as Boolean

                if (activeSubscription) {
                    Single.of(false)
                }
                else {
                    val single = (primary as SubscriptionCheck).subscriptions.load(false)
                    val key = secondary as String

                    single.flatMap(IndexedFunction(key, 13))
                }
            }
            26 -> {
                // Only when there are no recipes is the widget redrawn with the placeholder, whose
                // click opens the app; the result is Unit in both cases.
                val hasRecipes = input as Boolean

                if (!hasRecipes) {
                    val renderer = (primary as LatestRecipeWidgetUpdater).renderer
                    val widgetId = secondary as Int
                    val widgetRenderer = renderer as LatestRecipeWidgetRenderer
                    val layoutId = widgetRenderer.layoutId()
                    val context = widgetRenderer.context
                    val views = RemoteViews(context.packageName, layoutId)
                    views.setOnClickPendingIntent(R.id.placeholder, WidgetIntents.openApp(context))
                    views.setTextViewText(R.id.latestRecipesTitle, context.getString(R.string.tmde_mobile_widget_latestrecipes_title))
                    widgetRenderer.appWidgetManager.updateAppWidget(widgetId, views)
                }
                Unit
            }
            else -> {
                // The filtered list is built right away from the input, before the completion
                // runs, and is emitted only after every state has gone through the sync function.
                val states = input as List<LatestRecipeWidgetStateValue>
                val sync = primary as WidgetStateSync
                val source = IterableSource(states, 12)
                val observable = IterableObservable(source)
                val function = WidgetStateFunction(sync, 1)
                val completion = FlatMapCompletion(observable, function)
                val widgetIds = secondary as IntArray

                val matching = mutableListOf<LatestRecipeWidgetStateValue>()

                for (element in states) {
                    if (widgetIds.contains(element.widgetId))
                        matching.add(element)
                }

                completion.thenReturn(matching.map { state: LatestRecipeWidgetStateValue -> WidgetStateMapper.toState(state) })
            }
        }

    override fun getType(): Type = primary as Type

    override fun isEnabled(): Boolean = true

    override fun cancel() {
        // no-op
    }

    // Callbacks go through the executor when one is set
    override fun deserialize(call: PendingCall): Any {
        // With no executor in secondary the call is returned as is; otherwise it is wrapped so
        // results go through that executor.
        val executor = secondary as Executor? ?: return call
        return ExecutorCall(executor, call)
    }

    override fun accepts(candidate: Candidate): Boolean = true

    /**
     * Width is always match parent (-1); the height is wrap content (-2) when o0 is 0, otherwise
     * o0 itself.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val height = (secondary as ExtendedFloatingActionButton).o0
        return ViewGroup.LayoutParams(-1, if (height == 0) -2 else height)
    }

    /**
     * Returns null when the context has no cache directory, and the directory itself when no name
     * is set.
     */
    override fun getFile(): File? {
        val name = secondary as String?
        val cacheDir = (primary as Context).cacheDir ?: return null
        return if (name != null) File(cacheDir, name) else cacheDir
    }

    /**
     * An o0 of -1 fills the parent: with a fixed-height parent the result is its height minus
     * vertical padding and margins, e.g. 200 - (8+8) - (4+4) = 176. A wrap-content or missing
     * parent, or an o0 of 0 or -2, falls back to the measured height, and any other o0 is used
     * directly.
     */
    override fun getHeight(): Int {
        val wrapView = (primary as WrapContentSize).view
        val button = secondary as ExtendedFloatingActionButton
        return when {
            button.o0 == -1 -> {
                when (button.parent) {
                    is View -> {
                        val p = button.parent as View
                        val l = p.layoutParams

                        when {
                            l != null && l.height == -2 ->
                                wrapView.measuredHeight
                            else -> {
                                val top: Int = p.paddingTop
                                val bottom: Int = p.paddingBottom
                                val vertPadding: Int = top + bottom
                                val layoutHeight = button.layoutParams
                                var vertMargin = 0

                                when (layoutHeight) {
                                    is ViewGroup.MarginLayoutParams -> {
                                        vertMargin = layoutHeight.topMargin + layoutHeight.bottomMargin
                                    }
                                }

                                p.height - vertMargin - vertPadding
                            }
                        }
                    }
                    else -> wrapView.measuredHeight
                }
            }
            button.o0 == 0 || button.o0 == -2 -> wrapView.measuredHeight
            else -> button.o0
        }
    }

    override fun getPaddingEnd(): Int = (secondary as ExtendedFloatingActionButton).h0

    override fun getPaddingStart(): Int = (secondary as ExtendedFloatingActionButton).g0

    override fun getResult(): Any? = primary as SpanContainer?

    override fun getRoot(): View = primary as LinearLayout

    /**
     * Without a View parent, or with a wrap-content parent, the wrapped width is used; otherwise
     * the parent width minus horizontal padding and margins, e.g. 300 - 16 - 8 = 276.
     */
    override fun getWidth(): Int {
        val wrapSize = primary as WrapContentSize
        val button = secondary as ExtendedFloatingActionButton

        return when (button.parent) {
            is View -> {
                val p = button.parent as View
                val l = p.layoutParams

                when {
                    l != null && l.width == -2 -> {
                        wrapSize.width
                    }
                    else -> {
                        val left: Int = p.paddingLeft
                        val right: Int = p.paddingRight
                        val horizontalPadding = left + right
                        val layoutWidth = button.layoutParams
                        var totalHorizontalMargin = 0

                        when (layoutWidth) {
                            is ViewGroup.MarginLayoutParams -> {
                                totalHorizontalMargin = layoutWidth.leftMargin + layoutWidth.rightMargin
                            }
                        }

                        p.width - totalHorizontalMargin - horizontalPadding
                    }
                }
            }
            else -> wrapSize.width
        }
    }

    /**
     * The error is handed, with primary as the target callback, to a dispatch task run on the
     * call's callback executor rather than on the calling thread.
     */
    override fun notifyFailure(call: Call, error: Throwable) {
        (secondary as ExecutorCall).callbackExecutor.execute(CallbackDispatch(this, primary as Callback5, error, 8))
    }

    /**
     * Same route as failures, carrying the response instead.
     */
    override fun notifySuccess(call: Call, response: Response) {
        (secondary as ExecutorCall).callbackExecutor.execute(CallbackDispatch(this, primary as Callback5, response, 7))
    }

    // Moves the key's entry to the front and takes its most recently added value
    fun pollEntry(key: Poolable): Any? {
        // A key already in the map is released, since the map keeps the instance it first stored.
        val entries = secondary as HashMap<Poolable, LruNode>
        var entry = entries[key]

        if (entry == null) {
            entry = LruNode(key)
            entries[key] = entry
        }
        else
            key.release()

        // Unlinks the node and relinks it right after the head, the most recent end, so evictEntry
        // reaches it last.
        entry.prev.next = entry.next
        entry.next.prev = entry.prev
        entry.next = (primary as LruNode).next
        entry.next.prev = entry
        entry.prev = primary as LruNode
        entry.prev.next = entry

        val values = entry.values
        // Values come back last in, first out; a key with no values still moves to the front but
        // yields null.
        return if (values != null && values.size > 0) values.removeAt(values.size - 1) else null
    }

    /**
     * Must run on the main thread, and returns one cached manager per lifecycle key.
     */
    fun getRequestManager(context: Context, glide: com.bumptech.glide.a, key: LifecycleKey, fragments: FragmentSource, startNow: Boolean): ManagedRequests {
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val managers = primary as HashMap<LifecycleKey, ManagedRequests>
        val existing = managers[key]

        // A new manager gets its own tracker, and a listener for that key is added to the tracker;
        // startNow calls onStart only on newly built managers.
        if (existing == null) {
            val tracker = LifecycleTracker(key)
            val created = (secondary as RequestManagerFactory).build(glide, tracker, ChildManagerTree(this, fragments), context)
            managers[key] = created
            tracker.addListener(LifecycleCleanup(this, key))

            if (startNow)
                created.onStart()

            return created
        }

        return existing
    }

    // New keys are linked in at the tail, just before the head
    fun putEntry(key: Poolable, value: Any?) {
        // Duplicate keys share one node and append to its list, e.g. putting A:1 then A:2 and
        // polling A gives 2, then 1, then null.
        val entries = secondary as HashMap<Poolable, LruNode>
        var entry = entries[key]

        if (entry == null) {
            // A new node goes just before the head, at the least recent end, so fresh keys are
            // evicted first until polled.
            entry = LruNode(key)
            entry.prev = entry
            val head = primary as LruNode
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        }
        else
            key.release()

        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Decrements the holder count under this object's monitor; releasing a key with no entry or a
     * count below 1 throws.
     */
    fun releaseLock(safeKey: String) {
        val entry: LockEntry

        synchronized(this) {
            val locks = primary as HashMap<String, LockEntry>
            val found = locks[safeKey]
            Preconditions.checkNotNull(found, "Argument must not be null")
            entry = found!!

            val count = entry.interestedThreads
            if (count < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${entry.interestedThreads}")
            }

            entry.interestedThreads = count - 1

            // When the count reaches 0 the entry leaves the map and is offered to the pool, which
            // is capped at 10, so extras are dropped.
            if (count - 1 == 0) {
                val removed = locks.remove(safeKey)
                if (removed != entry) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: $entry, but actually removed: $removed, safeKey: $safeKey")
                }

                // Keep at most 10 entries for reuse
                val pool = secondary as ObjectPool2
                synchronized(pool.queue) {
                    if (pool.queue.size < 10) {
                        pool.queue.offer(removed)
                    }
                }
            }
        }

        // The unlock happens outside the synchronized block, after the bookkeeping is done.
        entry.lock.unlock()
    }

    // Walks from the tail, dropping entries that have no values left
    fun evictEntry(): Any? {
        // Starts at head.prev, the least recent end, and stops with null once the walk wraps back
        // to the head.
        val head = primary as LruNode

        var entry = head.prev

        while (true) {
            val isHead = entry == head
            val key = entry.key
            if (isHead) {
                return null
            }

            val values = entry.values
            var removed: Any? = null
            if (values != null && values.size > 0) {
                removed = values.removeAt(values.size - 1)
            }
            // A node with values gives up its newest one and stays; an empty node is unlinked,
            // removed from the map, its key released, and the walk moves on to the previous node.
            if (removed != null) {
                return removed
            }

            entry.prev.next = entry.next
            entry.next.prev = entry.prev
            (secondary as HashMap<Any?, Any?>).remove(key)
            (key as Poolable).release()
            entry = entry.prev
        }
    }

    override fun toString(): String =
        when(this.kind) {
            // Lists nodes from most to least recent as {key:count}, e.g. "GroupedLinkedMap( {A:2},
            // {B:0} )"; the trailing ", " is trimmed only when at least one node was printed.
            17 -> StringBuilder("GroupedLinkedMap( ").apply {
                val head = primary as LruNode
                var entry = head.next
                var isNotEmpty = false

                while (entry == head == false) {
                    isNotEmpty = true

                    append('{').append(entry.key).append(':').append(entry.values?.size ?: 0).append('}').append(", ")

                    entry = entry.next
                }

                if (isNotEmpty)
                    delete(length - 2, length)
                append(" )")
            }
                .toString()
            else -> super.toString()
        }

    companion object {
        // Encodes each name as a quoted, escaped JSON string
        @JvmStatic
        fun ofStrings(vararg names: String): KeyedLruList = try {
            // One buffer is reused for every name, and each pass reads back everything it wrote.
            val encoded = arrayOfNulls<ByteSequence>(names.size)
            val buffer = Buffer2()

            for (i in names.indices) {
                val name = names[i]
                val replacements = JsonEscapes.REPLACEMENTS

                buffer.writeByte(34)
                val length = name.length
                var last = 0
                for (index in 0 until length) {
                    val ch = name[index]
                    val replacement: String
                    // ASCII characters with no table entry are kept; U+2028 and U+2029 are always
                    // escaped; other non-ASCII characters pass through as is.
                    if (ch < '\u0080') {
                        replacement = replacements[ch.code] ?: continue
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028"
                    } else if (ch == '\u2029') {
                        replacement = "\\u2029"
                    } else {
                        continue
                    }
                    // Unchanged runs are copied as whole substrings, e.g. a name with one escaped
                    // character in the middle is written as prefix, replacement, suffix.
                    if (last < index) {
                        buffer.writeSubstring(last, index, name)
                    }
                    buffer.writeString(replacement)
                    last = index + 1
                }
                if (last < length) {
                    buffer.writeSubstring(last, length, name)
                }
                buffer.writeByte(34)

                // The opening quote is read off and dropped, so each stored sequence is the
                // escaped name followed by the closing quote.
                buffer.readByte()
                encoded[i] = buffer.readBytes(buffer.size)
            }

            // The names array is cloned so later changes by the caller do not alter the stored
            // names.
            val copy = names.clone()

            KeyedLruList(25, copy, ByteOptions.Factory.of(encoded))
        }
        catch (exc: IOException) { // This case can't happen (no IO is happening here).
            throw AssertionError(exc)
        }
    }
}
