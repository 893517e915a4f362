/*
 * Runs one of five callbacks chosen by kind and returns the branch's result. Kinds 0 and 1 forward
 * to static helpers on a serializer and a type reference. Kind 2 builds a dispose callback for a
 * player, and kind 3 restarts a week view model's refresh and returns its stop-or-dispose
 * callback. Kind 4 applies a scroll delta to a week pager, and any other kind fills the What's New
 * pager.
 */
package a_plugin

import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.foundation.presentation.ui.composable.`VideoPlayerPresentationKt$VideoPlayerPresentation$lambda$4$0$$inlined$onDispose$1`
import com.evromex.android.myweek.presentation.week.`WeekCalendarTabKt$WeekCalendarTab$lambda$7$0$$inlined$onStopOrDispose$1`
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import kotlin.jvm.internal.TypeReference
import kotlin.ranges.coerceIn
import kotlin.reflect.KTypeProjection

class CallbackAdapter2(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> TripleSerializer.a(target as TripleSerializer<*, *, *>, value as ClassSerialDescriptorBuilder)
            1 -> TypeReference.a(target as TypeReference, value as KTypeProjection)
            2 -> {
                val player = target as ExoPlayer
                // The scope is only cast, so a wrong argument type fails here; the callback itself
                // needs only the player.
                value as DisposableEffectScope
                `VideoPlayerPresentationKt$VideoPlayerPresentation$lambda$4$0$$inlined$onDispose$1`(player)
            }
            3 -> {
                val viewModel = target as WeekCalendarViewModel
                val disposableEffectScope = value as LifecycleStartStopScope
                val viewModelScope = ViewModelScopes.scopeOf(viewModel)
                // Cancelling the previous job first means at most one refresh started here runs at
                // a time.
                val oldJob = viewModel.refreshJob
                if (oldJob != null) {
                    oldJob.cancel(null)
                }
                viewModel.refreshJob = CoroutineLauncher.launch(viewModelScope, null, null, ViewModelSuspendBlock(viewModel, null, 5), 3)
                `WeekCalendarTabKt$WeekCalendarTab$lambda$7$0$$inlined$onStopOrDispose$1`(disposableEffectScope, viewModel)
            }
            4 -> {
                val state = target as WeekPagerState
                val delta = value as Float
                val viewportSize = state.viewportSize
                val offset = state.offsetState
                // Only scroll when there is a laid-out viewport; NaN sizes also pass this check
                if (!(viewportSize <= 0.0f)) {
                    // Both bounds are widened to include the current offset, so the range is never
                    // empty and an offset already past the edge is not snapped back. Example:
                    // edgePadding 10, maxScroll 100, offset 50, delta 200 gives -150, clamped to
                    // -10.
                    val min = Math.min(offset.currentValue(), -state.edgePadding)
                    val max = Math.max(offset.currentValue(), state.maxScroll() + state.edgePadding)
                    state.setOffset((offset.currentValue() - delta).coerceIn(min, max))
                }
                Unit
            }
            else -> {
                val presenter = target as WhatsNewPresenter
                // Each domain page is copied field for field into a page model, in the same order.
                val whatsNewPageModels = (value as List<*>).map { page ->
                    val domainModel = page as WhatsNewPage
                    WhatsNewPageModel(
                        domainModel.key,
                        domainModel.title,
                        domainModel.subtitle,
                        domainModel.body,
                        domainModel.image,
                        domainModel.action,
                        domainModel.link,
                        domainModel.style,
                    )
                }
                with(presenter.view as WhatsNewActivity) {
                    val binding = this.binding
                    val viewPager = binding.viewPager as ViewPager2
                    val tabLayout = binding.tabLayout as TabLayout
                    viewPager.adapter = WhatsNewAdapter(whatsNewPageModels)
                    // The tab indicator is shown and linked to the pager only for two or more
                    // pages; an empty or single-page list hides it.
                    if (whatsNewPageModels.size > 1) {
                        tabLayout.visibleOrGone(true)
                        com.google.android.material.tabs.TabLayoutMediator(tabLayout, binding.viewPager as ViewPager2, TabConfigurator(28)).attach()
                    } else {
                        tabLayout.visibleOrGone(false)
                    }
                    // The presenter action runs after the adapter and tabs are set up.
                    BasePresenter.runAction(this.getPresenter(), this.getScreenId(), null, 2)
                }
                Unit
            }
        }
    }
}
