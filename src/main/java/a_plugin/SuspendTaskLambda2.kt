/*
 * Runs one of six suspend bodies chosen by caseIndex: 0 starts a text-input session, 1 triggers
 * planner sync, 2 adds a recipe to a plan, 3 and 4 run image and bitmap load tasks, and any other
 * value requests a token. Each body casts p1 to p5 to the types it needs. A wrong argument order
 * at construction therefore surfaces only when the block is invoked. The invoke argument is read
 * only by case 0 and the default case.
 */
package a_plugin

import android.graphics.Bitmap
import com.garrorio.mobile.core.interfaces.data.outcome.chainOutcome
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend block shared by several call sites; [caseIndex] selects the body that runs.
 */
internal class SuspendTaskLambda2(
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val p5: Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Builds case 1 with the view model in p5, where triggerPlannerSync reads it.
     */
    constructor(viewModel: ScopedViewModel) : this(null, null, null, null, viewModel, 1)

    /**
     * Leaves p1 null. Cases 0, 1 and the default case never read p1.
     */
    constructor(p2: Any?, p3: Any?, p4: Any?, p5: Any?, caseIndex: Int) : this(null, p2, p3, p4, p5, caseIndex)

    override suspend fun invoke(scope: Any?): Any? = when (caseIndex) {
        0 -> startSession(scope as CoroutineScope)
        1 -> triggerPlannerSync()
        2 -> addRecipeToPlan()
        3 -> loadImage()
        4 -> loadBitmap()
        else -> requestToken(scope as CodeGrantDiscoveryDocument)
    }

    /**
     * Returns Nothing, so the session ends only by exception or cancellation. In either case, the
     * finally block resets holder.current to null.
     */
    private suspend fun startSession(scope: CoroutineScope): Nothing {
        val contentView = p2 as ContentView
        val holder = p4 as TextInputSession
        val inputMethodManager =
            androidx.compose.foundation.text.input.internal.e.a.invoke(contentView.view) as InputMethodManagerWrapper
        val viewHolder = ViewHolder(contentView.view, InputCallbackAdapter(p5 as InputCallback), inputMethodManager)
        if (InputFeatureFlags.isEnabled) {
            scope.launch(block = InputMethodWatcher(holder, inputMethodManager, null, 2))
        }
        (p3 as ((ViewHolder) -> Unit)?)?.invoke(viewHolder)
        holder.current = viewHolder
        try {
            contentView.startInputMethod(viewHolder)
        } finally {
            holder.current = null
        }
    }

    private suspend fun triggerPlannerSync() {
        val viewModel = p5 as ScopedViewModel
        val result = runCatching {
            (viewModel.plannerSync as PlannerSyncSourceImpl).dispatcher
                .sendAction("com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC", SyncOptions(false))
                .awaitSent()
        }
        val failure = result.exceptionOrNull()
        // CancellationException is rethrown so that runCatching does not swallow coroutine
        // cancellation. Any other failure is only logged.
        if (failure is CancellationException) {
            throw failure
        }
        result.onFailure { Logging.e(it, "Failed to trigger planner sync") }
    }

    private suspend fun addRecipeToPlan() {
        val viewModel = p1 as ScopedViewModel
        viewModel.plannerRepository
            .addRecipeToPlan(p2 as String, p3 as LocalDate, p4 as MealTime, p5 as RecipeType)
            .collect(PlannerEventCollector(viewModel, 2))
    }

    private suspend fun loadImage(): Any? {
        val request = p1 as ImageRequest
        // request is passed twice, and the last argument is true only when p5 is non-null.
        return ImageLoadTask(
            request,
            (p2 as ImageSource).state.data,
            0,
            request,
            p3 as ImageCallback,
            p4 as DefaultHolder,
            p5 as Image? != null,
        ).load()
    }

    private suspend fun loadBitmap(): Any? {
        val session = p1 as CoroutineSession
        // session is passed twice, and the last argument is true only when p5 is non-null.
        return BitmapLoadTask(
            session,
            (p2 as BitmapLoader).config,
            0,
            session,
            p3 as ContentValue,
            p4 as ImageTarget,
            p5 as Bitmap? != null,
        ).load(session)
    }

    /**
     * Fetches the discovery for the flow type in p3. It then chains a token request step onto that
     * outcome, using the repository, the document, and the strings p4 and p5.
     */
    private suspend fun requestToken(document: CodeGrantDiscoveryDocument): Any? {
        val repository = p2 as OpenIdConnectRepository
        val outcome = repository.fetchDiscovery(p3 as AuthFlowType)
        return chainOutcome(TokenRequestStep(repository, document, p4 as String, p5 as String, null), outcome)
    }
}
