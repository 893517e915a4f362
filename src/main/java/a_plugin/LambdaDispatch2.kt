/*
 * Bundles many single-argument callbacks into one Function1 class, choosing the branch by the kind
 * given at construction. invoke casts its argument to the type that branch expects and forwards it
 * to a helper, Ktor or Koin function, builder or logger; several branches only cast and return
 * Unit. Any kind other than 0 to 28 reaches the default branch, which expects a String key with a
 * nullable String value.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.di.ContextMenuModuleKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.`ComposableSingletons$OnboardingChoiceListKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.`ComposableSingletons$SingleChoiceScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.`ComposableSingletons$QuizAnswerKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.AnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.`ComposableSingletons$TimePeriodSelectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.`ComposableSingletons$PreferencesScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.`ComposableSingletons$PreferencesSectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.`ComposableSingletons$ProgramDetailsActionSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsSheetOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.`ComposableSingletons$TodayContentKt`
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt
import io.ktor.http.CookieDateParser
import io.ktor.http.CookieKt
import io.ktor.http.cio.ConnectionOptions
import io.ktor.serialization.Configuration
import io.ktor.serialization.ContentConverter
import kotlin.text.MatchResult
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterDsl

class LambdaDispatch2(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * The casts to Pair and ClientPluginBuilder check only the outer class, since their type
     * arguments are erased, so a mismatched element type is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 and 12 only check the argument's type and discard it; a value of another class
        // throws ClassCastException.
        0 -> {
            p1 as Boolean
            Unit
        }
        1 -> `ComposableSingletons$OnboardingChoiceListKt`.emptySingleChoiceCallback(p1 as String)
        2 -> `ComposableSingletons$OnboardingChoiceListKt`.emptyMultiChoiceCallback(p1 as String)
        3 -> `ComposableSingletons$PreferencesScreenKt`.onProgramSelected(p1 as Program)
        4 -> `ComposableSingletons$PreferencesSectionKt`.preferenceItemClickHandler(p1 as PreferenceItemUiModel)
        5 -> `ComposableSingletons$ProgramDetailsActionSheetKt`.ignoreOption(p1 as ProgramDetailsSheetOption)
        6 -> {
            // Kind 6 adds an item to the given scope with the fixed argument 14 and shared item
            // content, then returns Unit rather than the call's result.
            LazyColumnScope.addItem(p1 as LazyColumnScope, 14, LazyColumnItems.itemContent)
            Unit
        }
        7 -> `ComposableSingletons$QuizAnswerKt`.onFirstAnswerClick(p1 as AnswerOption)
        8 -> `ComposableSingletons$QuizAnswerKt`.onSecondAnswerClick(p1 as AnswerOption)
        9 -> `ComposableSingletons$SingleChoiceScreenKt`.noOpTextAction(p1 as String)
        10 -> `ComposableSingletons$TimePeriodSelectionKt`.ignorePeriodChange(p1 as TimePeriod)
        11 -> `ComposableSingletons$TodayContentKt`.ignoreMealTimes(p1 as UseCaseMealTimes)
        12 -> {
            p1 as SwipeState
            Unit
        }
        // Kinds 13 to 17 return whatever the forwarded call returns, unlike the branches that end
        // in Unit.
        13 -> Configuration.DefaultImpls.a(p1 as ContentConverter)
        14 -> ConnectionOptions.a(p1 as Pair<@ParameterName(name = "name") CharSequence, @ParameterName(name = "value") CharSequence>)
        15 -> ContentNegotiationKt.b(p1 as ContentNegotiationConfig.ConverterRegistration)
        16 -> ContentNegotiationKt.a(p1 as ClientPluginBuilder<ContentNegotiationConfig>)
        17 -> ContextMenuModuleKt.injectedApplication(p1 as Module)
        // Kinds 18 and 20 pass 647 with a nested dispatcher of kind 19 or 21 as the block, so the
        // inner builder step is handled by this same class.
        18 -> {
            (p1 as InsetterDsl).type(647, LambdaDispatch2(19))
            Unit
        }
        19 -> {
            TypeBuilder.applyFlag(p1 as TypeBuilder, false, 109)
            Unit
        }
        20 -> {
            (p1 as InsetterDsl).type(647, LambdaDispatch2(21))
            Unit
        }
        21 -> {
            TypeBuilder.applyFlags(p1 as TypeBuilder, true, false, 111)
            Unit
        }
        22 -> {
            // Kinds 22 and 23 log the Throwable with a fixed message and return Unit, so the error
            // is reported but not rethrown.
            EvromexAppLogger.e(p1 as Throwable, "error starting served card timer")
            Unit
        }
        23 -> {
            EvromexAppLogger.e(p1 as Throwable, "load evromex served data failed")
            Unit
        }
        // Kinds 24 to 27 each forward one Char to a cookie date parser helper and return its
        // result.
        24 -> CookieDateParser.h(p1 as Char)
        25 -> CookieDateParser.f(p1 as Char)
        26 -> CookieDateParser.c(p1 as Char)
        27 -> CookieDateParser.b(p1 as Char)
        // Kind 28 takes a regex MatchResult and returns the helper's result.
        28 -> CookieKt.b(p1 as MatchResult)
        else -> CookieKt.a(p1 as Pair<@ParameterName(name = "key") String, @ParameterName(name = "value") String?>)
    }
}
