/*
 * Runs one of several unrelated behaviours behind a single one-argument function object, chosen by
 * the integer id given at construction. Each call casts the captured instance and the argument to
 * the types that id's branch expects, then does that branch's work. Branches that produce a value
 * return it; the rest fall through to return Unit. Ids 0 to 28 each have their own branch, and
 * every other id takes the tracking-error branch. A mismatch between id, instance type and
 * argument type makes a cast throw.
 */
package a_plugin

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

import com.evromex.android.profile.presentation.mainprofile.subprofile.SubProfileActivity
import com.evromex.android.recipe.presentation.servingsize.error.ServingSizeErrorFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListTabTitle
import com.google.android.material.tabs.TabLayout
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.updateMealForDate
import com.garrorio.uicomponents.android.GarrorioButton

import io.ktor.network.sockets.SocketBase

import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.util.Objects

import kotlin.math.PI
import kotlin.math.sin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

// Function object whose body is selected by id; instance is the captured receiver.
class LambdaAdapter(@JvmField val instance: Any?, @JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * The id and instance are fixed per object, so every call on one adapter takes the same
     * branch; only p0 varies between calls.
     */
    override fun invoke(p0: Any?): Any? {
        when (id) {
            // Stores the received Database on the holder and returns Unit.
            0 -> {instance as DatabaseHolder
                p0 as Database
                instance.database = p0
            }
            // Disposes the captured Disposable; the argument is not used.
            1 -> {instance as Disposable
                instance.dispose()
            }
            // The instance is only cast; the result comes from mapping the Throwable into an error
            // state.
            2 -> {instance as ErrorMappingCallAdapterFactory.ErrorMappingCallAdapter
                p0 as Throwable
                return ApiErrorMapper.toErrorState(p0)
            }
            // With no parent registry every value counts as saveable, so the result is true.
            3 -> {instance as SaveableStateHolder
                return instance.parentRegistry?.canBeSaved(p0) ?: true
            }
            4 -> {instance as AnimatedContentScope
                instance.onValue(p0)
            }
            // Adds the float delta to the stored int total, clamps it to 0..max and keeps the
            // rounding remainder for the next call. Example: oldTotal 10, delta 2.7, accumulator
            // 0.2, max 20 gives 12.9, unclamped, so 13 is stored, the accumulator becomes -0.1 and
            // 2.7 is returned. With oldTotal 18, delta 5 and max 20 the total clamps to 20, 2 is
            // stored and 2 is returned.
            5 -> {instance as ScrollableStateImpl
                p0 as Float
                var oldTotal = instance.valueState.currentInt()
                var totalDelta = oldTotal + p0 + instance.accumulator
                var clampedTotalDelta = totalDelta.coerceIn(0f, instance.maxValueState.currentInt().toFloat())
                // True only when clamping changed nothing; then the whole incoming delta is
                // reported as consumed.
                var hasReturnedToStartPosition = totalDelta == clampedTotalDelta
                var consumedDelta = (clampedTotalDelta - oldTotal)
                var roundedConsumedDelta = Math.round(consumedDelta)
                instance.valueState.storeInt(oldTotal + roundedConsumedDelta)
                // Keeps the fractional part dropped by rounding, so small deltas add up over later
                // calls instead of being lost.
                instance.accumulator = consumedDelta - roundedConsumedDelta
                return if (hasReturnedToStartPosition) p0 else consumedDelta
            }
            // Works on the packed long form of the offset and wraps the result back into an
            // Offset2.
            6 -> {instance as AnimationOwner
                p0 as Offset2
                var packed=instance.computeOffset(instance.origin, p0.packedValue, instance.bounds)
                return Offset2(packed)
            }
            // Only focus loss resets focusedIndex to -1; gaining focus leaves it as it is.
            7 -> {instance as LazyListState
                p0 as FocusEvent
                if (!p0.hasFocus()) {
                    instance.focusedIndex.assign(-1)
                }
            }
            // The drag change is consumed only when the extend-drag call reports it handled the
            // position.
            8 -> {instance as SelectionDragHandler
                p0 as DragChange
                if (instance.onExtendDrag_k_4lQ0M(p0.position)) {
                    p0.consume()
                }
            }
            9 -> {return SerializersModuleCollector.a(instance as KSerializer<*>, p0 as List<*>)}
            // Copies every setting from networkConfiguration and emitterConfiguration onto the
            // emitter p0. The flags customConnection and isClient, plus protocolVersions and
            // context, are read once at the start, so all later checks in this call use those
            // first values. When isClient is true and customConnection is false, the emitter's
            // OkHttpNetworkConnection is rebuilt from its current fields after each setting that
            // goes into the builder.
            10 -> {instance as SessionManager
                p0 as EventEmitter
                var sessionId=instance.networkConfiguration.method()
                var socket=p0.networkConnectionRef
                var protocolVersions=p0.tlsVersions
                var context=p0.context
                var isClient=p0.isReady
                p0.httpMethod=sessionId
                var customConnection=p0.isCustomNetworkConnection
                if(!customConnection&&isClient){
                    // When emitTimeout is null the builder is skipped and null is passed to
                    // updateNetworkConnection.
                    p0.updateNetworkConnection(p0.emitTimeout?.let {
                        val builder = OkHttpNetworkConnection.Builder(p0.uri, context)
                        builder.method(p0.httpMethod)
                        builder.tls(protocolVersions)
                        builder.emitTimeout = it
                        builder.customPostPath = p0.customPostPath
                        builder.client = p0.client
                        builder.cookieJar = p0.cookieJar
                        builder.serverAnonymisation = p0.serverAnonymisation
                        builder.requestHeaders = p0.requestHeaders
                        builder.build()
                    })
                }
                // Security is applied, and the connection rebuilt, only when the configuration
                // returns a non-null value.
                var binary=instance.networkConfiguration.security()
                if(null!=binary){
                    p0.security=binary
                    if(!customConnection&&isClient){
                        p0.updateNetworkConnection(p0.emitTimeout?.let {
                            val builder = OkHttpNetworkConnection.Builder(p0.uri, context)
                            builder.method(p0.httpMethod)
                            builder.tls(protocolVersions)
                            builder.emitTimeout = it
                            builder.customPostPath = p0.customPostPath
                            builder.client = p0.client
                            builder.cookieJar = p0.cookieJar
                            builder.serverAnonymisation = p0.serverAnonymisation
                            builder.requestHeaders = p0.requestHeaders
                            builder.build()
                        })
                    }
                }
                // The configured connection is set in all cases; for a client without a custom
                // connection the rebuild below then replaces it.
                p0.updateNetworkConnection(instance.networkConfiguration.networkConnection())
                // The builder below uses this value directly, which is the same one just written
                // to p0.customPostPath.
                var keepAlive=instance.networkConfiguration.customPostPath()
                p0.customPostPath=keepAlive
                if(!customConnection&&isClient){
                    p0.updateNetworkConnection(p0.emitTimeout?.let {
                        val builder = OkHttpNetworkConnection.Builder(p0.uri, context)
                        builder.method(p0.httpMethod)
                        builder.tls(protocolVersions)
                        builder.emitTimeout = it
                        builder.customPostPath = keepAlive
                        builder.client = p0.client
                        builder.cookieJar = p0.cookieJar
                        builder.serverAnonymisation = p0.serverAnonymisation
                        builder.requestHeaders = p0.requestHeaders
                        builder.build()
                    })
                }
                // The OkHttp client and cookie jar are replaced only when isClient is false;
                // client-mode emitters keep their existing ones.
                var tokenSuppliers=instance.networkConfiguration.okHttpClient()
                if(!isClient){
                    p0.client=tokenSuppliers
                }
                var messageQueue=instance.networkConfiguration.okHttpCookieJar()
                if(!isClient){
                    p0.cookieJar=messageQueue
                }
                // The timeout is written before the rebuild, so this builder uses the new value
                // directly with no null check.
                var maxPacketSize=instance.networkConfiguration.timeout()
                p0.emitTimeout=maxPacketSize
                if(!customConnection&&isClient){
                    val builder = OkHttpNetworkConnection.Builder(p0.uri, context)
                    builder.method(p0.httpMethod)
                    builder.tls(protocolVersions)
                    builder.emitTimeout = maxPacketSize
                    builder.customPostPath = p0.customPostPath
                    builder.client = p0.client
                    builder.cookieJar = p0.cookieJar
                    builder.serverAnonymisation = p0.serverAnonymisation
                    builder.requestHeaders = p0.requestHeaders
                    p0.updateNetworkConnection(builder.build())
                }
                // The emitter settings from here on mostly go onto p0 without a rebuild.
                var protocolAnnounceTimeoutMs=instance.emitterConfiguration.emitRange()
                p0.emitRange=protocolAnnounceTimeoutMs
                var socketMaxReconnectMs=instance.emitterConfiguration.bufferOption()
                // bufferOption is changed only while the emitter is not running.
                if(!p0.isRunning.get()){
                    p0.bufferOption=socketMaxReconnectMs
                }
                var socketReconnectWindowMs=instance.emitterConfiguration.byteLimitGet()
                p0.byteLimitGet=socketReconnectWindowMs
                var socketReconnectInitialDelayMs=instance.emitterConfiguration.byteLimitPost()
                p0.byteLimitPost=socketReconnectInitialDelayMs
                var socketReconnectAttempts=instance.emitterConfiguration.threadPoolSize()
                // threadPoolSize is set only when isClient is false.
                if(!isClient){
                    p0.threadPoolSize=socketReconnectAttempts
                }
                p0.requestCallback=instance.emitterConfiguration.requestCallback()
                var retryCodes=instance.emitterConfiguration.customRetryForStatusCodes()
                // A null retry-code map is stored as an empty HashMap, so the reference never
                // holds null.
                p0.customRetryForStatusCodes.set(retryCodes ?: HashMap())
                var socketTimeoutMs=instance.emitterConfiguration.serverAnonymisation()
                p0.serverAnonymisation=socketTimeoutMs
                // serverAnonymisation is pushed into the existing OkHttpNetworkConnection in
                // place, without a rebuild.
                if(!customConnection&&isClient&&socket.get()is OkHttpNetworkConnection){
                    var connection=socket.get()
                            as OkHttpNetworkConnection
                    connection.serverAnonymisation=socketTimeoutMs
                }
                // Request headers come last among the connection settings, so this final rebuild
                // sees every value set above.
                var compressorProviders=instance.networkConfiguration.requestHeaders()
                p0.requestHeaders=compressorProviders
                if(!customConnection&&isClient){
                    p0.updateNetworkConnection(p0.emitTimeout?.let {
                        val builder = OkHttpNetworkConnection.Builder(p0.uri, context)
                        builder.method(p0.httpMethod)
                        builder.tls(protocolVersions)
                        builder.emitTimeout = it
                        builder.customPostPath = p0.customPostPath
                        builder.client = p0.client
                        builder.cookieJar = p0.cookieJar
                        builder.serverAnonymisation = p0.serverAnonymisation
                        builder.requestHeaders = compressorProviders
                        builder.build()
                    })
                }
                // These last three settings are copied onto p0 with no rebuild.
                var blockSocketPackage=instance.emitterConfiguration.retryFailedRequests()
                p0.retryFailedRequests.set(blockSocketPackage)
                var blockOnProtocolViolation=instance.emitterConfiguration.maxEventStoreSize()
                p0.maxEventStoreSize=blockOnProtocolViolation
                var allowClientInsecure=instance.emitterConfiguration.maxEventStoreAge()
                p0.maxEventStoreAge=allowClientInsecure
            }

            // Sends an empty Bundle to the parent manager under the key "restart flow"; the button
            // argument is only cast.
            11 -> {
                instance as ServingSizeErrorFragment
                p0 as GarrorioButton
                var bundle = Bundle(0)
                var number = instance.parentManager()

                // hands the "restart flow" result to the parent's listener, or keeps it until one
                // is set
                val listener = number.resultListeners["restart flow"]
                if (listener != null) {
                    listener.onFragmentResult("restart flow", bundle)
                } else {
                    number.results["restart flow"] = bundle
                }
                if (FragmentResultStore.isLoggingEnabled(2)) {
                    Objects.toString(bundle)
                }
            }
            // Logs the error, then sets the state to AskForLogin whatever it held. The
            // compare-and-set loop retries when another writer changes the value between the read
            // and the set.
            12 -> {
                instance as ShareImportViewModel
                p0 as Throwable
                Logger.tree.e(p0, "Share import not possible, user not logged in")
                val state = instance.state
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, ShareImportState.AskForLogin))
            }
            // Every tab badge shows the same number, the count of items in the list. Each tab
            // needs a ShoppingListTabTitle custom view; a missing or different view makes the cast
            // throw.
            13 -> {instance as ShoppingListPresenter
                p0 as ShoppingList
                var shoppingList=p0.items.size
                var view=instance.view
                var list=(view as ShoppingListFragment).binding
                var tab=list.tabLayout
                (tab as TabLayout).let {
                    for (i in 0 until it.tabCount) {
                        var tab=it.getTabAt(i)?.customView
                        val badgeView = (tab as ShoppingListTabTitle).binding.tabAmountBadgeComposeView as ComposeView
                        ComposeViewContent.setContent(
                            badgeView,
                            ComposableContent(-1050505793, true, TabBadgeContent(shoppingList, 4))
                        )
                    }
                }
            }
            // Runs under the sheet's lock. The !! operators require both a current section and a
            // current scope, so calling this outside an active read-recording pass throws.
            14 -> {instance as Sheet
                synchronized(instance.lock) {
                    val section = instance.currentSection!!
                    val sectionIndex = section.currentScope!!
                    val intObjectMap = section.currentToken

                    // records the read for the current scope, creating its read map on first use
                    var itemsPerSection = section.currentReads
                    if (itemsPerSection == null) {
                        itemsPerSection = IntObjectMap()
                        section.currentReads = itemsPerSection
                        section.scopeReads.set(sectionIndex, itemsPerSection)
                    }

                    section.recordRead(p0, intObjectMap, sectionIndex, itemsPerSection)
                }
            }
            15 -> return SocketBase.J(instance as SocketBase, p0 as Throwable)
            // Ids 16 to 19 unpack an argument array into a fixed-arity call with 3, 5, 7 and 4
            // arguments. A shorter array throws ArrayIndexOutOfBoundsException.
            16 -> {
                instance as ComposeSwitchLambda2
                p0 as Array<Any?>
                return instance.invoke(p0[0], p0[1], p0[2])
            }
            17 -> {
                instance as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                p0 as Array<Any?>
                return instance.invoke(p0[0], p0[1], p0[2], p0[3], p0[4])
            }
            18 -> {
                instance as DebugTreeAssembler
                p0 as Array<Any?>
                return instance.invoke(p0[0], p0[1], p0[2], p0[3], p0[4], p0[5], p0[6])
            }
            19 -> {
                instance as Function4Holder
                p0 as Array<Any?>
                return instance.invoke(p0[0], p0[1], p0[2], p0[3])
            }
            // A country and language change asks for a restart and keeps the action pending on the
            // view model; every other action navigates at once.
            20 -> {
                instance as SubProfileActivity
                p0 as ProfileAction2
                when (p0) {
                    ProfileAction2.CHANGE_COUNTRY_AND_LANGUAGE -> {
                        instance.viewModel().requireRestart(true)
                        instance.viewModel().pendingAction = p0
                    }
                    else -> ProfileNavigation.navigate(instance.navigator, p0)
                }
            }
            // Moves the offset by the delta, clamps it to min..max and shows any excess as an
            // eased stretch. Example: min 0, max 100, old 90, delta 20 gives new 110, clamped 100
            // and residual 10. With basis 40 and factorAtMax 2, stretch is 0.25, so resistance is
            // 20·sin(0.393), about 7.65, and the stored offset is about 107.65.
            21 -> {instance as StretchOffsetState
                p0 as Float
                var oldOffset=instance.rawOffset.currentFloat()
                var newOffset=oldOffset+p0
                var clampedOffset=newOffset.coerceIn(instance.minOffset,instance.maxOffset)
                var residual=newOffset-clampedOffset
                var config=instance.stretchConfig.getValue()
                var resistance:Float=0f
                if(null!=config){
                    // Negative residual uses the min-side factor; zero or positive uses the max
                    // side, where a zero residual gives no resistance.
                    var factor=if(residual<0f)config.factorAtMin else config.factorAtMax
                    if(factor!=0f){
                        var stretch=residual/config.basis
                        // With stretch limited to ±1, resistance never exceeds basis / factor in
                        // size.
                        stretch=stretch.coerceIn(-1f,1f)
                        // eases the excess offset along a quarter sine wave
                        resistance=config.basis/factor*sin(stretch*PI.toFloat()/2)
                    }
                }
                instance.offset.storeFloat(clampedOffset+resistance)
                instance.overscroll.storeFloat(residual)
                // The raw, unclamped offset is stored, so the next delta builds on the total that
                // includes overscroll.
                instance.rawOffset.storeFloat(newOffset)
            }
            // Size is a packed long: the high 32 bits are the width float and the low 32 bits the
            // height float. Both are truncated to ints for the drawable's bounds before it draws
            // onto the native canvas.
            22 -> {instance as Drawable
                p0 as DrawScope
                var canvas=p0.drawContext()
                var canvas2=canvas.canvas()
                instance.setBounds(0,0,Float.fromBits((p0.size() shr 32).toInt()).toInt(),Float.fromBits((p0.size() and 0xffffffffL).toInt()).toInt())
                instance.draw(NativeCanvas.from(canvas2))
            }
            // Calls the given function with the holder as its argument.
            23 -> {
                instance as ScopeHolder
                p0 as Function1<Any?,*>
                p0.invoke(instance)
            }
            // A missing layout result falls back to FocusResult.DEFAULT. A missing measured size
            // throws "Required value was null."
            24 -> {
                instance as ViewState2
                p0 as Size2
                var focusResult = instance.textState.layoutResult.value
                if (focusResult == null) {
                    focusResult = FocusResult.DEFAULT
                }
                var focus = instance.layoutNode.measuredSize()
                    ?: Logger7.throwIllegalState("Required value was null.")
                return SizeResolver.resolve(focusResult, focus, p0)
            }
            // Returns true if any accepted media type is ANY or is declared by the drag's clip
            // description; an empty list gives false.
            25 -> {
                instance as ClipFilter
                p0 as ClipboardHolder
                var clipData = p0.dragEvent
                var clipDescription = clipData.clipDescription
                var mimeTypes = instance.invoke() as Iterable<MediaType>
                return mimeTypes.any { mimeType ->
                    when (mimeType) {
                        MediaType.ANY -> true
                        else -> clipDescription.hasMimeType(mimeType.representation)
                    }
                }
            }
            // Limits the delta so the value written to a_4 stays between 0 and the value read from
            // b, and returns the part actually applied. Example: old 30, b 50, delta 25 gives
            // target 55, so 20 is applied and returned. With delta -40 the target is -10, so -30
            // is applied and 0 is stored.
            26 -> {
                instance as androidx.compose.foundation.text.s
                p0 as Float
                var total = p0
                var oldTotal = instance.a_4.currentFloat()
                val targetTotal = oldTotal + total
                val maxAllowed = instance.b.currentFloat()
                if (targetTotal > maxAllowed) {
                    total = maxAllowed - oldTotal
                } else if (targetTotal < 0f) {
                    total = -oldTotal
                }
                instance.a_4.storeFloat(oldTotal + total)
                return total
            }

            // Only URL and clickable annotations that have no styles are rebuilt. Each keeps its
            // url or tag, takes the instance as its styles and has no interaction listener. copy
            // keeps the range's start and end; all other ranges are returned unchanged.
            27 -> {
                instance as TokenHolder
                p0 as AnnotatedString.Range<*>
                val span = p0.item
                return if (span is LinkAnnotation.Url && span.styles == null) {
                    val spanNew = span.url.let { queryTerm ->
                        LinkAnnotation.Url(queryTerm, instance, null)
                    }
                    (p0 as AnnotatedString.Range<LinkAnnotation.Url>).copy(item = spanNew)
                } else if (span is LinkAnnotation.Clickable && span.styles == null) {
                    val spanNew2 = span.tag.let { concept ->
                        LinkAnnotation.Clickable(concept, instance, null)
                    }
                    (p0 as AnnotatedString.Range<LinkAnnotation.Clickable>).copy(item = spanNew2)
                } else {
                    p0
                }
            }
            // Returns whatever the view model's meal update gives for the date.
            28 -> {
                instance as TodayContentViewModel
                p0 as LocalDate
                return instance.updateMealForDate(p0)
            }
            else -> {instance as TrackingPresenter
                p0 as Throwable
                Logger.tree.e(p0, "failed to set tracking preference")
                (instance.mvpPresenterParams.crashReporter as CrashReporter)
                    .recordException("tracking_prefs_not_set", p0)            }
        }
        // Reached by every branch that does not return its own value.
        return Unit
}}
