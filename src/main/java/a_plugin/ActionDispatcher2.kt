/*
 * Bundles one deferred operation into a callable object: the opcode picks which of many unrelated
 * operations invoke runs, and receiver and argument are cast to the types that branch expects. A
 * caller builds it with a matching opcode and pair of values and later calls it as a no-argument
 * function. A mismatched pairing is not detected at construction; it fails with a
 * ClassCastException only when invoke runs. Most branches run for their side effects and return
 * Unit, while a few return a computed value or whatever the called function returns. Any opcode
 * not matched by a number falls to the last branch, which records a recipe interaction event.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.evromex.android.foundation.presentation.EvromexWebViewClient
import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.served.ServedPage
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.dismissError
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.dishListState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models.UiIdentify
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.invokeApproachIdCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.handleCloseIfIdle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.handleSaveClick
import com.garrorio.uicomponents.android.GarrorioButton
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KClass
import kotlin.jvm.internal.Ref

/**
 * The three values are fixed at construction and nothing marks an invocation as done, so calling
 * invoke again repeats the side effect.
 */
class ActionDispatcher2(
    private val opcode: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : () -> Any? {

    /**
     * Casts to generic types such as StateDelegate<Any?> are unchecked, so a wrong element type
     * surfaces only later, where a value is actually used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (opcode) {
        0 -> {
            (receiver as AccessibilityListener)
                .onManagerChanged(argument as AccessibilityManager)
            Unit
        }
        1 -> (receiver as String).dishListState(argument as UiIdentify)
        2 -> (receiver as AdditionalPhotoInformationViewModel)
            .dismissError(argument as ErrorMessageState<AnalysisError>)
        3 -> (receiver as () -> Any?)
            .handleCloseIfIdle(argument as StateDelegate<Any?>)
        4 -> (receiver as AdjustTargetWeightViewModel)
            .handleSaveClick(argument as StateDelegate<Any?>)
        5 -> {
            (receiver as Ref.ObjectRef<Any?>).element = (argument as () -> Any?).invoke()
            Unit
        }
        6 -> {
            (receiver as ViewModelHolder)
                .trySend(argument)
            Unit
        }
        7 -> with(receiver as IrrelevantRatingPresenter) {
            AppLogger.info("rating screen successfully set as irrelevant")
            // Sends the store-start action with the button as the click source and a
            // ScreenCallback with code 14 on this presenter as the lock action.
            sendUseCase(
                "com.garrorio.evromex.ACTION_START_PLAY_STORE",
                actionClick = argument as GarrorioButton,
                showLockAction = ScreenCallback(this, 14)
            )
            Unit
        }
        8 -> invokeApproachIdCallback(
            receiver as (OverviewPhaseApproach) -> Unit,
            argument as OverviewPhaseApproach,
        )
        9 -> {
            // Copies the token fields into a serializable state object, keeping the login type as
            // its enum name, and stores the JSON text produced by the shared encoder.
            val tokenDto = argument as AuthTokens
            (receiver as AuthenticationPublisher).tokens.setData(
                SchemaGenerator.schemaJson.encodeToString(
                    TokensStateData.serializer(),
                    TokensStateData(
                        accessToken = tokenDto.accessToken,
                        refreshToken = tokenDto.refreshToken,
                        expiresAt = tokenDto.expiresAt,
                        sessionToken = tokenDto.sessionToken,
                        loginType = tokenDto.loginType.name,
                    )
                )
            )
            Unit
        }
        // Same pattern as opcode 9: the auth state is turned into a DTO by fromState, encoded to
        // JSON and stored as the logged-in state.
        10 -> {
            (receiver as AuthenticationPublisher).loggedInState.setData(
                SchemaGenerator.schemaJson.encodeToString(
                    LoggedInStateDto.serializer(),
                    LoggedInStateDto.fromState(argument as AuthState),
                )
            )
            Unit
        }
        // Assigning replaces any earlier listener rather than adding a second one.
        11 -> {
            (receiver as ListenerHolder).listener = argument as () -> Any?
            Unit
        }
        12 -> {
            val pair = argument as DelegatingDrawScope
            val holder = receiver as OutlineHolder
            // The draw scope supplies the size and layout direction and is also passed itself as
            // the third argument; the outline is rebuilt on every invoke.
            holder.outline = holder.outlineFactory.createOutline(
                pair.scope.size(),
                pair.layoutDirection,
                pair
            )
            Unit
        }
        13 -> {
            val controller = receiver as ConstraintTrackerBase<Any?>
            val listener = argument as ConstraintListener<Any?>
            val tracker = controller.tracker
            // Holding the tracker lock keeps the removal and the emptiness check atomic against
            // concurrent changes. Tracking stops only when this call actually removed the listener
            // and left none, so removing an absent listener does nothing.
            synchronized(tracker.lock) {
                if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
        14 -> {
            val layout = receiver as TextFieldState
            val tf = argument as ErrorMessageState<TextFieldState>
            // Only publish the new state when selection or composition changed.
            if (layout.selection != tf.value.selection || layout.composition != tf.value.composition) {
                // When selection and composition both match, tf.value is left untouched even if
                // other parts of layout differ.
                tf.value = layout
            }
            Unit
        }
        15 -> {
            val mutable = receiver as TextAnnotationState?
            val passthrough = argument as androidx.compose.ui.text.b
            // With no annotation state the passthrough value is returned unchanged and nothing is
            // stored.
            if (mutable == null) passthrough
            else {
                // Applies the pending builder actions to the stored text and keeps the result.
                val linkActions = mutable.linkHolder
                // With no pending actions the stored text is reused as is; with, say, two actions,
                // both run in list order on a single builder seeded with the stored text.
                val mixed =
                    if (linkActions.isEmpty())
                        mutable.annotatedText
                    else
                        AnnotatedStringBuilder(mutable.annotatedText).apply {
                            // The actions are not removed from linkHolder, so a later invoke
                            // applies them again to the already updated text.
                            linkActions.forEach { (it as (AnnotatedStringBuilder) -> Unit).invoke(this) }
                        }.text
                mutable.annotatedText = mixed
                // A null result falls back to the passthrough value, although the null is still
                // written to annotatedText.
                mixed ?: passthrough
            }
        }
        16 -> {
            val manager = receiver as WorkManagerImpl
            val id = argument as java.util.UUID
            // scheduleAll runs only after runInTransaction has returned, so it reads the database
            // with the block's changes committed; if the block throws, nothing is scheduled.
            val db = manager.workDatabase
            db.runInTransaction(
                TransactionBlock(7, manager, id)
            )
            Schedulers2.scheduleAll(manager.c, manager.workDatabase, manager.f)
            Unit
        }
        17 -> {
            // Mirrors opcode 16, but with the pair swapped: the work name is the receiver and the
            // manager is the argument.
            val id = receiver as String
            val manager = argument as WorkManagerImpl
            val db = manager.workDatabase
            db.runInTransaction(
                NamedWorkRunnable(db, id, manager, 3)
            )
            Schedulers2.scheduleAll(manager.c, db, manager.f)
            Unit
        }
        18 -> {
            val fragment = receiver as CollectionFragment
            val recipeId = argument as String
            val presenter = fragment.presenter
            // Throws a NullPointerException if the fragment has no collection yet.
            val collection = fragment.collection!!
            val ordinal = collection.type.ordinal
            // Ordinal 0 adds the recipe through the repository, 2 or 3 sends a bookmark action,
            // and any other value, for example 1, yields an error Completable that reaches the
            // error handler.
            val completable = if (ordinal != 0) {
                if (ordinal != 2 && ordinal != 3) {
                    Completable.error(Throwable("Feature not implemented"))
                } else {
                    presenter.bookmarkNavigator.delegate.sendAction(
                        "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
                        ActionPayloads.of(recipeId)
                    )
                }
            } else {
                presenter.addRecipeUseCase.repository.addRecipe(collection.id, recipeId)
            }
            val disposable = completable
                .applySchedulersCompletable()
                .subscribeBy(
                    onError = PresenterErrorHandler(presenter, 4),
                    onComplete = PresenterCompletionHandler(presenter, 1),
                )
            // Adding the subscription to the presenter's container ties its lifetime to the
            // presenter's other subscriptions.
            presenter.disposables.add(disposable)
            Unit
        }
        19 -> {
            val callback = receiver as (TopicSnapshot) -> Unit
            val entry = argument as RegisteredTopicEntry
            val fallback = entry.fallback
            // An empty label or summary is replaced by the fallback: with label "" and fallback
            // "Saved", the snapshot's label becomes "Saved", while a non-empty summary is kept.
            callback(
                TopicSnapshot(
                    entry.topic.toString(),
                    entry.position,
                    entry.name,
                    if (entry.label.isEmpty()) fallback else entry.label,
                    if (entry.summary.isEmpty()) fallback else entry.summary,
                )
            )
            Unit
        }
        // Returns a one-element list pairing the type key with its class.
        20 -> listOf((receiver as TypeKey) to (argument as KClass<*>))
        21 -> {
            val cmp = receiver as ComposerImpl
            val value = argument as ParamsBundle
            // Passes the bundle's three fields along with a fixed true as the final argument.
            cmp.insertParams(value.key, value.value, value.flag, true)
            Unit
        }
        22 -> {
            // Looks for the first slot-table entry identical to the target, either directly or
            // wrapped in a ValueHolder, scanning groups in index order and checking each group's
            // object before its slots.
            val target = argument
            val impl = receiver as ComposerWrapper
            val composer = impl.composer
            val slotTable: SlotsRepository = composer.slotTable
            var location: ObjectLocation? = null

            val reader = slotTable.openReader()
            try {
                var group = 0
                scan@ while (group < slotTable.size) {
                    if (reader.hasObject(group)) {
                        val obj = reader.groupObject(group)
                        if (obj === target || (obj as? ValueHolder)?.value === target) {
                            location = ObjectLocation(group, null)
                            break@scan
                        }
                    }
                    val groups = reader.groups
                    val start = dataStart(group, groups)
                    val next = group + 1
                    // A group's slots end where the next group's data begins, or at the end of all slots.
                    val count = (if (next < reader.groupsCount)
                        groups[next * 5 + 4]
                    else reader.slotsSize) - start
                    for (p in 0 until count) {
                        val obj = reader.slot(group, p)
                        if (obj === target || (obj as? ValueHolder)?.value === target) {
                            location = ObjectLocation(group, p)
                            break@scan
                        }
                    }
                    group = next
                }
            } finally {
                // Closing in finally releases the reader even if a lookup throws or the scan
                // breaks out early.
                reader.close()
            }

            // When the target is not found, the result is an empty list and the composer's items
            // are not included either.
            AllItemsProp(
                location?.let { anchor ->
                    val stackReader = slotTable.openReader()
                    val stack = try {
                        stackReader.collectStack(anchor.group, anchor.slot)
                    } finally {
                        stackReader.close()
                    }
                    stack + composer.getItems()
                } ?: emptyList()
            )
        }
        23 -> {
            val served = receiver as EvromexServedActivity
            val root = argument as FrameLayout
            // The layout params must hold concrete pixel sizes, because they are used both as
            // EXACTLY measure specs and as layout bounds; a zero size makes createBitmap throw.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(
                    root.layoutParams.width,
                    View.MeasureSpec.EXACTLY,
                ),
                View.MeasureSpec.makeMeasureSpec(
                    root.layoutParams.height,
                    View.MeasureSpec.EXACTLY,
                ),
            )
            root.layout(0, 0, root.layoutParams.width, root.layoutParams.height)
            val built = Bitmap.createBitmap(
                root.width,
                root.height,
                Bitmap.Config.ARGB_8888,
            )
            // Draws the laid-out view into the bitmap off screen, without attaching it to a
            // window.
            root.draw(Canvas(built))

            // Share the rendered view as a PNG.
            val presenter = served.presenter
            // The callable runs only when the Single is subscribed, so bitmap resolution starts on
            // subscribe. A success opens the share chooser with the result, and an error goes to
            // handler code 1.
            val disposable = SingleFromCallable(
                ChannelCallableFactory(
                    0,
                    BitmapDomainModel(
                        bitmap = built,
                        height = built.height,
                        filename = "served",
                        width = built.width,
                        format = Bitmap.CompressFormat.PNG.ordinal,
                    ),
                    presenter.bitmapResolver,
                )
            )
                .applySchedulersSingle()
                .subscribeBy(
                    onError = ServedItemsHandler(presenter, 1),
                    onSuccess = presenter.view::showShareViewChooser,
                )
            presenter.disposables.add(disposable)
            Unit
        }
        24 -> {
            val bar = receiver as ProgressBar?
            val activity = argument as EvromexServedActivity
            // A null bar is allowed; a non-null one is filled to its maximum.
            if (bar != null) {
                bar.progress = bar.max
            }
            // Moves forward only when not on the last page: with 3 pages, index 1 moves to 2,
            // while index 2 stays.
            if (activity.currentPageIndex < activity.pagerAdapter.pages.size - 1) {
                (activity.binding.pager as ViewPager2).setCurrentItem(
                    activity.currentPageIndex + 1,
                )
            }
            Unit
        }
        25 -> {
            (receiver as EvromexServedActivity).isVisible = true
            (receiver as EvromexServedActivity).startProgressCountdown(
                (argument as ServedPage).state().duration
            )
            Unit
        }
        26 -> {
            (receiver as EvromexWebViewClient).evromexWebView.actionDelegate
                ?.performAction("com.garrorio.evromex.ACTION_START_WEB_BROWSER", (argument as List<*>)[0] as String)
            Unit
        }
        27 -> (receiver as (String, RecipeType) -> Unit).invoke(
            (argument as CookingActivityUiState).recipeId,
            (argument as CookingActivityUiState).recipeType!!
        )
        28 -> (receiver as (CookingCenterCommandDetailInfo) -> Unit)(
            argument as CookingCenterCommandDetailInfo
        )
        else -> with(receiver as RecipeActionPresenter) {
            val recipe = argument as RecipeEvent.RecipeItem
            // Records the recipe's id and title with the cancel value as the interaction action.
            trackInteraction(
                id = recipe.recipeId,
                shareTitle = recipe.title,
                bookmarkAction = "createdrecipes_interaction",
                action = AnalyticsValues.VALUE_RECIPE_INTERACTION_CANCEL,
            )
            Unit
        }
    }
}
