/*
 * Runs one of five composable bodies, chosen by composerState, each reading functionalState.value
 * as a different type. Branch 0 gives a navigation entry a lifecycle owner that is RESUMED or
 * CREATED depending on whether the entry matches an item in a list. Branches 1 and 4 delegate to
 * screen functions, and the rest render only when the value is a non-null string. Every branch
 * casts p2 to Composer and p3 to Int, so other argument types throw ClassCastException.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.garrorio.mobile.core.internal.plugins.devsettings.SectionTitle
import com.garrorio.mobile.plugin.mg.development.settings.ui.animatedToastSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.dailyGuidanceScreenContent

class ComposeContentLambda4(
    val functionalState: ErrorMessageState,
    val composerState: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (composerState) {
            0 -> {
                val surfaceSources = p1 as NavEntry
                val composer = p2 as Composer
                var flags = p3 as Int
                // When neither bit 2 nor bit 4 of flags is set, the entry's change status is
                // filled in here: 4 if the composer reports it changed, 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as AppComposer).changed(surfaceSources)) 4 else 2
                }
                // Skipping is possible only when bits 16 and 2 are set and bit 1 is clear; for
                // example, flags 0 with an unchanged entry becomes 2, and 2 and 0x13 is 2, so the
                // body still runs.
                val shouldRun = (flags and 0x13) != 18
                val impl = composer as AppComposer
                if (impl.shouldExecute(flags and 1, shouldRun)) {
                    val groupMarker = ComposeMarkers.GROUP_MARKER
                    val surfaceSubtree = functionalState.value as List<*>
                    // True only when bit 4 is the sole bit set among bits 2, 4 and 8, meaning the
                    // entry was reported as changed.
                    val changed = (flags and 0xe) == 4
                    var remembered = impl.rememberedValue()
                    // The matching predicate is rebuilt when the entry changed or nothing was
                    // remembered yet, so it never tests the list against an old entry.
                    if (changed || remembered === ComposerSentinels.EMPTY) {
                        remembered = EntryLambda(surfaceSources, 16)
                        impl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val groups = remembered as (Any?) -> Any?
                    // The entry may only be resumed while a matching entry is in the list.
                    val state = if (surfaceSubtree.any { groups(it) as Boolean }) {
                        LifecycleState.RESUMED
                    } else {
                        LifecycleState.CREATED
                    }

                    // The chosen state goes into this call, and its result is what the entry's
                    // content receives as LIFECYCLE_OWNER below.
                    val captures = androidx.lifecycle.compose.a.d(state, impl)
                    LocalProviders.provide(
                        LocalOwners.LIFECYCLE_OWNER.provides(captures),
                        ComposableLambdas.rememberLambda(-1713684244, NavEntryContentLambda(surfaceSources, 0, 0.toByte()), impl),
                        impl,
                        56,
                    )
                    val groupMarkerAfter = ComposeMarkers.GROUP_MARKER
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Branches 1 and 4 pass functionalState itself, so its value is not read or cast here.
            1 -> animatedToastSection(functionalState, p1 as VisibilityScope, p2 as Composer, p3 as Int)

            2 -> {
                val surfaceText = p1 as VisibilityScope
                val composer = p2 as Composer
                // The cast only checks the type: a non-Int p3 throws, and the value is not used.
                p3 as Int
                val groupMarker = ComposeMarkers.GROUP_MARKER
                val space = functionalState.value as String?
                val impl = composer as AppComposer
                // Null and non-null values open groups with different keys, so switching between
                // them replaces the group's contents, and end(false) closes whichever group was
                // opened.
                if (space == null) {
                    impl.startReplaceGroup(-1314538602)
                } else {
                    impl.startReplaceGroup(-1314538601)
                    SectionTitle(space, impl, 0)
                }
                impl.end(false)
                Unit
            }

            3 -> {
                val surfaceText = p1 as VisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val groupMarker = ComposeMarkers.GROUP_MARKER
                val count = functionalState.value as String?
                val impl = composer as AppComposer
                if (count == null) {
                    impl.startReplaceGroup(804173254)
                } else {
                    impl.startReplaceGroup(804173255)
                    // The string is captured in the content lambda, and the theme's container and
                    // on-container colours are passed as the two colour arguments.
                    androidx.compose.material3.b2.c(
                        null, null,
                        AppTheme.current(impl).backgroundColors.container,
                        AppTheme.current(impl).contentColors.onContainer,
                        0L, 0L,
                        ComposableLambdas.rememberLambda(-1055750711, TextContentLambda(count, 4), impl),
                        impl, 805306368,
                    )
                }
                impl.end(false)
                Unit
            }

            4 -> dailyGuidanceScreenContent(functionalState, p1 as ContentScope, p2 as Composer, p3 as Int)

            else -> {
                val surfaceText = p1 as VisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val groupMarker = ComposeMarkers.GROUP_MARKER
                val space = functionalState.value as String?
                val impl = composer as AppComposer
                // Same structure as branch 3, with its own group keys and TextContentLambda
                // variant.
                if (space == null) {
                    impl.startReplaceGroup(1557002884)
                } else {
                    impl.startReplaceGroup(1557002885)
                    androidx.compose.material3.b2.c(
                        null, null,
                        AppTheme.current(impl).backgroundColors.container,
                        AppTheme.current(impl).contentColors.onContainer,
                        0L, 0L,
                        ComposableLambdas.rememberLambda(-1756815897, TextContentLambda(space, 13), impl),
                        impl, 805306368,
                    )
                }
                impl.end(false)
                Unit
            }
        }
    }
}
