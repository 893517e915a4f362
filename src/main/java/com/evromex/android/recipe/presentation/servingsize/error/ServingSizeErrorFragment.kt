/*
 * Shows the serving-size error screen for the ServingSizeErrorDetailInfo stored in the fragment
 * arguments. In onViewCreated, a GENERAL error is passed with its cause to the generic error view.
 * Any other error gets a button bar built and bound to that view. The click listeners are attached
 * in onResume and removed in onPause. The close button, the toolbar setup and the back press all
 * send the user to the presenter, which can call close() to finish the host activity.
 */
package com.evromex.android.recipe.presentation.servingsize.error

import a_plugin.BasePresenter
import a_plugin.ButtonBarBlock
import a_plugin.ErrorCause
import a_plugin.ServingSizeErrorDetailInfo
import a_plugin.ServingSizeErrorPresenter
import a_plugin.ServingSizeErrorView
import a_plugin.SubscriptionError
import a_plugin.applyToolbarInsets
import a_plugin.bindErrorView1
import a_plugin.buildAndAttach
import a_plugin.getActionData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evromex.android.recipe.presentation.servingsize.ServingSizeBaseFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.error.GenericErrorView

import androidx.activity.addCallback
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ServingSizeErrorFragment : ServingSizeBaseFragment(), ServingSizeErrorView {

    /**
     * Resolved lazily through Koin with this fragment as the parameter, so the presenter gets this
     * view.
     */
    private val viewModel: ServingSizeErrorPresenter by inject { parametersOf(this) }
    /**
     * Looked up from the current view on every access, so it is null before onCreateView and after
     * the view is destroyed, and the ?. calls on it then do nothing.
     */
    private val errorView: GenericErrorView?
        get() = view?.findViewById(R.id.genericErrorView)
    private val closeButton: GarrorioButton?
        get() = view?.findViewById(R.id.closeButton)

    // Read from the arguments on every access; missing data is a programming error
    private val errorDetailInfo: ServingSizeErrorDetailInfo
        get() = arguments?.getActionData<ServingSizeErrorDetailInfo>()
            ?: throw RuntimeException("ServingSizeErrorDetailInfo is null")

    override fun getPresenter(): BasePresenter = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.error_with_button_fragment, container, false)

    /**
     * Listeners are removed while paused so that clicks can't reach the presenter, and onResume
     * puts them back, so the two methods must stay paired.
     */
    override fun onPause() {
        super.onPause()
        errorView?.onButtonClickListener = null
        closeButton?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        errorView?.onButtonClickListener = { viewModel.onErrorClick() }
        closeButton?.setOnClickListener {
            viewModel.onCloseFromErrorClick()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val errorType = errorDetailInfo.error
        when (errorType) {
            // A GENERAL error with a null cause shows nothing, because let is skipped.
            SubscriptionError.GENERAL -> errorDetailInfo.cause?.let { showError(true, it) }
            else -> {
                // The !! throws if the inflated layout has no buttonBar view.
                val buttonBar = view.findViewById<View>(R.id.buttonBar)!!
                buttonBar.buildAndAttach(ButtonBarBlock())
                errorType.bindErrorView1(buttonBar, errorView)
            }
        }

        toolbar?.let {
            it.applyToolbarInsets()
            it.setNavigationIcon(R.drawable.ic_close)
        }

        // Bound to viewLifecycleOwner so that the callback is removed with the view, and a back
        // press takes the same path as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onCloseFromErrorClick() }
    }

    override fun showError(
        isMobileOnlyContent: Boolean,
        cause: ErrorCause
    ) {
        errorView?.showError(isMobileOnlyContent, cause)
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun close() {
        requireActivity().finish()
    }

    companion object {
        /** The error screen for [info], carried as its "action data". */
        fun newInstance(info: ServingSizeErrorDetailInfo) = ServingSizeErrorFragment().apply {
            // errorDetailInfo reads this value back with getActionData, and it throws if it is
            // missing.
            arguments = Bundle().also { a_plugin.putScreenArguments(it, info) }
        }
    }
}
