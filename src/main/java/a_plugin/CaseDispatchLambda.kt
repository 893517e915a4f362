/*
 * A single function object that runs one of several unrelated actions, picked by caseIndex, on the
 * argument it is invoked with. Each constructor stores the same four payload fields under a
 * different parameter order, and two of them fix caseIndex themselves. invoke casts those fields
 * to whatever types the chosen branch needs, so a field's meaning depends entirely on caseIndex. A
 * constructor whose arguments don't fit the chosen branch only fails at invoke time, with a
 * ClassCastException.
 */
package a_plugin

import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.buildMealAnalysisGraph
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.renderProgramsOverviewItems

class CaseDispatchLambda : (Any?) -> Any? {
    /**
     * The payload fields are untyped, so the compiler cannot check that a caseIndex gets matching
     * arguments; only the casts in invoke do.
     */
    val state: Any?
    val caseIndex: Int
    /**
     * Means different things per branch: in case 0 it mirrors the drawing, in cases 1 to 4 it is
     * passed straight through, and in the last branch it turns on ending the trace section.
     */
    val mirrored: Boolean
    val enabledCheck: Any?
    val onAction: Any?

    constructor(state: MyRecipesUiState, enabledCheck: () -> Any?, mirrored: Boolean, onAction: (Any?) -> Any?){
        // Fixes this object to the recipe-list branch, so it needs no case argument.
        this.caseIndex = 2
        this.state = state
        this.enabledCheck = enabledCheck
        this.mirrored = mirrored
        this.onAction = onAction
    }

    /**
     * Takes the same values as the next constructor in a different order, so either argument order
     * works; the branch comes from the caller.
     */
    constructor(enabledCheck: Any?, state: Any?, onAction: Any?, mirrored: Boolean, caseIndex: Int){
        this.enabledCheck = enabledCheck
        this.state = state
        this.onAction = onAction
        this.mirrored = mirrored
        this.caseIndex = caseIndex
    }

    constructor(enabledCheck: Any?, mirrored: Boolean, state: Any?, onAction: Any?, caseIndex: Int){
        this.enabledCheck = enabledCheck
        this.mirrored = mirrored
        this.state = state
        this.onAction = onAction
        this.caseIndex = caseIndex
    }

    constructor(mirrored: Boolean, enabledCheck: () -> Any?, state: () -> Any?, onAction: (Any?) -> Any?){
        // Fixes this object to case 4.
        this.caseIndex = 4
        this.mirrored = mirrored
        this.enabledCheck = enabledCheck
        this.state = state
        this.onAction = onAction
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val receiver = p1 as DrawReceiver
                // The underlying content is drawn before the enabled check, so it appears even
                // when the extra layer is skipped.
                receiver.drawContent2()
                val painter = receiver.scope
                val painterEnabled = enabledCheck as () -> Boolean
                if (!painterEnabled()) return Unit

                if (mirrored) {
                    val size = painter.centerOffset()
                    val canvas = painter.drawContext
                    val prev = canvas.currentSize()
                    // Saves the canvas before scaling so that restoreTransform in the finally
                    // block undoes the flip, even if drawing throws.
                    canvas.activeCanvas().save()
                    try {
                        // Flip horizontally around the pivot while drawing
                        canvas.transform.scale_0AR0LA0(-1f, 1f, size)
                        bt3.D(receiver, state as DrawSource, onAction as DrawParams)
                    } finally {
                        BuilderKt.restoreTransform(canvas, prev)
                    }
                } else {
                    bt3.D(receiver, state as DrawSource, onAction as DrawParams)
                }
                Unit
            }
            1 -> buildMealAnalysisGraph(
                enabledCheck as PluginNavigator3,
                state as ContextBase,
                onAction as LiveStateFlow,
                mirrored,
                p1 as NavigationGraphBuilder
            )
            2 -> {
                // Items are added in a fixed order. Search is always added, and the other three
                // only when they have data. For example, with no predefined rows and a null
                // collectionsRow, only "search" and possibly "lists" are emitted.
                val data = state as MyRecipesUiState
                val onSearchClick = enabledCheck as () -> Unit
                val onTileClick = onAction as (Any?) -> Unit
                val scope = p1 as ri6

                val searchContent = ScreenContentLambda(14, onSearchClick)
                ri6.a(scope, "search", ComposableLambda2(-491858550, true, searchContent), 2)
                if (data.predefinedRows.isNotEmpty()) {
                    // The system and lists sections share one content class; the trailing 0 or 1
                    // selects which row set it renders.
                    val systemContent = MyRecipesSectionContent(data, mirrored, onTileClick, 0)
                    ri6.a(scope, "system", ComposableLambda2(-1566802907, true, systemContent), 2)
                }
                val collectionsRow = data.collectionsRow
                if (collectionsRow != null) {
                    val collectionsContent = SectionCardLambda(collectionsRow, mirrored, data, onTileClick, 0)
                    ri6.a(scope, "collections", ComposableLambda2(-124752234, true, collectionsContent), 2)
                }
                if (data.myRecipesRows.isNotEmpty()) {
                    val listsContent = MyRecipesSectionContent(data, mirrored, onTileClick, 1)
                    ri6.a(scope, "lists", ComposableLambda2(1470277340, true, listsContent), 2)
                }
                Unit
            }
            3 -> renderProgramsOverviewItems(
                enabledCheck as List<*>,
                state as Modifier,
                onAction as (Any?) -> Unit,
                mirrored,
                p1 as ri6
            )
            4 -> androidx.compose.material3.u1(
                mirrored,
                enabledCheck as () -> Unit,
                state as () -> Unit,
                p1 as ItemStateHolder,
                onAction as (Any?) -> Unit,
                false
            )
            else -> {
                val worker = enabledCheck as sq6
                val cancel = p1 as Throwable
                val status = onAction as WorkerHolder
                if (cancel is StopReasonException) {
                    val result = cancel.stopReason
                    // Record the stop reason only if none was set before
                    worker.w.compareAndSet(-256, result)
                }
                // Android's async trace sections are ended by the same name and cookie used to
                // begin them, so both the tag and the workSpecId hash matter here; a null tag
                // skips ending entirely.
                if (mirrored) {
                    val tag = state as String?
                    if (tag != null) {
                        val id = status.workSpecId.hashCode()
                        status.configuration.tracer.endAsyncSection(tag, id)
                    }
                }
                Unit
            }
        }
    }
}
