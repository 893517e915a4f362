/*
 * Packs many unrelated one-argument callbacks into a single FunctionReferenceImpl subclass. The
 * receiver and the variant number given at construction decide which branch of invoke runs, and
 * invoke casts both the receiver and p1 to the types that branch expects. The secondary
 * constructor derives the reflective owner, name and signature from the variant through the
 * companion lookups. The no-argument constructor fixes variant 13 on ProductFilter. Some branches
 * return Unit and others return a value or a suspend result, so callers must read the result by
 * variant, and a receiver or argument of the wrong type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a_plugin

import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri

import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.myrecipes.presentation.MyRecipesFragment
import com.evromex.android.myweek.presentation.MyWeekFragment
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import com.garrorio.uicomponents.android.EvromexToast

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Bound function reference shared by several call sites; [variant] selects the target that [invoke] calls.
 */
class BoundFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?>, SuspendFunction {

    /**
     * Variant 13 only checks that the receiver is a ProductFilter and answers true, so this form
     * is a predicate that accepts every input.
     */
    constructor() : this(1, ProductFilter, ProductFilter::class.java, "test", "test(Ljava/lang/Object;)Z", 0, 13)

    /**
     * Arity is fixed at 1 and flags at 0, and owner, name and signature all follow from the
     * variant, so two instances built this way differ only in receiver and variant.
     */
    constructor(receiver: Any?, variant: Int) : this(
        1,
        receiver,
        ownerOf(variant),
        nameOf(variant),
        signatureOf(variant),
        0,
        variant,
    )

    /**
     * The three lookups share one key set: variants 8–11, 14, 15, 17, 19 and 21 have their own
     * entries, and every other variant, including 3, 5, 6 and 20, gets the FlowProcessor entry;
     * invoke dispatches on variant alone and never reads these values.
     */
    private companion object {
        fun ownerOf(variant: Int): Class<*> = when (variant) {
            8 -> CoreStorageWrapper::class.java
            9 -> MyRecipesFragment::class.java
            10 -> MyWeekFragment::class.java
            11 -> Logger3::class.java
            14 -> Logger3::class.java
            15 -> RecipeDetailActivity::class.java
            17 -> ShoppingListFragment::class.java
            19 -> ContextMenuPresenter::class.java
            21 -> Invoker::class.java
            else -> FlowProcessor::class.java
        }

        // Variants 11 and 14 map to the same owner, name and signature, matching their identical
        // invoke branches.
        fun nameOf(variant: Int): String = when (variant) {
            8 -> "read"
            9 -> "onRowClick"
            10 -> "showToast"
            11 -> "e"
            14 -> "e"
            15 -> "showRatingActionSheet"
            17 -> "onLoadShoppingListText"
            19 -> "tryShowContextMenu"
            21 -> "getterNotNull"
            else -> "flowProcessing"
        }

        // Signatures are in JVM descriptor form, so suspend targets such as entry 8 and the
        // default show a Continuation parameter and an Object return.
        fun signatureOf(variant: Int): String = when (variant) {
            8 -> "read(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            9 -> "onRowClick(Ljava/lang/String;)V"
            10 -> "showToast(Lcom/evromex/android/myweek/presentation/ui/ToastMessage;)V"
            11 -> "e(Ljava/lang/Throwable;)V"
            14 -> "e(Ljava/lang/Throwable;)V"
            15 -> "showRatingActionSheet(Ljava/lang/Integer;)V"
            17 -> "onLoadShoppingListText(Lcom/garrorio/uicomponents/android/LoadingView;)V"
            19 -> "tryShowContextMenu-k-4lQ0M(J)V"
            21 -> "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;"
            else -> "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        }
    }

    /**
     * An unknown variant falls to the else branch, which behaves exactly like variant 18.
     */
    override fun invoke(p1: Any?): Any? = when(variant) {
        0 -> {
            val isSelected = p1 as Boolean
            val presenter = receiver as RecipeScreenPresenter
            val items = presenter.activeItems
            // Selecting only calls onActivated; deselecting may launch jobs, then always empties
            // the set, clears currentItem and calls onDeactivated.
            if (isSelected) {
                presenter.onActivated()
            } else {
                // Jobs are launched only while hostNode is non-null, but the clearing below runs
                // either way, so with no host the items are dropped without any jobs.
                if (presenter.hostNode != null) {
                    // Visits every occupied slot of the set, eight metadata bytes per group.
                    val elements = items.elements
                    val metadata = items.metadata
                    // lastIndex is the last group scanned; with a metadata array of one word it is
                    // -1 and nothing is visited.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // Groups for which this test yields the full mask value are skipped
                            // without reading their bytes; the others are walked byte by byte.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for lastIndex
                                // itself: for index 2 and lastIndex 5, (2-5).inv() is 2 and ushr
                                // 31 gives 0; for index 5, (0).inv() is -1, giving 1.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    // A low byte below 128 marks a slot to visit, whose element
                                    // sits at index*8+offset; group 2, offset 3 reads
                                    // elements[19].
                                    if ((slot and 0xffL) < 128L) {
                                        val item = elements[(index shl 3) + offset] as TimestampValue
                                        launch(presenter.coroutineScope, null, null, RecipeJobAction(presenter, item, null, 0), 3)
                                    }
                                    // Shifting right by 8 brings the next slot's byte into the low
                                    // position for the following check.
                                    slot = slot shr 8
                                }
                                // Only the final group has count 7, so this ends the scan after
                                // it; the index == lastIndex check ends it when that group was
                                // skipped.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    val current = presenter.currentItem
                    if (current != null) {
                        // currentItem gets its own job with last action argument 1, unlike the 0
                        // used for the set's items.
                        launch(presenter.coroutineScope, null, null, RecipeJobAction(presenter, current, null, 1), 3)
                    }
                }
                items.clear()
                presenter.currentItem = null
                presenter.onDeactivated()
            }
            Unit
        }
        1 -> {
            val input = p1 as Throwable
            val connection = receiver as BleConnection
            connection.cleanUp()
            // A missing workerThread throws NoWhenBranchMatchedException after cleanUp has already
            // run, so the handler thread is not quit in that case.
            val workerThread = connection.workerThread ?: throw NoWhenBranchMatchedException()
            workerThread.handlerThread.quit()
            val logger = connection.logger
            val config = logger.config
            val level = config.logLevel
            // The Disposed entry is written only at the Events or Data levels; other levels log
            // nothing here.
            if (level == LogLevel.Events || level == LogLevel.Data) {
                val entry = LogEntry(config, logger.source)
                entry.text = "Disposed"
                emitLog(entry, logger.sink, "tag", "message")
            }
            Unit
        }
        2 -> {
            val imagePath = p1 as String
            val activity = receiver as EvromexServedActivity
            // Runs only while isShareEnabled is false and then sets it, so a later call with the
            // flag still set shares nothing.
            if (!activity.isShareEnabled) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The path is parsed into a URI and sent as EXTRA_STREAM, with read permission
                    // granted to the app the user picks.
                    putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath))
                }
                // Any running animation on the button's drawable is stopped before the static
                // share icon replaces it.
                val shareButton = activity.binding.shareButton as FloatingActionButton
                (shareButton.drawable as? Animatable)?.stop()
                shareButton.setImageDrawable(shareButton.context.getDrawable(com.garrorio.evromex.R.drawable.ic_share_generic))
                activity.isShareEnabled = true
                activity.pickerLauncher.launch(Intent.createChooser(intent, null))
            }
            Unit
        }
        // Variants 3, 18 and the else branch all call getterNotNull and differ only in how the
        // result is cast: DecimalFraction here, Int? in the others.
        3 -> (receiver as Invoker).getterNotNull(p1) as DecimalFraction
        4 -> {
            val mailToLink = p1 as String
            val viewModel = receiver as DeleteAccountViewModel
            // The mail-to link reaches only the ErrorAction, not PageNavigator, and the resulting
            // disposable is kept in compositeDisposable.
            val disposable = io.reactivex.rxjava3.kotlin.b.d(
                viewModel.accountManagerRepository.loadAccount().applySchedulersSingle(),
                PageNavigator(viewModel, 1),
                ErrorAction(5, viewModel, mailToLink),
            )
            viewModel.compositeDisposable.add(disposable)
            Unit
        }
        // p1 must be the caller's Continuation; whatever runFlowProcessing returns is passed back
        // unchanged.
        5 -> FlowProcessor.runFlowProcessing(receiver as FlowProcessor, p1 as Continuation<Any?>)
        6 -> {
            val event = p1 as TrackedEvent
            val provider = receiver as ContextProvider3
            val adapter = provider.contextAdapter
            // A null adapter lets every event through to the generator; an adapter that rejects
            // the event yields a fresh empty list instead.
            if (adapter != null && !adapter.accepts(event)) ArrayList<Any?>() else provider.generator.generate(event)
        }
        7 -> {
            val invalidatedTablesIds = p1 as Set<Int>
            val tracker = receiver as TableInvalidationTracker
            // Observers are copied while the lock is held and notified after unlock, so
            // onInvalidated runs without the lock and changes to observers during this pass do not
            // affect it.
            val lock = tracker.lock
            lock.lock()
            val entries = try {
                tracker.observers.values.toList()
            } finally {
                lock.unlock()
            }
            for (entry in entries) {
                val tableIds = entry.tableIds
                // Example: tableIds [4, 7] with tableNames [a, b] and invalidated {7} gives {b}; a
                // single-id entry reuses singleTableSet, and an entry with no ids never matches.
                val invalidatedTables: Set<Any?> = when (tableIds.size) {
                    0 -> emptySet()
                    1 -> if (invalidatedTablesIds.contains(tableIds[0])) entry.singleTableSet else emptySet()
                    else -> buildSet {
                        tableIds.forEachIndexed { index, tableId ->
                            if (invalidatedTablesIds.contains(tableId)) {
                                add(entry.tableNames[index])
                            }
                        }
                    }
                }
                // Observers are called only when at least one of their own tables was invalidated.
                if (invalidatedTables.isNotEmpty()) {
                    entry.observer.onInvalidated(invalidatedTables)
                }
            }
            Unit
        }
        8 -> {
            val continuation = p1 as Continuation<Any?>
            val wrapper = receiver as CoreStorageWrapper
            // Returns safeOutcome's result for the continuation, so this branch yields a
            // suspend-style value rather than Unit.
            safeOutcome(LanguageKeyLoader(wrapper, null), continuation)
        }
        9 -> {
            val deepLink = p1 as String
            val fragment = receiver as MyRecipesFragment
            // Tablets open the collection in the view model and also send the tablet action with
            // the raw link; other devices send only the phone action with the link passed through
            // toActionData.
            if (fragment.requireContext().isTablet) {
                fragment.viewModel.openCollection(deepLink)
                fragment.sharedViewModel.runActionWithText("com.garrorio.evromex.ACTION_START_COLLECTION_TABLET", deepLink)
            } else {
                fragment.sharedViewModel.runAction("com.garrorio.evromex.ACTION_START_COLLECTION", deepLink.toActionData())
            }
            Unit
        }
        10 -> {
            val toastMessage = p1 as ToastMessage
            val activity = (receiver as MyWeekFragment).activity as MvpActivity
            val message = toastMessage.messageRes
            // Ordinals 0 to 3 map to success, neutral toast, warning toast and error; any higher
            // ordinal throws NoWhenBranchMatchedException.
            when (toastMessage.type.ordinal) {
                0 -> activity.showSuccess(message)
                1 -> EvromexToast.factory.create(activity, message, emptyArray<Any>(), ToastType.NEUTRAL).show()
                2 -> EvromexToast.factory.create(activity, message, emptyArray<Any>(), ToastType.WARNING).show()
                3 -> activity.showError(message)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        11 -> {
            (receiver as Logger3).logError(p1 as Throwable)
            Unit
        }
        12 -> (receiver as Predicate3).test(p1)
        13 -> {
            // The cast alone checks the receiver type; p1 is ignored and the result is always
            // true.
            receiver as ProductFilter
            true
        }
        14 -> {
            (receiver as Logger3).logError(p1 as Throwable)
            Unit
        }
        15 -> {
            val selectedRating = p1 as Int?
            val activity = receiver as RecipeDetailActivity
            // The sheet's lambda carries the possibly null rating and the activity, and
            // DialogAction(28) is passed as the second callback.
            activity.showPopup(
                com.garrorio.evromex.R.layout.recipe_rating_sheet_layout,
                ComposeLambdaDispatcher2(8, selectedRating, activity),
                DialogAction(28),
            )
            Unit
        }
        16 -> {
            val action = p1 as Function0<*>
            val reporter = receiver as ReporterObserver
            // The ref starts false and is handed to FlagSettingLambda with the action; the cleanup
            // below runs only if it reads true once observeReads returns.
            val wasClickActionPerformed = Ref.BooleanRef()
            reporter.observer.observeReads(action, reporter.condition, FlagSettingLambda(14, wasClickActionPerformed, action))
            if (wasClickActionPerformed.element) {
                reporter.observer.clearScope(reporter.predicate)
                val source = reporter.source
                // isReported is read under source.lock, but completeReport runs after the lock is
                // released.
                val reported = synchronized(source.lock) {
                    source.isReported
                }
                if (!reported) {
                    source.completeReport()
                }
                // After the report step, every scope on the observer is cleared and its
                // subscription, if present, is disposed.
                val observer = reporter.observer
                observer.clearAll()
                observer.subscription?.dispose()
            }
            Unit
        }
        17 -> {
            val loadingView = p1 as LoadingIndicator
            val presenter = (receiver as ShoppingListFragment).presenter
            // clearSubscriptions runs before loadShoppingListText, so whatever it clears cannot
            // include the load started here.
            presenter.clearSubscriptions()
            presenter.loadShoppingListText(loadingView)
            Unit
        }
        18 -> (receiver as Invoker).getterNotNull(p1) as Int?
        19 -> {
            val position = p1 as Offset2
            val presenter = receiver as ContextMenuPresenter
            // The menu request is launched only when a RecipeState is found for this presenter;
            // with null, nothing happens.
            val recipeState = StateProvider.currentValueOf(presenter, RecipeStateKey.local) as RecipeState?
            if (recipeState != null) {
                val request = presenter.MenuRequest(position)
                launch(
                    presenter.coroutineScope,
                    null,
                    null,
                    ObserveEventSuspendLambda(presenter, position, recipeState, request, null),
                    3,
                )
            }
            Unit
        }
        // Like variants 5 and 8, returns the suspend call's result for the given continuation.
        20 -> TokenStorage.loadTokens(receiver as TokenStorage, p1 as Continuation<Any?>)
        else -> (receiver as Invoker).getterNotNull(p1) as Int?
    }
}
