/*
 * Turns a receiver object plus an index into a zero-argument callback. invoke casts the receiver
 * to the type that index expects and runs one action. Most indexes finish an activity; others
 * navigate, open an action sheet, run a focus-state update pass, stop change tracking, shut a
 * database down or send an event. The secondary constructor derives the function-reference
 * metadata from the same index through the companion's ownerOf and nameOf, so one number fixes
 * both the reported name and the behaviour. A receiver of the wrong type fails with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import android.os.Build
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.k
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import com.evromex.android.foundation.presentation.extensions.applyUiSchedulers
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.notificationcenter.view.NotificationCenterActivity
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupActivity
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.evromex.android.foundation.presentation.remotemonitoring.healthcheck.RemoteMonitoringHealthCheckActivity
import com.evromex.android.myrecipes.presentation.MyRecipesFragment
import com.evromex.android.presentation.debug.FsbComposeFontStylesActivity
import com.evromex.android.profile.presentation.changepassword.ChangePasswordActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileActivity
import com.evromex.android.profile.presentation.more.notifications.ProfileNotificationSettingsActivity
import com.evromex.android.profile.presentation.remoteaccesssettings.ProfileRemoteAccessSettingsActivity
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeSelectionActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.collections.A
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Owner and name both come from index, and the signature is the name plus "()V". For example,
     * index 9 yields owner MyRecipesFragment, name "onSearchClick" and signature
     * "onSearchClick()V". invoke never reads these values back.
     */
    constructor(receiver: Any?, index: Int) : this(
        0,
        receiver,
        ownerOf(index),
        nameOf(index),
        nameOf(index) + "()V",
        0,
        index,
    )

    override fun invoke(): Any? {
        when (index) {
            0 ->
                {
                    val view = receiver as View
                    // touches k so that its statics are initialized
                    k.a
                    // The content-capture preparation step runs only on API level 30 and above;
                    // older levels go straight to reading the session.
                    if (Build.VERSION.SDK_INT >= 30) {
                        ViewCompatApi30.prepareContentCapture(view)
                    }
                    val session = view.contentCaptureSession
                    // A view without a content-capture session yields null rather than a wrapper.
                    return if (session != null) ContentCaptureSessionWrapper(session, view) else null
                }
            1 ->
                {
                    // finish returns Unit, so every finishing branch hands Unit back as its
                    // result.
                    return (receiver as ChangePasswordActivity).finish()
                }
            2 ->
                {
                    return (receiver as CookingCenterActivity).finish()
                }
            3 ->
                {
                    return (receiver as HostedActivity).finish()
                }
            4 ->
                {
                    // Handles one batched pass over the pending focus target and focus event
                    // nodes. Each pending event node gets exactly one new state, and both pending
                    // sets are emptied at the end.
                    val invalidator = receiver as FocusInvalidator
                    val targetNodes = invalidator.focusTargetNodes
                    val eventNodes = invalidator.focusEventNodes
                    val owner = invalidator.focusOwner as androidx.compose.ui.focus.a
                    val target: androidx.compose.ui.focus.e? = owner.g()

                    if (target == null) {
                        // nothing is focused: every pending event node becomes inactive
                        val elements = eventNodes.elements
                        // The set's metadata packs 8 one-byte slots into each Long. A byte below
                        // 128 marks an occupied slot, and slot j of group i maps to element (i shl
                        // 3) + j. Groups that fail the mask test are skipped whole.
                        val metadata = eventNodes.metadata
                        val last = metadata.size - 2
                        if (last >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // Worked example: with 3 metadata Longs, last is 1. For group
                                    // 0, (0 - 1).inv() is 0, so count is 8. For group 1, (1 -
                                    // 1).inv() is -1, which shifts to 1, so count is 7.
                                    val count = 8 - ((i - last).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            (elements[(i shl 3) + j] as FocusEventNode).applyFocusState(
                                                FocusStateKind.Inactive
                                            )
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the final group can have fewer than 8 slots, so a short
                                    // count ends the scan there.
                                    if (count != 8) break
                                }
                                if (i == last) break
                                i++
                            }
                        }
                    } else if (target.isAttached) {
                        if (targetNodes.contains(target)) {
                            // s0 runs only when this target was itself queued in the pending
                            // target set.
                            target.s0()
                        }

                        val focusState: FocusStateKind = target.r0()

                        if (!target.node.isAttached) {
                            // The upward walk below relies on the target's node being attached, so
                            // an unattached node is reported as an illegal state before the walk
                            // starts.
                            Checks.illegalState("visitAncestors called on an unattached node")
                        }

                        // walk up from the focused target and update the event nodes on the way
                        var node: Modifier.Node? = target.node
                        var layoutNode: androidx.compose.ui.node.f? = NodeLookup.requireLayoutNode(target)
                        // activeCount counts the nodes carrying the 0x400 kind bit passed so far
                        // on the way up. An event node reached while the count is 0 or 1 gets the
                        // target's own state. Once a second such node has been passed, every event
                        // node higher up gets ActiveParent instead.
                        var activeCount = 0

                        while (layoutNode != null) {
                            // A layout node whose head's aggregate kind set has none of the 0x1400
                            // bits is skipped without walking its nodes.
                            if ((layoutNode.l0.head.aggregateChildKindSet and 0x1400) != 0) {
                                while (node != null) {
                                    if ((node.kindSet and 0x1400) != 0) {
                                        if ((node.kindSet and 0x400) != 0) {
                                            activeCount++
                                        }

                                        if (node is FocusEventNode && eventNodes.contains(node)) {
                                            if (activeCount <= 1) {
                                                node.applyFocusState(focusState)
                                            } else {
                                                node.applyFocusState(FocusStateKind.ActiveParent)
                                            }

                                            // Removing the node means it gets no second state
                                            // here, and the sweep below only reaches event nodes
                                            // the walk missed.
                                            eventNodes.remove(node)
                                        }
                                    }

                                    node = node.parent
                                }
                            }

                            // The walk moves to the layout node returned by w(), starting again at
                            // the tail of its node chain. It ends when w() returns null.
                            layoutNode = layoutNode.w()
                            node = layoutNode?.l0?.tail
                        }

                        // event nodes that were not reached become inactive
                        val elements = eventNodes.elements
                        val metadata = eventNodes.metadata
                        val last = metadata.size - 2
                        if (last >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((i - last).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            (elements[(i shl 3) + j] as FocusEventNode).applyFocusState(
                                                FocusStateKind.Inactive
                                            )
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) break
                                }
                                if (i == last) break
                                i++
                            }
                        }
                    }

                    // This check uses the owner's state after all event nodes were updated, so it
                    // sees the outcome of this pass.
                    if (owner.g() == null || owner.c.r0() == FocusStateKind.Inactive) {
                        owner.d()
                    }

                    // Both sets are cleared and isScheduled is reset only after processing. Nodes
                    // queued during the pass are therefore dropped along with the rest.
                    targetNodes.clear()
                    eventNodes.clear()
                    invalidator.isScheduled = false
                    return Unit
                }
            5 ->
                {
                    return FocusStates.snapshotOf((receiver as FocusStateHolder).focusState)
                }
            6 ->
                {
                    return (receiver as FsbComposeFontStylesActivity).finish()
                }
            7 ->
                {
                    val tracker = receiver as TableChangeTracker
                    // The whole step runs under trackerLock. observersLock is held only while the
                    // observer keys are copied into a list, so the filtering afterwards runs on
                    // that snapshot.
                    synchronized(tracker.trackerLock) {
                        val client = tracker.remoteClient
                        if (client != null) {
                            val observersLock = tracker.observersLock
                            observersLock.lock()
                            val observers = try {
                                tracker.observers.keys.toList()
                            } finally {
                                observersLock.unlock()
                            }
                            val list = ArrayList<Any?>()
                            for (observer in observers) {
                                // Observers of type InternalObserver are left out, so they alone
                                // never keep the remote client running.
                                if (observer !is InternalObserver) {
                                    list.add(observer)
                                }
                            }
                            // stop the remote client once only internal observers remain
                            if (list.isEmpty()) {
                                client.stop()
                            }
                        }
                        val tableStates = tracker.tableState.observedTables
                        val statesLock = tableStates.lock
                        // The call on tableCounts and setting needsSync both happen under the
                        // table-state lock, so other holders of that lock see them together.
                        statesLock.lock()
                        try {
                            A(tableStates.tableCounts)
                            tableStates.needsSync = true
                        } finally {
                            statesLock.unlock()
                        }
                    }
                    return Unit
                }
            8 ->
                {
                    return (receiver as MainProfileActivity).finish()
                }
            9 ->
                {
                    val fragment = receiver as MyRecipesFragment
                    // The search screen is opened through the navigator's action string rather
                    // than by building an intent here.
                    fragment.navigator().startAction("com.garrorio.evromex.ACTION_START_MY_RECIPE_SEARCH")
                    return Unit
                }
            10 ->
                {
                    val fragment = receiver as MyRecipesFragment
                    // The sort sheet is shown through MvpFragment's helper with a fixed layout,
                    // and the binder gets the fragment plus the value 1.
                    MvpFragment.showActionSheet(
                        fragment,
                        com.garrorio.evromex.R.layout.sort_collection_action_sheet_layout,
                        ActionSheetBinder(fragment, 1)
                    )
                    return Unit
                }
            11 ->
                {
                    (receiver as MyRecipesFragment).startRecipeCreation()
                    return Unit
                }
            12 ->
                {
                    return (receiver as NotificationCenterActivity).finish()
                }
            13 ->
                {
                    return (receiver as PermissionSetupActivity).finish()
                }
            14 ->
                {
                    return (receiver as PermissionSetupActivity).finish()
                }
            15 ->
                {
                    return (receiver as PluginHostActivity).finish()
                }
            16 ->
                {
                    return (receiver as PluginHostActivity).finish()
                }
            17 ->
                {
                    return (receiver as PluginHostActivity).finish()
                }
            18 ->
                {
                    return (receiver as ProfileEditActivity).finish()
                }
            19 ->
                {
                    return (receiver as ProfileNotificationSettingsActivity).finish()
                }
            20 ->
                {
                    val activity = receiver as ProfileNotificationSettingsActivity
                    activity.navigatorDelegate.value
                        .startAction("com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS")
                    return Unit
                }
            21 ->
                {
                    return (receiver as ProfileRemoteAccessSettingsActivity).finish()
                }
            22 ->
                {
                    return (receiver as RecipeDetailActivity).finish()
                }
            23 ->
                {
                    (receiver as RecipeDetailActivity).dismissActionSheet(true)
                    return Unit
                }
            24 ->
                {
                    val activity = receiver as RecipeDetailActivity
                    val state = activity.presenter().currentRecipe()
                    // customerRecipe is 1 only for a current recipe flagged as a customer recipe,
                    // and 0 when there is no current recipe. The listener receives it both as a
                    // Boolean and as the raw number.
                    val customerRecipe = if (state != null) {
                        if (state.isCustomerRecipe) 1 else 0
                    } else {
                        0
                    }
                    val presenter = activity.presenter()
                    val listener = ImportAllowedListener(activity, customerRecipe != 0, customerRecipe)
                    // The import-allowed check is queried with false on the background scheduler
                    // and then mapped by the shared mapper. applyUiSchedulers then delivers the
                    // result to the listener on success, or to the indexed error handler with 22
                    // on failure.
                    val importAllowed = (presenter.importAllowedUseCase.repository as ImportSettingsRepository).api
                        .isImportAllowed(false)
                        .subscribeOnScheduler(SchedulerProvider.background())
                        .transform(SharedLambdas.importAllowedMapper)
                    val disposable = importAllowed.applyUiSchedulers()
                        .subscribeBy(IndexedErrorHandler(listener, 22), listener)
                    // The subscription is kept in the presenter's disposables along with its other
                    // subscriptions, not held by this callback.
                    presenter.disposables.add(disposable)
                    return Unit
                }
            25 ->
                {
                    return (receiver as RemoteMonitoringHealthCheckActivity).finish()
                }
            26 ->
                {
                    val database = receiver as LocalDatabase
                    // Shutdown order is fixed: first the coroutine scope is cancelled, then the
                    // remote change client, if any, is stopped. The connection pool is closed
                    // last.
                    CoroutineScopes.cancel(database.coroutineScope, null)
                    val client = database.changeTracker().remoteClient
                    if (client != null) {
                        client.stop()
                    }
                    database.connectionManager.connectionPool.close()
                    return Unit
                }
            27 ->
                {
                    val emitter = receiver as EventEmitter
                    // trySend does not suspend. When the event cannot be queued, pendingCount is
                    // decremented by one instead.
                    val result = emitter.events.trySend(Unit)
                    if (result.isFailure) {
                        emitter.pendingCount.add(-1)
                    }
                    return Unit
                }
            else -> {
                // Every index not handled above, including 28, finishes a
                // ServingSizeSelectionActivity.
                return (receiver as ServingSizeSelectionActivity).finish()
            }
        }
    }

    companion object {
        /**
         * Only the listed indexes get their own owner class. The rest, 0, 1, 3, 4, 5, 7, 26, 27
         * and anything outside 0 to 28, report ChangePasswordActivity.
         */
        private fun ownerOf(index: Int): Class<*> =
            when (index) {
                2 -> CookingCenterActivity::class.java
                6 -> FsbComposeFontStylesActivity::class.java
                8 -> MainProfileActivity::class.java
                9, 10, 11 -> MyRecipesFragment::class.java
                12 -> NotificationCenterActivity::class.java
                13, 14 -> PermissionSetupActivity::class.java
                15, 16, 17 -> PluginHostActivity::class.java
                18 -> ProfileEditActivity::class.java
                19, 20 -> ProfileNotificationSettingsActivity::class.java
                21 -> ProfileRemoteAccessSettingsActivity::class.java
                22, 23, 24 -> RecipeDetailActivity::class.java
                25 -> RemoteMonitoringHealthCheckActivity::class.java
                28 -> ServingSizeSelectionActivity::class.java
                else -> ChangePasswordActivity::class.java
            }

        /**
         * Six indexes carry their own method name, and every other index reports "finish". For
         * example, index 0 gets the signature "finish()V".
         */
        private fun nameOf(index: Int): String =
            when (index) {
                9 -> "onSearchClick"
                10 -> "onSortClick"
                11 -> "onCreateClick"
                20 -> "startAppNotificationSettings"
                23 -> "closeRatingActionSheet"
                24 -> "moreMenuAction"
                else -> "finish"
            }
    }
}
