/*
 * Routes one two-argument callback type to twenty-two behaviours, chosen by the integer kind, each
 * casting the stored target and both arguments to the types that branch expects. Several branches
 * are composable bodies that either run or skip their composer group. Others are a comparator, a
 * context reducer or alignment functions that return packed values, and the rest are event
 * handlers or direct delegations. The invoker keeps no state beyond target and kind, fixed at
 * construction; all effects go through the target and the composer or objects passed in.
 */
package a_plugin

import android.app.RemoteAction
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.remotemonitoring.healthcheck.RemoteMonitoringHealthCheckActivity
import com.evromex.android.foundation.presentation.remotemonitoring.healthcheck.ui.HealthCheckScreenKt
import com.evromex.android.profile.presentation.mainprofile.subprofile.SubProfileActivity
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.SubtitleComposableKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayPluginKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction
import androidx.lifecycle.Lifecycle

/**
 * Holds one target and a kind code, and invoke reads target, p1 and p2 according to kind, so the
 * constructor's caller must pair each kind with a matching target type. Any kind above 20 or below
 * 0 falls into the final alignment branch.
 */
class LambdaInvoker(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    // The middle argument is ignored; only the last one selects the behaviour.
    constructor(target: Any?, ignoredIndex: Int, kind: Int) : this(target, kind)

    /**
     * A target or argument of the wrong type for the chosen kind fails with ClassCastException.
     * Composable branches return Unit, kind 6 returns an Int comparison, kind 2 an Int count,
     * kinds 12 and 13 a String and kinds 3 and 14 a Boolean or receiver result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The composer returns this sentinel from rememberedValue for a slot never written, so an
        // identity comparison tells a fresh slot from a stored null.
        val empty = ComposerSentinels.empty
        return when (kind) {
            0 -> {
                val saver = target as StateSaver<Any?, Any>
                val scope = p1 as StateSaverScope
                val state = p2 as ValueState<*>
                // Only snapshot-backed states expose the mutation policy that the parcelable
                // needs, so any other ValueState implementation is rejected.
                if (state !is SnapshotValueState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val savedValue = saver.save(scope, state.value)
                // A null result from the saver means nothing is stored, so the branch returns null
                // instead of wrapping it; otherwise the saved value and the state's policy travel
                // together so a restored state keeps the same policy.
                if (savedValue != null) {
                    MutableStateParcelable(savedValue, state.policy() as MutationPolicy<Any?>)
                } else null
            }
            1 -> {
                val activity = target as RemoteMonitoringHealthCheckActivity
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImplementation
                // The body runs only when shouldExecute agrees, given bit 0 of changed and whether
                // the low two bits differ from 2; for example changed = 2 passes 0 and false. When
                // skipped, skipToGroupEnd keeps the previously emitted content.
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Each rememberedValue call reads the next slot of this group, so the order of
                    // the two remember blocks must stay fixed across recompositions. A slot is
                    // rebuilt when the activity instance changed or the slot is still empty, so no
                    // stored callback holds an old activity.
                    val referenceChanged = impl.changedInstance(activity)
                    var rememberedReference = impl.rememberedValue()
                    if (referenceChanged || rememberedReference === empty) {
                        rememberedReference = ActivityFunctionReference(activity, 25)
                        impl.updateRememberedValue(rememberedReference)
                    }
                    // The stored function reference is used through its Function0 interface, so it
                    // must be callable with no arguments.
                    val referenceFunction = rememberedReference as KFunction<*> as Function0<Unit>
                    val actionChanged = impl.changedInstance(activity)
                    var rememberedAction = impl.rememberedValue()
                    if (actionChanged || rememberedAction === empty) {
                        rememberedAction = ActivityCallback(activity, 26)
                        impl.updateRememberedValue(rememberedAction)
                    }
                    HealthCheckScreenKt.HealthCheckScreen(
                        referenceFunction,
                        rememberedAction as Function0<Unit>, null, impl, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Reducer over an emission context: p1 is the running count and p2 one element,
                // compared with the collector's element under the same key. Fed over a whole
                // context, each matching element adds one.
                val collector = target as FlowCollectorContext
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // Jobs are not compared by identity alone, because an emission from a scoped
                // coroutine nested under the collecting job is still accepted.
                if (key === JobKey.instance) {
                    val collectJob = collectElement as CoroutineJob?
                    var job: CoroutineJob? = element as CoroutineJob
                    var emissionParent: Any? = null
                    // Walk up through scoped coroutines to the job that actually emits.
                    while (job != null) {
                        // Stops at the collecting job itself or at the first job that is not a
                        // scoped coroutine, climbing through scoped coroutines by their parent
                        // handle. A scoped coroutine with no parent handle ends the walk with
                        // null.
                        if (job === collectJob || job !is ScopedCoroutine) {
                            emissionParent = job
                            break
                        }
                        val handle = kotlinx.coroutines.d.v.get(job) as ChildJobHandle?
                        if (handle != null) {
                            job = handle.parent
                            continue
                        }
                        job = null
                    }
                    // Example: collecting in job A and emitting from an unrelated job B ends the
                    // walk at B, so B !== A and the emission is rejected. When the collector has
                    // no job and the walk ends at null, both are null and the check passes.
                    if (emissionParent !== collectJob) {
                        val message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        throw IllegalStateException(message)
                    }
                    // The job element counts as a match only when the collector also has a job;
                    // otherwise the count is left as it was.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch sets the count to Int.MIN_VALUE; if the result is fed back as the
                    // next count, later increments of one per element leave it far below zero, so
                    // a negative result marks a changed context.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            3 -> {
                val holder = target as BottomSheetScopeHolder
                val firstValue = p1 as Float
                val secondValue = p2 as Float
                // The offset work runs in a new coroutine on the holder's scope, so this branch
                // returns true at once, before that block has run.
                CoroutineBuilders.launch(
                    holder.coroutineScope, null, null,
                    BottomSheetOffsetBlock(holder, firstValue, secondValue, null), 3
                )
                true
            }
            4 -> {
                val content = target as RestartableContent
                val composer = p1 as Composer
                // The incoming changed value is only type-checked; the content always gets the
                // flag value built from the constant 7, so the caller's flags never reach it.
                p2 as Int
                content.Content(composer, ChangedFlags.update(7))
                Unit
            }
            5 -> {
                val state = target as SelectionMenuState
                val menu = p1 as ContextMenuBuilder
                val context = p2 as Context
                // selectedContent pairs the selected text with its range; with no selection both
                // text and range are passed on as null.
                val pair = state.selectedContent()
                val text = if (pair != null) pair.first as androidx.compose.ui.text.b else null
                val range = if (pair != null) pair.second as TextSelectionRange else null
                TextClassificationItems.addItems(
                    menu, context, false, text, range, state.classificationSession,
                    SelectionCallback(28, state, context)
                )
                Unit
            }
            6 -> {
                // Orders semantics entries for reading. Positions are packed Longs with x in the
                // high 32 bits and y in the low 32 bits, both as float bits, while sizes pack
                // integer width high and height low.
                val container = target as NodeCoordinates
                val first = p1 as SemanticsEntry
                val second = p2 as SemanticsEntry
                val firstCoordinates = (first as LayoutSemanticsEntry).coordinates()
                val secondCoordinates = (second as LayoutSemanticsEntry).coordinates()
                var secondTopLeft = 0L
                val firstTopLeft: Long
                val firstBottomRight: Long
                if (firstCoordinates != null) {
                    // The bottom-right corner is the top-left in the container's space plus the
                    // entry's size; an entry without coordinates becomes a zero box at the origin.
                    firstTopLeft = container.localPositionOf(firstCoordinates, 0L)
                    val right = Float.fromBits((firstTopLeft shr 32).toInt()) + (firstCoordinates.size() shr 32).toInt()
                    val bottom = Float.fromBits((firstTopLeft and 0xffffffffL).toInt()) + (firstCoordinates.size() and 0xffffffffL).toInt()
                    firstBottomRight = (right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                } else {
                    firstBottomRight = 0L
                    firstTopLeft = 0L
                }
                val secondBottomRight: Long
                if (secondCoordinates != null) {
                    secondTopLeft = container.localPositionOf(secondCoordinates, 0L)
                    val right = Float.fromBits((secondTopLeft shr 32).toInt()) + (secondCoordinates.size() shr 32).toInt()
                    val bottom = Float.fromBits((secondTopLeft and 0xffffffffL).toInt()) + (secondCoordinates.size() and 0xffffffffL).toInt()
                    secondBottomRight = (right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                } else {
                    secondBottomRight = 0L
                }
                val firstBottom = Float.fromBits((firstBottomRight and 0xffffffffL).toInt())
                val firstTop = Float.fromBits((firstTopLeft and 0xffffffffL).toInt())
                val firstHeight = firstBottom - firstTop
                val firstRight = Float.fromBits((firstBottomRight shr 32).toInt())
                val firstLeft = Float.fromBits((firstTopLeft shr 32).toInt())
                val firstWidth = firstRight - firstLeft
                val secondBottom = Float.fromBits((secondBottomRight and 0xffffffffL).toInt())
                val secondTop = Float.fromBits((secondTopLeft and 0xffffffffL).toInt())
                val secondHeight = secondBottom - secondTop
                val secondRight = Float.fromBits((secondBottomRight shr 32).toInt())
                val secondLeft = Float.fromBits((secondTopLeft shr 32).toInt())
                val secondWidth = secondRight - secondLeft
                // Overlaps are clamped at zero so separated boxes report no overlap instead of a
                // negative gap.
                val verticalOverlap = Math.max(0.0f, Math.min(firstBottom, secondBottom) - Math.max(firstTop, secondTop))
                val horizontalOverlap = Math.max(0.0f, Math.min(firstRight, secondRight) - Math.max(firstLeft, secondLeft))
                // Side by side on one row: order by left edge, otherwise by top edge.
                if ((verticalOverlap >= firstHeight * 0.5f || verticalOverlap >= secondHeight * 0.5f) &&
                    (horizontalOverlap < firstWidth * 0.5f && horizontalOverlap < secondWidth * 0.5f)
                ) {
                    // Example: first at (0, 0) sized 100 x 40 and second at (80, 10) sized 100 x
                    // 40 overlap 30 vertically, at least half of 40, and 20 horizontally, under
                    // half of 100, so they compare by left edge, 0 against 80, giving -1.
                    compareValues(firstLeft, secondLeft)
                } else {
                    // Two entries without coordinates are both zero boxes: vertical overlap 0
                    // meets 0 >= 0, but 0 < 0 fails, so they land here and compare equal by top.
                    compareValues(firstTop, secondTop)
                }
            }
            7 -> {
                // For every registered listener, key p1 is stored as enabled != current, where a
                // missing state counts as false; for example enabled = true stores false when
                // current is true and true when no entry exists.
                val registry = target as ToggleRegistry
                val enabled = p2 as Boolean
                for (listener in registry.listeners as Set<ToggleListener>) {
                    val stateListener = listener as ToggleStateListener
                    val current = stateListener.toggles.states.get(p1) == true
                    stateListener.toggles.set(p1, enabled != current)
                }
                Unit
            }
            8 -> {
                val holder = target as ContentHolder
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    holder.content.Content(impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // Accumulates applied change sets in an atomic slot without locking: empty becomes
                // the set itself, a single set becomes a two-element list, and a list gets the new
                // set appended. Any other stored value raises a runtime error.
                val observer = target as ApplyObserverState
                val changedSet = p1 as Set<*>
                p2 as SnapshotSource
                val pending = observer.pendingChanges
                while (true) {
                    val old = pending.get()
                    val updated: Collection<*> = when (old) {
                        null -> changedSet
                        is Set<*> -> listOf(old, changedSet)
                        is List<*> -> old + listOf(changedSet)
                        else -> ComposerFunctions.runtimeError("Unexpected notification")
                    }
                    do {
                        // On a successful swap the action is scheduled only if shouldSchedule
                        // allows it, and invoke returns. A failed swap retries the same update
                        // while the slot still holds old; once another thread has replaced it, the
                        // outer loop rebuilds the update from the new value.
                        if (pending.compareAndSet(old, updated)) {
                            if (observer.shouldSchedule()) {
                                observer.scheduler.invoke(ScheduledAction(observer, 21))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
                Unit
            }
            10 -> {
                // Builds the sub-profile screen from the activity's intent and view model.
                val activity = target as SubProfileActivity
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val vm: ProfileViewModel = activity.getViewModel()
                    val intent: Intent = activity.intent
                    // The intent extra "action data" must hold a SubProfileIdentifier; a missing
                    // or differently typed extra maps to -1 and stops composition with
                    // IllegalArgumentException.
                    val parcelableExtra = intent.getParcelableExtra<Parcelable>("action data")
                    val identifier = parcelableExtra as? SubProfileIdentifier
                    val position = if (identifier == null) {
                        -1
                    } else {
                        SubProfileIdentifierMapping.`$EnumSwitchMapping$0`[identifier.ordinal]
                    }
                    if (position == -1) {
                        throw IllegalArgumentException("No Identifier was passed down to the sub profile")
                    }
                    // Mapped position 1 shows the view model's items and 2 its removed items; any
                    // other mapped value throws NoWhenBranchMatchedException.
                    val itemsFlow = when (position) {
                        1 -> kotlinx.coroutines.flow.a.c(vm.items)
                        2 -> kotlinx.coroutines.flow.a.c(vm.removedItems)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val list = androidx.lifecycle.compose.a.c(itemsFlow, impl)
                    // A missing toolbar title extra yields 0.
                    val s = activity.intent.getIntExtra("id of toolbar title for subpages", 0)
                    val k = androidx.lifecycle.compose.a.c(activity.getViewModel().accessibilityEnabledFlow, impl)
                    val fl = androidx.lifecycle.compose.a.c(activity.getViewModel().loggingOutFlow, impl)
                    val resumeEvent = Lifecycle.Event.ON_RESUME
                    val resumeChanged = impl.changedInstance(activity)
                    var onResume = impl.rememberedValue()
                    if (resumeChanged || onResume === empty) {
                        onResume = SubProfileAction(activity, 0)
                        impl.updateRememberedValue(onResume)
                    }
                    // The remembered action runs on each ON_RESUME event of the lifecycle.
                    LifecycleEffects.LifecycleEventEffect(resumeEvent, null, onResume as Function0<Unit>, impl, 6)
                    val b = fl.value as Boolean
                    // The logging-out effect is rebuilt when the state object or the activity
                    // changes, and launchedEffect is keyed by the current Boolean, so the effect
                    // restarts each time that flag flips.
                    val effectChanged = impl.changed(fl) or impl.changedInstance(activity)
                    var loggingOutEffect = impl.rememberedValue()
                    if (effectChanged || loggingOutEffect === empty) {
                        loggingOutEffect = ActivityStateEffect(activity, fl, null, 13)
                        impl.updateRememberedValue(loggingOutEffect)
                    }
                    LaunchedEffects.launchedEffect(impl, b, loggingOutEffect as Function2<Any?, Any?, Any?>)
                    val value = list.value as List<Any?>
                    val itemReferenceChanged = impl.changedInstance(activity)
                    var itemReference = impl.rememberedValue()
                    if (itemReferenceChanged || itemReference === empty) {
                        itemReference = SubProfileFunctionReference(activity)
                        impl.updateRememberedValue(itemReference)
                    }
                    val l = itemReference as KFunction<*>
                    val m = k.value as Boolean
                    val logoutViewModel = activity.getViewModel()
                    // The remember blocks below follow the same fixed slot order; the logout
                    // reference is keyed on the view model instance rather than the activity, so a
                    // new view model gets a new reference.
                    val viewModelChanged = impl.changedInstance(logoutViewModel)
                    var logoutReference = impl.rememberedValue()
                    if (viewModelChanged || logoutReference === empty) {
                        // Reference to ProfileViewModel.logout, a method with no parameters, bound
                        // to this view model.
                        val reference = SubProfileFunctionReference(
                            0, logoutViewModel, ProfileViewModel::class.java, "logout", "logout()V", 0
                        )
                        impl.updateRememberedValue(reference)
                        logoutReference = reference
                    }
                    val n = logoutReference as KFunction<*>
                    val itemFunction = l as Function0<Unit>
                    val itemCallbackChanged = impl.changedInstance(activity)
                    var o = impl.rememberedValue()
                    if (itemCallbackChanged || o === empty) {
                        o = ActivityItemCallback(activity, 20)
                        impl.updateRememberedValue(o)
                    }
                    val itemCallback = o as Function1<Any?, Unit>
                    val actionChanged = impl.changedInstance(activity)
                    var p = impl.rememberedValue()
                    if (actionChanged || p === empty) {
                        p = SubProfileAction(activity, 1)
                        impl.updateRememberedValue(p)
                    }
                    // Argument order matters: item reference, item list, item callback,
                    // accessibility flag, the second activity action, logout and the toolbar title
                    // id.
                    ProfileScreenKt.ProfileScreen(
                        itemFunction, value, itemCallback, m, p as Function0<Unit>,
                        n as Function0<Unit>, null, s, impl, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Direct delegation to a composable body; its result is returned unchanged, as with
            // kind 19.
            11 -> SubtitleComposableKt.subtitleContent(target as Module, p1 as Composer, p2 as Int)
            12 -> {
                val classification = target as TextClassification
                val composer = p1 as Composer
                p2 as Int
                val impl = composer as ComposerImplementation
                // The label is read inside its own replace group, and end must pair with this
                // start so the composer's groups stay balanced. A null label becomes the string
                // "null" through toString.
                impl.startReplaceGroup(950061013)
                val label: CharSequence? = classification.label
                val labelText = label.toString()
                impl.end(false)
                labelText
            }
            13 -> {
                val action = target as RemoteAction
                val composer = p1 as Composer
                p2 as Int
                val impl = composer as ComposerImplementation
                // Same group bracketing as kind 12, applied to the remote action's title.
                impl.startReplaceGroup(-1376593684)
                val title = action.title.toString()
                impl.end(false)
                title
            }
            14 -> {
                // Handles an incoming clip: the handler is prepared and its selection reset before
                // anything is read from the clip data.
                val handler = target as DeepLinkHandler
                val result = p1 as HandlerResult
                val metadata = p2 as ClipMetadata
                handler.beforeTransfer()
                handler.selection.reset()
                var text: String? = null
                val clipData: ClipData = result.clipData
                // Non-null item texts are joined with newlines and null items skipped; for example
                // items "a", null, "b" give "a\nb". When no item has text, text stays null instead
                // of becoming an empty string.
                val anyNonNullItems = (0 until clipData.itemCount).any {
                    clipData.getItemAt(it).text != null
                }
                if (anyNonNullItems) {
                    val textBuilder = StringBuilder()
                    var appendNewLine = false
                    for (i in 0 until clipData.itemCount) {
                        val itemText = clipData.getItemAt(i).text
                        if (itemText != null) {
                            if (appendNewLine) {
                                textBuilder.append("\n")
                            }
                            textBuilder.append(itemText)
                            appendNewLine = true
                        }
                    }
                    text = textBuilder.toString()
                }
                // Without a receiver the text, if any, is inserted into the handler's text state
                // and true is returned; with a receiver the result and metadata are wrapped, and
                // the receiver's return value becomes the branch result.
                val receiver = TransferHandlers.receiverOf(handler)
                if (receiver == null) {
                    if (text != null) {
                        TextEdits.insert(handler.textState, text, false, 14)
                    }
                    return true
                }
                val source = TransferSource.defaultSource
                val transfer = ContentTransfer(result, metadata, source, null, 8, null)
                receiver.receive(transfer)
            }
            15 -> {
                val section = target as RestartableSection
                val composer = p1 as Composer
                p2 as Int
                // As in kind 4, the caller's changed flags are ignored and a fresh value from the
                // constant 1 is passed.
                section.Content(composer, ChangedFlags.update(1))
                Unit
            }
            // Direct delegations: the target and both arguments go straight to the named function,
            // whose result is returned.
            16 -> TodayPluginKt.selectMealTime(target as TodayContentViewModel, p1 as String, p2 as UseCaseMealTimes)
            17 -> URLParserKt.a(target as URLBuilder, p1 as String, p2 as List<*>)
            18 -> {
                // Emits one full-width layout node holding two text lines, a fixed label and the
                // build's core version.
                val buildInfo = target as BuildInfo2
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImplementation
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier: Modifier = SizeModifiers.fillMaxWidth(BaseModifier.empty, 1.0f)
                    val spacedBy = ColumnArrangements.fillSpacing
                    val alignment = AlignmentDefaults.rememberAlignment(spacedBy, AlignmentConstants.start, impl, 54)
                    val compoundKeyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentLocalMap()
                    val materializedModifier: Modifier = androidx.compose.ui.a.c(impl, modifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    // Creating or reusing a node needs an applier, so a missing one is reported
                    // before the node is started.
                    if (impl.applier == null) {
                        ApplierChecks.invalidApplier()
                    }
                    impl.startReusableNode()
                    // While inserting, a new node is made from the factory; on recomposition the
                    // existing node is reused and only the values set below are updated.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    // Each set writes one property onto the current node, and the modifier is set
                    // after applyNode. The node stays open until end(true), so both Text calls
                    // become its children.
                    NodeUpdater.set(impl, alignment, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(impl, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setCompositeKeyHash(impl, compoundKeyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.applyNode(impl, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(impl, materializedModifier, androidx.compose.ui.node.b.d)
                    TextComposables.Text(
                        "Core Version", AppColors.colors(impl).secondaryText, null,
                        AppTypography.typography(impl).body.small, 0, 0, 0L, null, 0, false, false, impl, 6, 0, 65524
                    )
                    TextComposables.Text(
                        buildInfo.coreVersion, AppColors.colors(impl).primaryText, null,
                        AppTypography.typography(impl).body.regular, 0, 0, 0L, null, 0, false, false, impl, 0, 0, 65524
                    )
                    // Closes the node opened by startReusableNode and must stay paired with it.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            19 -> WeightJourneyKt.weightJourneyContent(target as WeightJourneyUiState, p1 as Composer, p2 as Int)
            20 -> {
                // Vertical-only placement: x is always 0 and y comes from align with 0 as the
                // first argument and the available height as the second, packed with x high and y
                // low.
                val alignment = target as VerticalPlacement
                val size = p1 as PackedSize
                // Layout direction does not affect vertical placement, so p2 is only type-checked.
                p2 as LayoutDirectionMode
                // The height is the low 32 bits of the packed size; a size of width 200 and height
                // 100 yields 100.
                val height = (size.packedValue and 0xffffffffL).toInt()
                val offset = (0L shl 32) or
                    ((alignment as BiasPlacement.Vertical).align(0, height).toLong() and 0xffffffffL)
                PackedOffset(offset)
            }
            else -> {
                // Any other kind aligns a content size of 0L within the full packed size and
                // passes the layout direction, which lets start and end alignments follow it.
                val alignment = target as ContentAlignment
                val size = p1 as PackedSize
                val layoutDirection = p2 as LayoutDirectionMode
                val offset = alignment.align(0L, size.packedValue, layoutDirection)
                PackedOffset(offset)
            }
        }
    }
}
