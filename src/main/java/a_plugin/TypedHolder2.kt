/*
 * Bundles several unrelated roles into one class: the constructor picks an integer kind, and
 * apply, onUploadResponse, getRoot and toString branch on it, while the untyped fields context,
 * source and state are cast to whatever that role needs. Styled-attribute holders wrap a
 * TypedArray for the resolve helpers and must be released with recycleArray. Mapper roles either
 * build a token-refresh request, chain environment checks with a login-link lookup into a kind-3
 * holder, or load a URL with merged cookie data. Upload roles record a row status and wake
 * waiters, forward a response, or delete or retry a queued batch. Calling a method that does not
 * match the kind fails on a cast.
 */
package a_plugin

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.evromex.android.foundation.data.home.auth.AccountWebHomeLinksDto
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListTabTitle
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import io.reactivex.rxjava3.core.Single
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import androidx.viewbinding.ViewBinding

// Multi-purpose holder; [kind] selects the role an instance plays.
class TypedHolder2 : ViewBinding, ResultObserver<Any?>, ValueMapper<Any?, Any?>, UploadResponseCallback, ServerUploadCallback {
    /**
     * Per-role working value and the only field that can change: an AtomicLong timestamp for
     * reportEvent, a TypedValue created lazily by resolveFont, a Boolean flag for kind 3, or the
     * head entry for kind 10.
     */
    @JvmField
    var state: Any? = null
    /**
     * Like context, typed as Any? so one field can carry a different object per kind; each method
     * casts it to the type its role expects.
     */
    @JvmField
    val source: Any?
    @JvmField
    val context: Any?
    @JvmField
    val kind: Int

    /**
     * Telemetry role (kind 12): the AtomicLong starts at -1 so the first reportEvent call always
     * logs.
     */
    constructor(context: Context, v: ProtoHolder) {
        kind = 12
        state = AtomicLong(-1)
        this.source = TelemetryClient(context, TelemetryOptions("measurement:api"))
        this.context = v
    }

    /**
     * Styled-attribute role (kind 2), built by obtain and obtainWithStyle; the TypedArray stays
     * open until recycleArray is called.
     */
    constructor(arguments: Context, parsedResult: TypedArray) {
        this.kind = 2
        context = arguments
        source = parsedResult
    }

    constructor(activity: Context, options: LocationManager) {
        kind = 5
        state = TwilightInfo()
        context = activity
        source = options
    }

    /**
     * General constructor with the kind chosen by the caller. apply kind 4 uses it to build a
     * kind-3 holder: the refresher goes to context, the client id string to source and the login
     * flag to state.
     */
    constructor(options: Any?, host: Any?, loader: Any?, value: Int) {
        this.kind = value
        context = options
        source = host
        state = loader
    }

    /**
     * Maps its arguments in a different order: the first goes to state, the second to context and
     * the third to source.
     */
    constructor(options: Any?, host: Any?, loader: Any?, value: Boolean, arguments: Int) {
        this.kind = arguments
        state = options
        context = host
        source = loader
    }

    /**
     * Debug-string role (kind 10): source and state both start at the same head entry, and context
     * holds the label printed before the braces.
     */
    constructor(str: String?) {
        kind = 10
        source = ToStringEntry()
        state = source
        context = str
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            3 -> {
                // The header is chosen in order: if both state and the second flag are false, the
                // first Basic value is used; else if the first flag is false, an empty string;
                // otherwise the second Basic value. For example, state true and first flag true
                // give the second value.
                val (firstParamResponse, isSecondParamRefreshToken, firstEncodedParams) = t as Triple<Boolean, Boolean, String>
                val api = (context as AuthTokenRefresher).api
                val identifiers = firstEncodedParams
                val clientId = source as String
                val constraints = MaterialThemeHolder.describe(2, state as Boolean)
                api.refreshToken(
                    identifiers,
                    "refresh_token",
                    clientId,
                    constraints,
                    if (!(state as Boolean) && !isSecondParamRefreshToken) {
                        "Basic a3VwZmVyd2Vyay1jbGllbnQtbndvdDpMczUwT04xd295U3FzMWRDZEpnZQ=="
                    } else if (!firstParamResponse) {
                        ""
                    } else {
                        "Basic bW9iaWxlLWFuZHJvaWQ6a2F1dEdHaW1HTEpncFhRYUFaVUhxUnN1ejRiS1V3"
                    },
                )
            }

            // Kind 4 takes the login-type flag and combines both environment checks with the
            // discovery or token link, then hands the combined value to a new kind-3 holder that
            // sends the refresh request.
            4 -> {
                val isLoginTypeCodeGrant = t as Boolean
                val arguments = context as AuthTokenRefresher
                val repository = arguments.environmentRepository
                val prodEnvironment = repository.isProdEnvironment()
                val integrationEnvironment = repository.isIntegrationEnvironment()
                val params = source as ScsHomeDto
                val arguments2 = params.links as AccountWebHomeLinksDto
                // Code-grant login resolves the OpenID discovery document; otherwise the auth token link is used directly.
                val discoveryDocument =
                    if (!isLoginTypeCodeGrant) {
                        // Wraps the resolved token link in an already-completed Single, so both
                        // branches yield the same type for the zip below.
                        Single.of(FragmentIntents.resolveLink(arguments2.authToken, null, 3))
                    } else {
                        arguments.api
                            .fetchDiscoveryDocument(FragmentIntents.resolveLink(arguments2.authOpenIdDiscovery, null, 3))
                            .map(ModeDispatcher.storeValuesChecker)
                    }

                // The kind-3 holder gets the client id from this holder's state string and keeps
                // the login flag as its own state, which picks the header there.
                FlatMappedSingle(
                    Single.zip(prodEnvironment, integrationEnvironment, discoveryDocument, SwitchFunction3.combiner),
                    TypedHolder2(arguments, state as String, isLoginTypeCodeGrant, 3),
                )
            }

            else -> {
                // Copies the stored URL list and the cookie map before adding to them, so the list
                // held in context is never changed; the second item of the pair is appended after
                // the stored URLs.
                val cookiePair = t as Pair<Map<String, String>, List<String>>
                val urls = context as ArrayList<String>
                val list = urls.toMutableList()
                list.addAll(cookiePair.second)
                val map = cookiePair.first.toMutableMap()
                ((source as RecipePresenter).webViewInputs.view as AbstractWebViewFragment).loadUrl(state as String, list, map)
            }
        }
    }

    override fun onUploadResponse(name: String?, code: Int, error: Throwable?, body: ByteArray?, headers: MutableMap<String, MutableList<String>>?) {
        when (kind) {
            // Kind 13 must run on the upload worker thread. It reports the result through the
            // shared AtomicReference after recording the row status with the service.
            13 -> {
                val anotherThrowable: Throwable? = error
                val uploadService: UploadService = context as UploadService
                uploadService.verifyWorkerThread()
                val queuedRow = state as QueuedRow
                val outerRef = uploadService.host as ProtoHolder
                val responseCode: Int = code

                // Only 200, 204 or 304 with no exception count as success; a 200 carrying an
                // exception still goes to the failure branch.
                val status = if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && anotherThrowable == null) {
                    val logger = outerRef.logger
                    ProtoHolder.ensureReady(logger)
                    logger.debug.logWithArg(queuedRow.rowId, "[sgtm] Upload succeeded for row_id")
                    UploadResult.SUCCESS
                } else {
                    val logger = outerRef.logger
                    ProtoHolder.ensureReady(logger)
                    logger.warn
                        .logWithThreeArgs("[sgtm] Upload failed for row_id. response, exception", queuedRow.rowId, responseCode, anotherThrowable)

                    // The setting is split on commas and compared as exact strings. For example,
                    // with "429,503" a 503 gives BACKOFF and a 500 gives FAILURE; an entry with
                    // spaces around it never matches.
                    if ((SettingKeys.backoffResponseCodes.get(null) as String).split(",").contains(
                            responseCode.toString(),
                        )
                    ) {
                        UploadResult.BACKOFF
                    } else {
                        UploadResult.FAILURE
                    }
                }

                val linkRef = source as AtomicReference<UploadResult>
                val serviceClient = outerRef.serviceClient()
                val rowId = queuedRow.rowId
                val dto = UploadStatusUpdate(rowId, status.code, queuedRow.details)

                // The status update is posted only after the thread and connection checks pass; it
                // carries the row id, the status code and the row details.
                serviceClient.checkOnWorkerThread()
                serviceClient.checkConnected()
                val appMetadata = serviceClient.appMetadata(true)
                serviceClient.post(ServiceTask(serviceClient, appMetadata, dto, 10))

                val logger = outerRef.logger
                ProtoHolder.ensureReady(logger)
                logger.debug.logWithTwoArgs("[sgtm] Updated status for row_id", rowId, status)

                // Wakes threads waiting for the upload status
                synchronized(linkRef) {
                    linkRef.set(status)
                    (linkRef as java.lang.Object).notifyAll()
                }
            }

            // Kind 14 forwards the response unchanged, with a true flag, the stored String from
            // context and the list from source.
            14 -> (state as com.google.android.gms.measurement.internal.b).y(
                true,
                code,
                error,
                body,
                context as String,
                source as ArrayList<Any>,
            )
            else -> {
                // Default upload role: source is the queued batch and context the app id string
                // used in logging and pending-batch checks.
                val storageRef: QueuedBatch = source as QueuedBatch
                val batchId = storageRef.id
                val outerRef = state as com.google.android.gms.measurement.internal.b
                val packageRef = context as String

                outerRef.b().ensureOnWorker()
                outerRef.l0()
                try {
                    // A null body is treated as empty, so a failure with no exception logs an
                    // empty error text.
                    val anotherByteArray: ByteArray = body ?: ByteArray(0)
                    val responseStatus: Int = code

                    // A batch is deleted only for 200 or 204 with no exception. Any other result
                    // falls through to the failure branch below and keeps the batch queued for
                    // retry.
                    if (responseStatus == 200 || responseStatus == 204) {
                        if (error == null) {
                            val queueStore = outerRef.w
                            com.google.android.gms.measurement.internal.b.U(queueStore)
                            queueStore.deleteBatch(batchId)
                            outerRef.a().debug.logWithTwoArgs("Successfully uploaded batch from upload queue. appId, status", packageRef, responseStatus)
                            val networkState = outerRef.v
                            com.google.android.gms.measurement.internal.b.U(networkState)
                            // When still connected and more batches wait for the same app id, the
                            // upload continues for that app and returns early; otherwise it falls
                            // through to the call below.
                            if (networkState.isConnected()) {
                                val secondRef = outerRef.w
                                com.google.android.gms.measurement.internal.b.U(secondRef)
                                if (secondRef.hasPendingBatches(packageRef)) {
                                    outerRef.t(packageRef)
                                    return
                                }
                            }

                            outerRef.N()
                            return
                        }
                    }

                    // Network upload failed
                    val anotherString = String(anotherByteArray, StandardCharsets.UTF_8)
                    // Keeps at most 32 characters of the body: a 100-character body logs its first
                    // 32, and a 10-character body logs all of it.
                    val cutString = anotherString.substring(0, 32.coerceAtMost(anotherString.length))
                    val errorLog = outerRef.a().error
                    // A thrown exception is logged in place of the body text when both exist.
                    val errorMessage: Any = if (error == null) {
                        cutString
                    } else {
                        error
                    }
                    errorLog.logWithThreeArgs("Network upload failed. Will retry later. appId, status, error", packageRef, responseStatus, errorMessage)

                    // Update upload queue
                    val fourthRef = outerRef.w
                    com.google.android.gms.measurement.internal.b.U(fourthRef)
                    fourthRef.retryBatch(batchId)
                    outerRef.N()
                } finally {
                    // Runs on both early returns and on the failure path, so this reset and the
                    // call after it happen after every response handled here.
                    outerRef.Y = false
                    outerRef.O()
                }
            }
        }
    }

    /**
     * Tries the referenced resource through the custom loader first. If the attribute is not a
     * reference (id 0) or the loader returns null, it falls back to TypedArray, which also handles
     * inline color values and returns null when the attribute is unset.
     */
    fun resolveColorStateList(index: Int): ColorStateList? {
        val storage = source as TypedArray
        if (storage.hasValue(index)) {
            val cachedValue = storage.getResourceId(index, 0)
            if (cachedValue != 0) {
                val context = context as Context
                val colorList = PaddingModifiers.loadColorStateList(context, cachedValue)
                if (colorList != null) {
                    return colorList
                }
            }
        }
        return storage.getColorStateList(index)
    }

    /**
     * Unlike resolveColorStateList, a null result from the loader is returned as is. Only
     * attributes without a resource id reach the TypedArray fallback.
     */
    fun resolveDrawable(index: Int): Drawable? {
        val storage = source as TypedArray
        if (storage.hasValue(index)) {
            val cachedValue = storage.getResourceId(index, 0)
            if (cachedValue != 0) {
                return DrawableLoader.load(context as Context, cachedValue)
            }
        }
        return storage.getDrawable(index)
    }

    /**
     * Returns null for attributes that are unset or not resource references, such as inline
     * colors. The lookup locks the shared registry, so concurrent calls wait for each other.
     */
    fun resolveCachedDrawable(index: Int): Drawable? {
        val storage = source as TypedArray
        if (storage.hasValue(index)) {
            val resource = storage.getResourceId(index, 0)
            if (resource != 0) {
                val registry = DrawableManager.get()
                return synchronized(registry) {
                    registry.resourceManager.getDrawable(context as Context, resource, true)
                }
            }
        }
        return null
    }

    /**
     * A missing attribute yields resource 0 and returns null without a hasValue check. One
     * TypedValue is created on first use and reused for later calls, and a restricted context also
     * returns null.
     */
    fun resolveFont(index: Int, fontWeight: Int, callback: FontCallback?): Typeface? {
        val resource = (source as TypedArray).getResourceId(index, 0)

        if (resource != 0) {
            if (state == null) {
                state = TypedValue()
            }
            val context = context as Context
            val state = state as TypedValue
            if (!context.isRestricted) {
                return FontLoader.loadFont(
                    context,
                    resource,
                    state,
                    fontWeight,
                    callback,
                    true,
                    false,
                )
            }
        }
        return null
    }

    /**
     * Kinds 0 and 6 map to their own view types; every other kind treats context as a loading
     * image view.
     */
    override fun getRoot(): View {
        return when (kind) {
            0 -> context as ShoppingListTabTitle
            6 -> context as GarrorioButton
            else -> context as GarrorioLoadingImageView
        }
    }

    /**
     * After this call, the resolve methods must not be used on this holder, because they read the
     * same TypedArray.
     */
    fun recycleArray() {
        (source as TypedArray).recycle()
    }

    /**
     * A timeout and any other error are logged with different codes, but in both cases the task in
     * source runs afterwards.
     */
    fun handleBillingError(e: Throwable) {
        val billingLogger = state as BillingLogger
        if (e is TimeoutException) {
            billingLogger.logFailure(102, 28, BillingResults.failure)
            BillingLog.trace("BillingClientTesting")
        } else {
            billingLogger.logFailure(95, 28, BillingResults.failure)
            BillingLog.trace("BillingClientTesting")
        }
        (source as BillingTask).run()
    }

    /**
     * The lock on this holder keeps the time check and the log call together when threads overlap.
     * State is not written here; the completion listener receives this holder and currentTime.
     */
    fun reportEvent(
        reject: Long,
        row: Long,
        emitAfter: Int,
        emitBefore: Int,
    ) {
        synchronized(this) {
            val currentTime = SystemClock.elapsedRealtime()
            val state = state as AtomicLong
            // Logs at most once per 30 minutes
            if (state.get() == -1L || currentTime - state.get() > 1800000L) {
                val taskReference = (source as TelemetryClient).log(
                    TelemetryData(0, Arrays.asList(MethodInvocation(36301, emitAfter, 0, reject, row, null, null, 0, emitBefore))),
                )
                val completeListener = NestedBitSet(this, currentTime, 2)

                taskReference.addListener(TaskExecutors.immediate, completeListener)
            }
        }
    }

    /**
     * The error is delayed only when delayError is set, otherwise it is scheduled with zero delay.
     * The scheduled task handle replaces the upstream handle stored in the slot by onSubscribe.
     */
    override fun onError(e: Throwable) {
        val consumer: SubscriptionSlot = this.context as SubscriptionSlot
        val delayed = this.state as DelayedSingle
        SubscriptionSlots.replace(
            consumer,
            delayed.scheduler.schedule(ErrorTask(this, e, false, 8), if (delayed.delayError) delayed.delay else 0L, delayed.unit),
        )
    }

    override fun onSubscribe(handle: SubscriptionHandle) {
        val consumer: SubscriptionSlot = this.context as SubscriptionSlot
        SubscriptionSlots.replace(consumer, handle)
    }

    /**
     * Success values are always delayed by the configured delay, unlike errors.
     */
    override fun onSuccess(t: Any?) {
        val consumer: SubscriptionSlot = this.context as SubscriptionSlot
        val delayed = this.state as DelayedSingle
        SubscriptionSlots.replace(consumer, delayed.scheduler.schedule(ValueTask(this, t, false, 8), delayed.delay, delayed.unit))
    }

    override fun toString(): String {
        return when (kind) {
            // Prints the label, then each value after the head entry, separated by commas, inside
            // braces. For example, label "Foo" with 1 and an int array [2, 3] prints "Foo{1, [2,
            // 3]}".
            10 -> {
                val builder = StringBuilder(32)
                builder.append(context as String?)
                builder.append('{')
                var entry = (source as ToStringEntry).next as ToStringEntry?
                var separator = ""
                while (entry != null) {
                    val value = entry.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Strips the brackets added around the wrapping array
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.next as ToStringEntry?
                    separator = ", "
                }
                builder.append('}').toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var cachedFirst: TypedHolder2? = null
        @JvmField
        var cachedSecond: TypedHolder2? = null

        /**
         * Creates a kind-2 holder over the styled attributes; the caller owns the TypedArray and
         * must call recycleArray.
         */
        @JvmStatic
        fun obtain(context: Context, attrs: AttributeSet?, set: IntArray): TypedHolder2 {
            return TypedHolder2(context, context.obtainStyledAttributes(attrs, set))
        }

        /**
         * Same as obtain, with defStyleAttr and defStyleRes as further sources of attribute
         * values.
         */
        @JvmStatic
        fun obtainWithStyle(context: Context, attrs: AttributeSet?, set: IntArray, defStyleAttr: Int, defStyleRes: Int): TypedHolder2 {
            return TypedHolder2(context, context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes))
        }
    }
}
