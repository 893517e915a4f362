/*
 * Packs many zero-argument providers into one class; invoke returns the result of the branch
 * selected by id. Most branches return serializers from data-transfer classes or empty and no-op
 * actions from UI components. One branch logs a fixed message, and two build lists from sorted
 * component targets. id is set once, so an instance always yields the same kind of value, but each
 * call runs its branch again.
 */
package a_plugin

import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`
import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.ProgressStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.QuestionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.RangeAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesChoiceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesQuestionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesRangeAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.QuizDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.QuizStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.onEmptyAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.onEmptyCardAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.onEmptyIconAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.onEmptyMenuAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.createDefaultShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.emptyBackgroundAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.emptyContainerAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.emptyPreviewAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.noOpClick
import kotlin.reflect.KClass

/**
 * id picks the branch: 0 to 28 each have their own, and any other value, negative ones included,
 * returns onEmptyMenuAction().
 */
class ProviderDispatcher0(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> ProgramPreferencesChoiceAnswerDto.createChoicesSerializer()
            1 -> ProgramPreferencesChoiceAnswerDto.createUserProvidedValuesSerializer()
            2 -> ProgramPreferencesDto.createChapterSerializer()
            3 -> ProgramPreferencesQuestionDto.answerOptionsSerializer()
            4 -> ProgramPreferencesRangeAnswerDto.createRangeSerializer()
            5 -> ProgramStatusDto.createSerializer()
            // The name is fully qualified because branch 5 uses a ProgramStatusDto imported from
            // another package; the two names refer to different classes.
            6 -> com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ProgramStatusDto.createSerializer()
            7 -> ProgramUpdatesDto.updatesSerializer()
            8 -> ProgramsOverviewRoute.createSerializer()
            9 -> noOpClick()
            10 -> ProgressStatusDto.createSerializer()
            11 -> createDefaultShimmerProgress()
            12 -> ProviderDefault()
            13 -> {
                // Logs through the shared AppLogger instance and returns Unit, so the caller
                // receives Unit rather than a value.
                AppLogger.instance.log("new token successfully registered")
                Unit
            }
            14 -> QuestionDto.answerOptionsSerializer()
            15 -> QuizDto.statusSerializer()
            16 -> QuizDto.answerOptionsSerializer()
            17 -> emptyContainerAction()
            18 -> emptyBackgroundAction()
            19 -> emptyPreviewAction()
            20 -> QuizStatusDto.createSerializer()
            // The name is fully qualified to tell this QuizStatusDto apart from the imported one
            // used in branch 20.
            21 -> com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.QuizStatusDto.createSerializer()
            22 -> RangeAnswerDto.inputTypeSerializer()
            23 -> {
                // Sorts the list held in dgb.a with the descending comparator, then converts each
                // target; the result keeps that sorted order.
                val targets = (dgb.a.value as List<Any?>).sortedWith(
                    `RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`()
                )
                val result = ArrayList<Any?>()
                for (target in targets) {
                    // Every registered fetcher target yields the same factory and type
                    (target as mi4) as gb6
                    val factory = wb8.a(x56(16))
                    val type: KClass<*>? = rhd::class
                    // Each target adds one pair, so three targets give a three-entry list of equal
                    // pairs.
                    val pair = if (type == null) null else Pair(factory, type)
                    if (pair != null) {
                        result.add(pair)
                    }
                }
                result
            }
            24 -> {
                // Reads dgb.b and sorts it with the second descending comparator before checking
                // its size.
                val targets = (dgb.b.value as List<Any?>).sortedWith(
                    `RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`()
                )
                val result = ArrayList<Any?>()
                // With an empty list the branch returns an empty ArrayList. With one or more
                // targets it throws, so the caller gets no partial result.
                if (targets.size > 0) {
                    // No registered decoder target has a usable type
                    targets[0]!!
                    throw ClassCastException()
                }
                result
            }
            25 -> {
                // Reads i7a.a and discards the value; this branch always returns null.
                i7a.a
                null
            }
            // Branches 26 to 28 return recipe-component empty actions, and the else branch
            // supplies the remaining one.
            26 -> onEmptyAction()
            27 -> onEmptyCardAction()
            28 -> onEmptyIconAction()
            else -> onEmptyMenuAction()
        }
    }
}
