/*
 * Shows the planner list screen and hands its logic to a presenter injected through Koin, with
 * this fragment passed as the presenter's parameter. After the binding is inflated, the root is
 * padded for the top inset, and the screen either restores a serialized PlannerViewModel from
 * saved state or asks the presenter to sync. The presenter calls back into showPlannerContent to
 * render the Compose list and the goals entry point, and into updateLoadingView to toggle the
 * loading view. The calendar toggle listener is attached in onResume and detached in onPause,
 * where the presenter's loaded state is also disposed.
 */
package com.evromex.android.planner.presentation.list

import a_plugin.FlexMyGoalsEntryPointBinder
import a_plugin.PassThroughIntentContract
import a_plugin.PlannerListComposable
import a_plugin.PlannerListFragmentBinding
import a_plugin.PlannerListItem
import a_plugin.PlannerListPresenter
import a_plugin.PlannerListView
import a_plugin.PlannerViewModel
import a_plugin.setComposeViewContent
import a_plugin.setVisibleOrGone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.garrorio.evromex.R

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class PlannerListFragment : MvpFragment(), PlannerListView {

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlannerListFragmentBinding

    /**
     * Resolved lazily on first access, with parametersOf(this) giving the presenter factory this
     * fragment as its view.
     */
    private val presenterFacade: PlannerListPresenter by inject { parametersOf(this) }

    private val loadingState = mutableStateOf(false)

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. Any returned result triggers a reload,
     * whatever its contents.
     */
    internal val activityResultLauncher =
        registerForActivityResult(PassThroughIntentContract()) { presenterFacade.reloadData() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlannerListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // When the presenter holds no loaded state, nothing is disposed.
        presenterFacade.loadedState?.dispose()
        binding.calendarToggleButton.setOnClickListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.calendarToggleButton.setOnClickListener { presenterFacade.onCalendarToggleButtonClick() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value read back in onViewCreated to skip a fresh sync after recreation.
        outState.putSerializable(VIEW_MODEL_KEY, presenterFacade.uiState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The combined system bar and IME insets give the top padding. Returning the insets
        // unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).top
            view.updatePadding(top = topInset)
            insets
        }

        // Restore the previous view model if there is one, otherwise load fresh data
        savedInstanceState?.getSerializable(VIEW_MODEL_KEY)?.let {
            // A missing bundle or key falls through to requestSync(false).
            presenterFacade.uiState = it as PlannerViewModel
        } ?: presenterFacade.requestSync(false)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // What the presenter does not handle goes on to the screen's other callbacks.
                override fun handleOnBackPressed() {
                    if (!presenterFacade.onBackPressed()) {
                        // Disabling first stops this callback from catching the re-dispatched
                        // press. It then stays disabled for the rest of this view's life.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // Does nothing while the fragment has no view.
        view?.findViewById<View>(R.id.loadingView)?.setVisibleOrGone(isLoading)
    }

    override fun getPresenter(): PlannerListPresenter {
        return presenterFacade
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    internal fun showPlannerContent(viewModel: PlannerViewModel, offline: Boolean) {
        val plannerListClickHandler: (Int, Int) -> Unit = { itemId, dndAction ->
            presenterFacade.onPlannerListClicked(itemId, dndAction)
        }

        val contextMenuClickHandler: (PlannerListItem, String) -> Unit = { plannerListItem, side ->
            presenterFacade.onContextMenuClicked(plannerListItem, side)
        }

        // Each call replaces the previous Compose content with the new view model and offline
        // flag.
        binding.plannerListTodayComposable.setComposeViewContent {
            PlannerListComposable(
                viewModel = viewModel,
                onPlannerListClicked = plannerListClickHandler,
                onContextMenuClicked = contextMenuClickHandler,
                offline = offline,
                fragment = this
            )
        }

        // Content is set only when the flag is true, but visibility below is applied on every
        // call.
        if (viewModel.initializeMyGoalsViews) {
            binding.flexOptionsView.setComposeViewContent {
                FlexMyGoalsEntryPointBinder(applyPadding = false, fragment = this)
            }
        }

        binding.flexOptionsView.setVisibleOrGone(viewModel.isMyGoalsVisible)
    }

    companion object {
        fun newInstance() = PlannerListFragment()

        internal const val REQUEST_CODE = 0
        private const val VIEW_MODEL_KEY = "current_view_model"
    }
}
