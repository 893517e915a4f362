/*
 * Bundles unrelated no-argument callbacks behind one Function0. Each instance stores a target
 * object and an integer kind, and invoke picks the branch for that kind, casts target to the type
 * that branch expects and runs it. The branches save remembered and saved state, resolve
 * view-model content and scopes, build parameter sets for screens, finish activities, send a
 * pending intent and push change notifications to observers. Branches with no useful result return
 * Unit. Instances share no state, and each call reads and updates only the target it holds.
 */
package a_plugin

import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.os.Bundle

import androidx.compose.ui.Modifier

import com.evromex.android.presentation.splash.SplashScreenActivity
import com.evromex.android.recipe.presentation.servingsize.error.ServingSizeErrorFragment
import com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationActivity
import com.evromex.android.search.presentation.SearchFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListByCategoryFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListByRecipeFragment

import kotlinx.serialization.descriptors.SerialDescriptorImpl

import org.koin.android.scope.ScopeService

/**
 * kind selects the branch and so fixes which type target must be; a target of the wrong type makes
 * invoke throw ClassCastException.
 */
class DelegatingInvoker(val target: Any?, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val holder = target as RememberedValueHolder
                val value: Any? = holder.value
                // An unset value is rejected with IllegalArgumentException; otherwise the saver's
                // result for the holder and value is returned.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                } else {
                    holder.saver.save(holder, value)
                }
            }
            1 -> {
                val r = (target as SavedStateOwner).controller
                // Without a controller nothing is saved and null is returned. Otherwise
                // performSave writes into a bundle built from no pairs, and the bundle is returned
                // only if something was written, so an empty save still yields null.
                if (r != null) {
                    val m = emptyMap<String, Any?>()
                    val pairs: Array<Pair<String, Any?>> = if (m.isEmpty()) {
                        arrayOf()
                    } else {
                        val list = ArrayList<Pair<String, Any?>>(m.size)
                        for (entry in m.entries) {
                            CollectionUtils.addPair(entry, entry.key, list)
                        }
                        list.toTypedArray()
                    }
                    val bundle: Bundle = Exceptions.bundleOf(*pairs)
                    r.performSave(bundle)
                    if (!bundle.isEmpty) bundle else null
                } else {
                    null
                }
            }
            2 -> ViewModelStoreHelper.resolve(target as ViewModelStoreOwnerWrapper)
            3 -> {
                val holder = target as SubscriptionHolder
                holder.registry().addListener(ChangeListener(holder))
                Unit
            }
            4 -> {
                val holder = target as EdgeEffectHolder
                // A missing ArrayPair leaves both arrayPair and resolvedArrayPair null; otherwise
                // resolvedArrayPair gets a copy of its four parts.
                val arrayPair = NodeLocals.currentValue(holder, DefaultState.key) as ArrayPair?
                holder.arrayPair = arrayPair
                var arrayPair2: ResolvedArrayPair? = null
                if (arrayPair != null) {
                    arrayPair2 =
                        ResolvedArrayPair(
                            arrayPair.first,
                            arrayPair.second,
                            arrayPair.third,
                            arrayPair.fourth
                        )
                }
                holder.resolvedArrayPair = arrayPair2
                Unit
            }
            5 -> (target as DefaultViewModelHolder).lazyContent.value as HolderContent
            6 -> {
                val floatHolder = target as androidx.compose.material3.FloatHolder
                // Only an offset of exactly zero maps to Collapsed; any other value, positive or
                // negative, maps to Expanded.
                if ((floatHolder.offsetState.currentValue() as Number).toFloat() == 0.0f) {
                    CollapseState.Collapsed
                } else {
                    CollapseState.Expanded
                }
            }
            7 -> {
                val searchFragment = target as SearchFragment
                // Fragment branches pass the fragment and an item built from it, kind 11 passes
                // the fragment and its arguments bundle, and activity branches pass only the
                // activity.
                parametersOf(searchFragment, FragmentItem.fromFragment(searchFragment))
            }
            8 -> {
                val transitionHolder = target as androidx.compose.animation.core.BasketRecipeListAdapter
                val parameterList = transitionHolder.parameterList
                // A null parameterList stores 0L rather than keeping the previous cachedValue.
                transitionHolder.cachedValue = parameterList?.longValue() ?: 0L
                Unit
            }
            9 -> SerialDescriptorImpl.lazyValue(target as SerialDescriptorImpl)
            10 -> {
                val service = target as ScopeService
                val container = CommonUtilsKt.container(service)
                val scopeId = PurchaseValidationMapper.scopeId(service)
                // Reuses the scope already stored under the service's scope id; only when none
                // exists is a new one created from that id, the service's qualifier and the
                // service itself.
                container.scopeStore.scopes[scopeId]
                    ?: container.createScope(
                        PurchaseValidationMapper.scopeId(service),
                        PurchaseValidationMapper.scopeQualifier(service),
                        service
                    )
            }
            11 -> {
                val errorFragment = target as ServingSizeErrorFragment
                parametersOf(errorFragment, errorFragment.argumentsBundle())
            }
            12 -> {
                val activity = target as ServingSizeScalingExplanationActivity
                parametersOf(activity)
            }
            13 -> {
                (target as ActivityHost).activity.finish()
                Unit
            }
            14 -> {
                val holder = target as ShapeHolder
                val sizeState = holder.sizeState
                // 9205357640488583168L is the sentinel for a size that is not set
                if ((sizeState.value as PackedSize).packedValue != 9205357640488583168L &&
                    !PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)
                ) {
                    // A shader is created only for a size that is set and not empty; otherwise the
                    // result is null.
                    holder.brush.createShader_uvyYCjk((sizeState.value as PackedSize).packedValue)
                } else {
                    null
                }
            }
            15 -> {
                (target as LoadingViewHost).updateLoadingView(false)
                Unit
            }
            16 -> (target as androidx.compose.material3.ToolbarHolder).content
            17 -> {
                val categoryFragment = target as ShoppingListByCategoryFragment
                parametersOf(categoryFragment, FragmentItem.fromFragment(categoryFragment))
            }
            18 -> {
                val recipeFragment = target as ShoppingListByRecipeFragment
                parametersOf(recipeFragment, FragmentItem.fromFragment(recipeFragment))
            }
            19 -> {
                val presenter = target as ShoppingListPresenter
                CoroutineLauncher.launch(
                    presenter.scope(),
                    null,
                    null,
                    ResetStatusLambda(presenter, null),
                    3
                )
                AppLogger.tree.debug("Add additional item was completed!")
                Unit
            }
            20 -> {
                val buttonHolder = target as androidx.compose.material3.ButtonHolder
                // onAction runs only while handledState is false, and is skipped when it is null.
                if (!(buttonHolder.handledState.value as Boolean)) {
                    buttonHolder.onAction?.invoke()
                }
                Unit
            }
            21 -> {
                val sheet = target as Sheet
                // The pass repeats while hasPendingChanges reports more work, so changes recorded
                // during a pass get a pass of their own.
                do {
                    synchronized(sheet.lock) {
                        // flag guards against re-entry. A nested call from an onChanged callback
                        // on the same thread re-enters the lock, because JVM monitors are
                        // reentrant, finds flag set and skips the pass. The finally block clears
                        // flag even when a callback throws.
                        if (!sheet.flag) {
                            sheet.flag = true
                            try {
                                val mutableVector = sheet.entries
                                val content: Array<Any?> = mutableVector.content
                                var index: Int = 0
                                val size: Int = mutableVector.size
                                while (index < size) {
                                    val entry = content[index] as Sheet.Entry
                                    val invalidated = entry.invalidated
                                    val onChanged = entry.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    val lastGroup = metadata.size - 2
                                    // walk the packed metadata words, eight slots each, and notify every occupied slot
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // For group 0 with lastGroup 2, (0 - 2).inv() is 1,
                                                // and shifting it right by 31 gives 0, so the group
                                                // has 8 slots. At group 2, 0.inv() is -1, which
                                                // shifts to 1, so the group has 7 slots.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A slot counts as occupied when its low byte is
                                                    // below 128, and shifting the word by 8 brings the
                                                    // next slot's byte down. Slot 3 of group 2 maps to
                                                    // element index 2*8+3 = 19.
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A group with fewer than 8 slots is the last one,
                                                // so the walk stops there.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each entry's invalidated set is emptied after its callbacks
                                    // run, so the next pass sees only newer changes.
                                    invalidated.clear()
                                    index = index + 1
                                }
                            } finally {
                                sheet.flag = false
                            }
                        }
                    }
                } while (sheet.hasPendingChanges())
                Unit
            }
            22 ->
                parametersOf(target as SplashScreenActivity)
            23 -> {
                (target as SplashPresenter).activity.finish()
                Unit
            }
            24 ->
                with(target as ProfileViewModel) {
                    // After the event is handled, the state is set to true whatever its previous
                    // value; compareAndSet loops again only if another writer changed it between
                    // the read and the write.
                    handle(ProfileEvent.instance)
                    val flow = state
                    do {
                        val value = flow.value
                    } while (!flow.compareAndSet(value, true))
                    Unit
                }
            25 -> (target as MappedStateHolder).mapState.value as Map<*, *>
            26 -> with(target as RequestNode) {
                // The pending request is dropped before the owner's state is reset and an update
                // is requested; the branch then invalidates the node and returns true.
                this.pendingRequest = null
                NodeUtils.requireOwner(this).resetState()
                NodeUtils.requireOwner(this).requestUpdate()
                StateUtils.invalidate(this)
                true
            }
            27 -> {
                val action: PendingIntent = (target as RemoteAction).actionIntent
                // On API level 34 and above the intent is sent through PendingIntentSender; older
                // versions call send directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    PendingIntentSender.send(action)
                } else {
                    action.send()
                }
                Unit
            }
            28 -> {
                val contextMenuNode: Modifier.Node = target as ContextMenuSourceNode
                // A detached node gets EMPTY instead of reading context-menu data.
                if (contextMenuNode.isAttached) {
                    androidx.compose.foundation.text.contextmenu.modifier.ContextMenuModifier.contextMenuData(contextMenuNode)
                } else {
                    EmptyTextContextMenu.EMPTY
                }
            }
            else -> {
                // Handles kind 29 and any kind not matched above. An inactive controller with
                // non-touch input yields an unspecified offset; otherwise the offset is computed
                // from the manager, input state, layout and packed size.
                val controller = target as DragController
                if (!controller.isActive && (controller.inputState.inputType.value as InputKind) != InputKind.Touch) {
                    OffsetValue(OffsetValue.UNSPECIFIED)
                } else {
                    OffsetValue(
                        OffsetCalculator.calculate(
                            controller.manager,
                            controller.inputState,
                            controller.layout,
                            (controller.sizeState.value as LayoutSize).packedValue
                        )
                    )
                }
            }
        }
    }
}
