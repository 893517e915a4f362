/*
 * Packs many unrelated one-argument lambdas into one class, with the branch chosen by the arity
 * fixed at construction. Each branch first casts its argument to the type it needs. Most branches
 * pass a Koin Module to a module function from the program's di packages. Others set flags on
 * shopping list items, log a Throwable, set up keyframes or drawing, or build a value. A wrong
 * argument type fails at the cast rather than being ignored.
 */
package a_plugin

import androidx.compose.animation.AnimatedContentTransitionScope
import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.di.configureModule as configureProgramPreferencesModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.declareProgramsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.progress.di.registerProgressRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.di.installModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.di.defineFeedbackModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.di.defineModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.di.registerModule as registerProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.di.registerModule as registerProgramsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.onFlexOptionChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.di.configureModule as configureProgramDetailsModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.di.configureModule as configureProgramsOverviewModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.setPopUpToInclusive
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.declareProgramRefreshModule
import io.ktor.http.RangesSpecifier
import org.koin.core.module.Module

/**
 * Shared function whose behaviour is selected by [arity].
 */
class SwitchFunction1(val arity: Int) : Function1<Any?, Any?> {
    /**
     * Branches that end in Unit return Unit; every other branch returns what its call or
     * expression yields.
     */
    override fun invoke(p1: Any?): Any? =
        when(arity) {
            0 -> configureProgramDetailsModule(p1 as Module)
            1 -> configureProgramPreferencesModule(p1 as Module)
            2 -> defineModule(p1 as Module)
            3 -> declareProgramRefreshModule(p1 as Module)
            4 -> registerProgramUseCaseModule(p1 as Module)
            5 -> declareProgramsModule(p1 as Module)
            6 -> configureProgramsOverviewModule(p1 as Module)
            7 -> setPopUpToInclusive(p1 as NavigationPopUpOptions)
            8 -> registerProgramsUseCaseModule(p1 as Module)
            9 -> {
                // Quarter turns, each reached in 300 ms and held until the next one starts
                val builder = p1 as LazyItemsProvider.ItemBuilder
                // With 300 ms ramps and 1200 ms holds, the value reaches 90 at 300 and holds to
                // 1500, reaches 180 at 1800 and holds to 3000, reaches 270 at 3300 and holds to
                // 4500, then reaches 360 at 4800 and holds to the 6000 ms end.
                builder.durationMillis = 6000
                // Only this first keyframe gets an explicit easing; the later ones keep the
                // builder's default.
                builder.at(90.0f, 300).easing = Easings.segmentEasing
                builder.at(90.0f, 1500)
                builder.at(180.0f, 1800)
                builder.at(180.0f, 3000)
                builder.at(270.0f, 3300)
                builder.at(270.0f, 4500)
                builder.at(360.0f, 4800)
                builder.at(360.0f, 6000)
                Unit
            }
            10 -> registerProgressRepository(p1 as Module)
            11 -> {
                val receiver = p1 as PayloadListener
                receiver.set(SemanticsKeys.modeKey, SemanticsMode.defaultMode)
                Unit
            }
            12 -> {
                // The canvas is saved before clipping, and the finally block restores it with the
                // earlier size. A throwing drawContent therefore cannot leave the clip in place.
                val clipOp = ClipOperation.defaultOp
                val drawScope = (p1 as CallbackInterface) as LayoutDrawScope
                val drawContext = drawScope.canvasScope.drawContext
                val previousSize = drawContext.size()
                drawContext.canvas().save()
                try {
                    // Clip only the area above the top edge
                    drawContext.transform.clipRect_N_I0leg(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, clipOp)
                    drawScope.drawContent()
                } finally {
                    DrawHelpers.restoreDrawContext(drawContext, previousSize)
                }
                Unit
            }
            // Uses the incoming Float as the starting value of an animatable with the float vector
            // converter, and returns the holder.
            13 -> AnimatedFloatHolder(AnimatableValue(p1 as Float, VectorConverters.floatConverter))
            14 -> {
                // p1 must be a Throwable. It is logged at error level with a fixed message, as in
                // arities 22 and 23 and the else branch.
                AppLogger.tree.e(p1 as Throwable, "new token could not be registered")
                Unit
            }
            15 -> defineFeedbackModule(p1 as Module)
            16 -> installModule(p1 as Module)
            17 -> RangesSpecifier.a(p1 as String)
            18 -> (p1 as KeyValueDb).value
            // The nullable cast turns a null argument into a no-op; otherwise the flag is set on
            // the given item. Arities 20 and 21 do the same for their own flags.
            19 -> {
                (p1 as ShoppingListAdditionalItemDb?)?.markedForDeletion = true
                Unit
            }
            20 -> {
                (p1 as ShoppingListAdditionalItemDb?)?.syncedEdit = true
                Unit
            }
            21 -> {
                (p1 as ShoppingListAdditionalItemDb?)?.syncedIsOwned = true
                Unit
            }
            22 -> {
                AppLogger.tree.e(p1 as Throwable, "failed check bookmark state")
                Unit
            }
            23 -> {
                AppLogger.tree.e(p1 as Throwable, "failed load bookmark state and check if add to created recipes action enabled")
                Unit
            }
            24 -> onFlexOptionChanged(p1 as FlexOptionUiModel)
            25 -> {
                // The cast only checks the receiver type; the returned value does not depend on
                // p1.
                p1 as AnimatedContentTransitionScope<*>
                androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(null, 3),
                    androidx.compose.animation.k.f(null, 3)
                )
            }
            26 -> {
                // Arities 26 and 27 only check the argument type and return Unit, so a wrong type
                // or a null throws.
                p1 as String
                Unit
            }
            27 -> {
                p1 as Int
                Unit
            }
            28 -> RecipeUiState.copyWith(p1 as RecipeUiState, false, null, null, false, null, false, false, null, -1, 14)
            else -> {
                // Any arity outside 0 to 28, negative ones included, ends up here and expects a
                // Throwable.
                AppLogger.tree.e(p1 as Throwable, "Error while resetting nonceToDeviceIdsMap")
                Unit
            }
        }
}
