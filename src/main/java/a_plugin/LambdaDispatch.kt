/*
 * A single function object whose behavior is chosen by caseId: invoke casts the bound target and
 * the argument p1 to the types that case expects and runs one action. The cases cover analytics
 * user ids, child placement, font resolution, password screens, daily preference pruning, Ktor
 * client callbacks, purchase results, JSON array building, bottom-edge outline drawing and
 * drag-scroll consumption for pager and list states. Cases 0 to 28 are listed, and every other
 * caseId falls to a SaveableRegistry check. Nothing is checked at construction, so a target or
 * argument of the wrong type fails with ClassCastException only when invoke runs.
 */
package a_plugin

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.compose.foundation.lazy.`LazyListKt$rememberLazyListMeasurePolicy$1$1$measuredItemProvider$1`
import androidx.compose.foundation.lazy.layout.`LazyLayoutPinnableItemKt$LazyLayoutPinnableItem$lambda$1$0$$inlined$onDispose$1`

import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseActivity
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.GoalFitSectionKt

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.request.HttpRequestBuilder

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * target is bound once at construction and shared by every call, so one instance always runs the
 * same branch against the same target.
 */
class LambdaDispatch(
    val target: Any?,
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for the side-effect cases, null for case 6 and the called method's result for
     * the others. For any caseId not listed it asks target, as a nullable SaveableRegistry,
     * whether p1 can be saved, and gives true when target is null.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                // Sends the id through the analytics client twice, first as the userId user
                // property and then as the user id, enqueuing one task for each in that order.
                val t = target as AnalyticsUserTracker
                val userId = p1 as String
                val userProperties = t.analytics.client
                userProperties.enqueue(SetUserPropertyTask(userProperties, null, "userId", userId, false))
                val identity = t.analytics.client
                identity.enqueue(
                    SetUserIdTask(
                        identity,
                        userId,
                    ),
                )
                Unit
            }

            1 -> {
                val t = target as ItemVector
                val items = t.content
                val size = t.size
                // Only indices below size are visited, so slots of content at size or above are
                // never placed.
                for (index in 0 until size) {
                    (items[index] as ChildPlacementDelegate).placeChildren()
                }
                Unit
            }

            2 -> {
                val t = target as FontResolver
                val data = p1 as TypefaceQuery
                // Resolves a copy of the query with its first and last arguments set to null,
                // keeping weight, style, synthesis and cacheKey, and returns the resolved value.
                t.resolve(
                    TypefaceQuery(null, data.weight, data.style, data.synthesis, data.cacheKey, null),
                )
                    .value
            }

            3 -> {
                val t = target as ForgotPasswordActivity
                t.forgotPasswordViewModel().updateUserName(p1 as String)
                Unit
            }

            4 -> {
                val screen = target as ResetPasswordScreen
                val error = p1 as Throwable
                // Logs the error and shows the default error title on the screen's message host;
                // the throwable is handled here and not rethrown.
                AppLogger.tree.e(error, "failed to reset password")
                UiMessages.showError(screen.messageHost, R.string.tmde_mobile_error_default_title)
                Unit
            }

            5 -> {
                GoalFitSectionKt.goalFitItems(
                    target as CookingInsightsUiState.GoalFitUiState,
                    p1 as ListContentScope,
                )
            }

            6 -> {
                val t = target as DailySelectionStore
                val ns = p1 as EditablePreferences
                // The count key holds a Long, so the Set check in the loop skips it.
                val lastDay = DailySelectionStore.SELECTION_COUNT_KEY
                var selections = 0L
                // every stored set keeps only today's key, sets without it are dropped
                for (selectionPair in ns.asMap()) {
                    val value = selectionPair.value as? Set<*>
                    if (value == null) {
                        continue
                    }
                    val day = selectionPair.key as PreferenceMap.Key
                    val now = t.dayKey(System.currentTimeMillis())
                    if (value.contains(now)) {
                        ns.set(day, setOf(now))
                        selections++
                    } else {
                        ns.remove(day)
                    }
                }
                // Example: with three Set entries, two of them holding today's key, the walk
                // leaves two single-element sets, removes the third entry and stores 2L under the
                // count key; when none match, the count key is removed instead of being stored as
                // 0.
                if (selections == 0L) {
                    ns.remove(lastDay)
                } else {
                    ns.set(lastDay, selections)
                }
                // Returns null, because all changes are made on ns itself.
                null
            }

            7 -> {
                val stored = target as HomeDetailInfo
                val bundle = p1 as HomeDetailInfo
                // Returns a copy of the incoming info that keeps its first component, sets the
                // second to null and takes forYouEnabled from the stored info.
                bundle.copy(bundle.component1(), null, stored.forYouEnabled)
            }

            8 -> {
                val builder = target as SpannableStringBuilder
                val view = p1 as TextView
                view.text = builder
                Unit
            }

            9 -> {
                // Cases 9 to 15 only cast target and p1 to the types each Ktor helper takes and
                // return that helper's result.
                HttpClient.o(target as HttpClient, p1 as Throwable)
            }

            10 -> {
                HttpClientConfig.b(target as HttpClientPlugin<*, *>, p1 as HttpClient)
            }

            11 -> {
                HttpClientKt.a(target as HttpClientEngine, p1 as Throwable)
            }

            12 -> {
                HttpRequestLifecycleKt.a(target as RequestJob, p1 as Throwable)
            }

            13 -> {
                HttpRequestLifecycleKt.b(target as DisposeHandle, p1 as Throwable)
            }

            14 -> {
                HttpRequestRetryKt.b(target as HttpRequestBuilder, p1 as Throwable)
            }

            15 -> {
                HttpTimeoutKt.b(target as TimeoutJob, p1 as Throwable)
            }

            16 -> {
                val picker = target as ImagePickerState
                val imageUriString = p1 as String
                // imageUri is set before the listener is told, so a listener that reads the state
                // sees the new URI.
                picker.imageUri = imageUriString
                picker.listener.onImageSelected(imageUriString)
                Unit
            }

            17 -> {
                val activity = target as InAppPurchaseActivity
                val isRestored = p1 as Boolean
                // Reports RESULT_OK with an Intent whose extras carry the restore flag under
                // purchaseRestoredKey.
                activity.resultCallback.invoke(
                    RESULT_OK,
                    Intent()
                        .putExtras(
                            BundleBuilder.bundleOf(
                                "purchaseRestoredKey" to isRestored,
                            ),
                        ),
                )
                Unit
            }

            18 -> {
                val viewModel = target as PurchaseValidationViewModel
                val error = p1 as Throwable
                // Emits VALIDATION_FAILED before logging; the throwable is not rethrown.
                viewModel.events.onNext(PurchaseEvent.VALIDATION_FAILED)
                AppLogger.tree.e(error, "Purchase token validation failed")
                Unit
            }

            19 -> {
                val label = target as LabeledValue
                val receiver = p1 as SemanticsReceiver
                // Joins title and value with one space, so a title Calories and a value 250 give
                // Calories 250.
                androidx.compose.ui.semantics.b.h("${label.title} ${label.value}", receiver)
                Unit
            }

            20 -> {
                val node = target as BottomEdgeOutlineNode
                val scope = p1 as DrawCacheScope
                // The height value is multiplied by density to get pixels, so 2 at density 3 gives
                // a 6 pixel strip.
                val outlineHeight = (node.heightState.current() as DpBox).value
                val outlinePadding = scope.density * outlineHeight
                val path = PathFactory.create()
                val shape = node.shape
                // The outline comes from node.shape when it is set, otherwise from the OUTLINE
                // entry of the shape set read through local values at this node, and it is sized
                // to the draw area and layout direction.
                androidx.compose.ui.graphics.b.a(
                    path,
                    (shape ?: ShapeTokens.fromKey(
                        LocalValues.currentValueOf(node, ShapeTokens.localShapes) as ShapeSet,
                        ShapeKeys.OUTLINE,
                    ))
                        .createOutline_Pq9zytI(scope.params.size(), scope.params.layoutDirection, scope),
                )
                // strip along the bottom edge; the size is packed as width (high bits) and height (low bits)
                val innerPath = PathFactory.create()
                // Example: a width of 400 and a height of 100 with 6 pixels of padding give the
                // rect left 0, top 94, right 400, bottom 100.
                PathOps.addRect(
                    innerPath,
                    Bounds(
                        0f,
                        Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - outlinePadding,
                        Float.fromBits((scope.params.size() shr 32).toInt()),
                        Float.fromBits((scope.params.size() and 0xffffffffL).toInt()),
                    ),
                )
                val mask = PathFactory.create()
                // The strip and the outline are merged into mask, which DrawLambdaDispatch case 21
                // receives together with the node; this case returns the result of
                // onDrawWithContent.
                mask.combine(innerPath, path, PathOpMode.COMBINED)
                scope.onDrawWithContent(DrawLambdaDispatch(21, mask, node))
            }

            21 -> {
                val t = target as PreferencesDataStoreHolder
                val context = p1 as Context
                // Returns a one-element list holding a SharedPrefsMigration for the holder's
                // preferencesName in the given context.
                listOf(
                    SharedPrefsMigration(
                        context = context,
                        name = t.preferencesName,
                        migrations = androidx.datastore.preferences.a.b(androidx.datastore.preferences.a.a),
                        scope = androidx.datastore.preferences.a.a(),
                    ),
                )
            }

            22 -> {
                val primitive = target as JsonPrimitive
                val builder = p1 as JsonArrayBuilder
                builder.add(primitive)
                // JsonPrimitive built from the text null is a string primitive and not JsonNull,
                // so the array ends with a quoted string.
                builder.add(JsonPrimitive("null"))
                Unit
            }

            23 -> {
                val jsonArray = target as JsonArray
                val builder = p1 as JsonArrayBuilder
                // Copies every element in order and then appends the same trailing string
                // primitive as case 22; an empty array yields only that element.
                jsonArray.forEach {
                    builder.add(it)
                }
                builder.add(JsonPrimitive("null"))
                Unit
            }

            24 -> {
                // Consumes a drag of p1 pixels for the pager and returns how much of it was used;
                // the delta is negated on entry and the result is negated back on return.
                val t = target as PagerScrollState
                val orientation = t.prefetchState
                val layoutDirection = t.layoutProvider
                val changeByDelta = t.prefetchingEnabled
                var consumed = 0f
                var delta = -(p1 as Float)
                // A negative delta needs canScrollForward and a positive one needs
                // canScrollBackward; zero always passes, and a blocked direction consumes 0.
                if ((!(delta < 0f) || t.canScrollForward) && (!(delta > 0f) || t.canScrollBackward)) {
                    // A pending scroll above half a pixel on entry is reported here but not
                    // cleared.
                    if (!(abs(t.scrollToBeConsumed) <= 0.5f)) {
                        DebugChecks.reportError("entered drag with non-zero pending scroll")
                    }
                    t.scrollToBeConsumed += delta

                    // Only whole pixels are applied: the pending value is rounded, so -10.4
                    // becomes -10.
                    if (abs(t.scrollToBeConsumed) > 0.5f) {
                        val pendingScrollPixels = t.scrollToBeConsumed
                        val pixelsToConsume = pendingScrollPixels.roundToInt()
                        // A null from either shiftedBy call sends the drag down the remeasure path
                        // below.
                        val thisPageMeasureResult = (t.layoutInfoState.value as PagerMeasureSnapshot)
                            .shiftedBy(
                                pixelsToConsume,
                                !t.lookaheadPassed,
                            )

                        // the approach layout has to shift as well, otherwise a full remeasure is needed
                        val nextPageMeasureResult = thisPageMeasureResult
                            ?.let {
                                val approach = t.approachLayoutInfo
                                if (approach == null) {
                                    it
                                } else {
                                    approach
                                        .shiftedBy(
                                            pixelsToConsume,
                                            true,
                                        )
                                        ?.let { shifted ->
                                            t.approachLayoutInfo = shifted
                                            it
                                        }
                                }
                            }

                        // On success the shifted result is applied and measurement is invalidated.
                        // nextPageScrolledPx is the part of the pending scroll no longer held in
                        // scrollToBeConsumed, and it reaches onScroll only when prefetchingEnabled
                        // is set.
                        if (nextPageMeasureResult != null) {
                            t.applyLayoutResult(nextPageMeasureResult, t.lookaheadPassed, true)
                            ScopeInvalidator.invalidate(t.measurementTrigger)
                            val nextPageScrolledPx = pendingScrollPixels - t.scrollToBeConsumed
                            if (changeByDelta) {
                                layoutDirection.onScroll(
                                    orientation,
                                    nextPageScrolledPx,
                                    nextPageMeasureResult,
                                )
                            }
                        } else {
                            (t.remeasurement as androidx.compose.ui.node.f?)?.m()
                            // Fallback when a shift failed: remeasurement is asked to run first,
                            // and then the same difference is reported together with the current
                            // layout info.
                            val nextPageScrolledPx = pendingScrollPixels - t.scrollToBeConsumed
                            val layoutInfo = t.currentLayoutInfo()
                            if (changeByDelta) {
                                layoutDirection.onScroll(
                                    orientation,
                                    nextPageScrolledPx,
                                    layoutInfo,
                                )
                            }
                        }
                    }

                    // Any pending amount still above half a pixel is taken out of delta and reset
                    // to 0, so consumed leaves it out. Example: p1 of 10 gives a delta of -10; if
                    // -2 remains, consumed is -8 and the call returns 8.
                    if (!(abs(t.scrollToBeConsumed) <= 0.5f)) {
                        delta -= t.scrollToBeConsumed
                        t.scrollToBeConsumed = 0f
                    }
                    consumed = delta
                }

                -consumed
            }

            25 -> {
                // Cases 25 and 26 wrap the pin handle in a disposer object and return it.
                PinnedItemDisposer(
                    target as PinnedItemList.Entry,
                )
            }

            26 -> {
                `LazyLayoutPinnableItemKt$LazyLayoutPinnableItem$lambda$1$0$$inlined$onDispose$1`(
                    target as PinnableItemHandle,
                )
            }

            // Measures the item at index p1 and returns the result.
            27 -> {
                (target as `LazyListKt$rememberLazyListMeasurePolicy$1$1$measuredItemProvider$1`)
                    .getAndMeasure_0kLqBqw(p1 as Int)
            }

            28 -> {
                // Same drag handling as case 24, but on ListScrollState: dragStarted is set before
                // the pending scroll changes, and prefetchStrategy receives the onScroll calls.
                val t = target as ListScrollState
                val orientation = t.prefetchState
                val layoutDirection = t.prefetchStrategy
                val changeByDelta = t.prefetchingEnabled
                var consumed = 0f
                var delta = -(p1 as Float)
                if ((!(delta < 0f) || t.canScrollForward) && (!(delta > 0f) || t.canScrollBackward)) {
                    if (!(abs(t.scrollToBeConsumed) <= 0.5f)) {
                        DebugChecks.reportError("entered drag with non-zero pending scroll")
                    }
                    t.dragStarted = true
                    t.scrollToBeConsumed += delta

                    if (abs(t.scrollToBeConsumed) > 0.5f) {
                        val pendingScrollPixels = t.scrollToBeConsumed
                        // Math.round returns 0 for NaN where roundToInt in case 24 throws; all
                        // other values round the same way.
                        val pixelsToConsume = Math.round(pendingScrollPixels)
                        val thisPageMeasureResult = (t.layoutInfoState.value as ListMeasureSnapshot)
                            .shiftedBy(
                                pixelsToConsume,
                                !t.lookaheadPassed,
                            )

                        // the approach layout has to shift as well, otherwise a full remeasure is needed
                        val nextPageMeasureResult = thisPageMeasureResult
                            ?.let {
                                val approach = t.approachLayoutInfo
                                if (approach == null) {
                                    it
                                } else {
                                    approach
                                        .shiftedBy(
                                            pixelsToConsume,
                                            true,
                                        )
                                        ?.let { shifted ->
                                            t.approachLayoutInfo = shifted
                                            it
                                        }
                                }
                            }

                        if (nextPageMeasureResult != null) {
                            t.applyLayoutResult(nextPageMeasureResult, t.lookaheadPassed, true)
                            ScopeInvalidator.invalidate(t.measurementTrigger)
                            val nextPageScrolledPx = pendingScrollPixels - t.scrollToBeConsumed
                            if (changeByDelta) {
                                layoutDirection.onScroll(
                                    orientation,
                                    nextPageScrolledPx,
                                    nextPageMeasureResult,
                                )
                            }
                        } else {
                            (t.remeasurement as androidx.compose.ui.node.f?)?.m()
                            val nextPageScrolledPx = pendingScrollPixels - t.scrollToBeConsumed
                            val layoutInfo = t.currentLayoutInfo()
                            if (changeByDelta) {
                                layoutDirection.onScroll(
                                    orientation,
                                    nextPageScrolledPx,
                                    layoutInfo,
                                )
                            }
                        }
                    }

                    // As in case 24, leftover pending scroll above half a pixel is cut from delta
                    // and cleared.
                    if (!(abs(t.scrollToBeConsumed) <= 0.5f)) {
                        delta -= t.scrollToBeConsumed
                        t.scrollToBeConsumed = 0f
                    }
                    consumed = delta
                }

                -consumed
            }

            else -> {
                (target as SaveableRegistry?)?.canBeSaved(p1 as Any) ?: true
            }
        }
}
