/*
 * One callable that picks its behaviour by the index fixed at construction, so a single class can
 * stand in for many unrelated lambdas. Every branch first casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. The branches cover Compose
 * semantics and animation helpers, error logging, Koin module setup, typed reads of configuration
 * values, a feature-toggle lookup and Ktor client plugin installation. Some branches return Unit,
 * and others return the helper's result or a parsed value.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.defineRemoveFlexOptionUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.defineRefreshEventModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.di.configureRichTextModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ignorePeriodChange
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.ignoreTimePeriod
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.plugins.sse.SSEKt
import java.util.Calendar
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

class LambdaDispatcher14(@JvmField val index: Int) : (Any?) -> Any? {
    @Suppress("ControlFlowWithEmptyBody", "NestedBlockDepth")
    override fun invoke(p1: Any?): Any? {
        return when (this.index) {
            // Indexes 0, 1 and 3 run the identical semantics call, while index 2 only performs the
            // type cast.
            0 -> {
                p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.b.s(p1)
                Unit
            }

            1 -> {
                p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.b.s(p1)
                Unit
            }

            2 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }

            3 -> {
                p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.b.s(p1)
                Unit
            }

            4 -> {
                // Indexes 4 and 6 are identical and, unlike the semantics branches, return the a.d
                // result instead of Unit.
                p1 as androidx.compose.animation.c
                androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(null, 3),
                    androidx.compose.animation.k.f(null, 3),
                )
            }

            5 -> {
                p1 as String
                Unit
            }

            6 -> {
                p1 as androidx.compose.animation.c
                androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(null, 3),
                    androidx.compose.animation.k.f(null, 3),
                )
            }

            7 -> {
                p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.b.n(SemanticsPresets.defaultPreset, p1)
                Unit
            }

            8 -> {
                p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.b.t(p1, 3f)
                Unit
            }

            9 -> {
                p1 as Throwable
                // The throwable is logged and not rethrown, so the caller gets Unit back.
                AppLogger.e(p1, "schedule recommender notification failed"); Unit
            }

            10 -> {
                p1 as Calendar
                Unit
            }

            11 -> {
                p1 as Module
                // Returns whatever the module-definition helper returns, as indexes 22 and 28 also
                // do.
                defineRefreshEventModule(p1)
            }

            12 -> {
                p1 as TimePeriod
                ignorePeriodChange(p1)
            }

            13 -> {
                p1 as TimePeriod
                ignoreTimePeriod(p1)
            }

            14 -> {
                // Boolean read: source 0 means no value and yields false without parsing.
                // Otherwise the trimmed text must match the true or false pattern, and any other
                // text throws IllegalArgumentException.
                p1 as ConfigValue
                val source = p1.source
                var result = false
                if (source != 0) {
                    // Java-style trim: strips all chars up to and including the space
                    val text = (if (source != 0) p1.value else "").trim { it <= ' ' }
                    // Trimming removes leading and trailing characters at or below U+0020, so tabs
                    // and newlines go as well as spaces.
                    if (ConfigValuePatterns.truePattern.matcher(text).matches()) {
                        result = true
                    } else if (!ConfigValuePatterns.falsePattern.matcher(text).matches()) {
                        throw IllegalArgumentException("[Value: $text] cannot be converted to a boolean.")
                    }
                }
                result
            }

            15 -> {
                p1 as ConfigValue
                // Source 0 returns an empty string without reading value; otherwise value is
                // returned untrimmed.
                if (p1.source != 0) p1.value else ""
            }

            16 -> {
                p1 as ConfigValue
                val source = p1.source
                // Long read: source 0 gives 0L. Otherwise " 42 " parses to 42, while "4.2" or an
                // empty text throws IllegalArgumentException wrapping the NumberFormatException.
                if (source == 0) {
                    0L
                } else {
                    val text = (if (source != 0) p1.value else "").trim { it <= ' ' }
                    try {
                        text.toLong()
                    } catch (e: NumberFormatException) {
                        throw IllegalArgumentException("[Value: $text] cannot be converted to a long.", e)
                    }
                }
            }

            17 -> {
                p1 as ConfigValue
                val source = p1.source
                // Double read follows the same rule: 0.0 when source is 0, otherwise the trimmed
                // text is parsed. For example, " 1.5 " gives 1.5, and a non-numeric text throws
                // IllegalArgumentException.
                var result = 0.0
                if (source != 0) {
                    val text = (if (source != 0) p1.value else "").trim { it <= ' ' }
                    try {
                        result = text.toDouble()
                    } catch (e: NumberFormatException) {
                        throw IllegalArgumentException("[Value: $text] cannot be converted to a double.", e)
                    }
                }
                result
            }

            18 -> {
                p1 as FeatureToggleResolver
                // The cast to DefaultFeatureToggleResolver throws ClassCastException for any other
                // resolver implementation.
                val value = (p1 as DefaultFeatureToggleResolver)
                    .resolveToggleValue("daysToNextPushRecommendation", "")
                if (value != null && value.length != 0) value.toDouble() else 0.0
            }

            19 -> {
                p1 as Module
                // Registers four root-qualified singletons in order: RegisteredService,
                // PluginState, RefreshHandler and RequestExecutor, built by ModuleDefinitionLambda
                // 21 to 24. Each factory is queued for eager creation only when the module is
                // createdAtStart.
                val definition = ModuleDefinitionLambda(21)
                val qualifier = DependencyContext.rootQualifier
                val kind = Kind.Singleton
                val factory = createSingleFactory(
                    BeanDefinition(qualifier, RegisteredService::class, null, definition, kind, emptyList()), p1
                )
                // read once and reused for every definition below
                val createdAtStart = p1.createdAtStart
                if (createdAtStart) {
                    p1.prepareForCreationAtStart(factory)
                }
                KoinDefinition(p1, factory)
                val definition1 = ModuleDefinitionLambda(22)
                val factory1 = createSingleFactory(
                    BeanDefinition(qualifier, PluginState::class, null, definition1, kind, emptyList()), p1
                )
                if (createdAtStart) {
                    p1.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(p1, factory1)
                val definition2 = ModuleDefinitionLambda(23)
                val factory2 = createSingleFactory(
                    BeanDefinition(qualifier, RefreshHandler::class, null, definition2, kind, emptyList()), p1
                )
                if (createdAtStart) {
                    p1.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(p1, factory2)
                val definition3 = ModuleDefinitionLambda(24)
                val factory3 = createSingleFactory(
                    BeanDefinition(qualifier, RequestExecutor::class, null, definition3, kind, emptyList()), p1
                )
                if (createdAtStart) {
                    p1.prepareForCreationAtStart(factory3)
                }
                KoinDefinition(p1, factory3)
                Unit
            }

            20 -> {
                p1 as SemanticsPropertyReceiver
                // Indexes 20 and 21 pass a fixed "error" or "ok" string to the same semantics
                // helper.
                androidx.compose.ui.semantics.b.q("error", p1)
                Unit
            }

            21 -> {
                p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.b.q("ok", p1)
                Unit
            }

            22 -> {
                p1 as Module
                defineRemoveFlexOptionUseCaseModule(p1)
            }

            23 -> {
                (p1 as Function0<*>).invoke()
                Unit
            }

            24 -> {
                p1 as ValueHolder; p1.value
            }

            25 -> {
                p1 as KeyedEntry
                // Maps the entry's key to an EntryKind through fromKey and returns it.
                EntryKind.fromKey(p1.key)
            }

            26 -> {
                p1 as ClientPluginBuilder<Unit>; ResponseObserverKt.a(p1)
            }

            27 -> {
                p1 as Throwable
                // Uses the same log-and-swallow handling as index 9, with its own message.
                AppLogger.e(p1, "retry config failed"); Unit
            }

            28 -> {
                p1 as Module
                configureRichTextModule(p1)
            }

            else -> {
                // Any index outside 0 to 28, including a negative one, lands here and passes the
                // builder to SSEKt.a.
                p1 as ClientPluginBuilder<Unit>; SSEKt.a(p1)
            }
        }
    }
}
