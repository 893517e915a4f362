/*
 * Shows a bottom sheet with accept and decline buttons for the notification permission, backed by
 * an injected PermissionRequestPresenter that receives this fragment as its view. onCreateView
 * inflates and binds the layout and applies window insets to two containers. onResume attaches the
 * click listeners, indexed 0 and 1. A permission launcher is registered when the fragment is
 * constructed, and NotificationPermissionResult receives its result. The sheet closes when the
 * presenter calls onPermissionHandled.
 */
package com.evromex.android.foundation.presentation.notificationpermission

import a_plugin.NotificationPermissionFragmentBinding
import a_plugin.ApplyInsetsLambda5
import a_plugin.ContainerInsetsLambda
import a_plugin.PermissionClickListener
import a_plugin.NotificationPermissionResult
import a_plugin.PermissionRequestPresenter
import a_plugin.PermissionRequestView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.evromex.android.foundation.presentation.mvp.MvpBottomSheetDialogFragment
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotificationPermissionFragment : MvpBottomSheetDialogFragment(), PermissionRequestView {

    /**
     * Koin's inject resolves lazily, so the presenter is created on first access.
     * parametersOf(this) hands this fragment to the presenter's definition as its view.
     */
    val viewModel: PermissionRequestPresenter by inject {
        parametersOf(this)
    }

    override fun getPresenter() = viewModel

    lateinit var binding: NotificationPermissionFragmentBinding

    /**
     * Registering in a property initializer meets the rule that activity-result launchers are
     * registered before the fragment reaches STARTED. Registering later, for example in a click
     * handler, throws.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionResult(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notification_permission_fragment, container, false)
        // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
        // ClassCastException here.
        val rootView: ConstraintLayout = view as ConstraintLayout
        binding = NotificationPermissionFragmentBinding.bind(rootView)
        // The scroll container and the inner container take separate inset rules, both built by
        // the two lambda classes.
        binding.parentScrollContainer.applyInsetter(ApplyInsetsLambda5())
        binding.notificationPermissionContainer.applyInsetter(ContainerInsetsLambda())
        return rootView
    }

    override fun shouldExpand(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // onCreateView always runs before onResume, so the lateinit binding is set by this point.
        // The listeners are replaced on every resume. Index 0 goes to the accept button and 1 to
        // the decline button.
        binding.acceptButton.setOnClickListener(PermissionClickListener(this, 0))
        binding.declineButton.setOnClickListener(PermissionClickListener(this, 1))
    }

    /**
     * Called back by the presenter once the permission flow is done, which closes the sheet.
     */
    override fun onPermissionHandled() {
        dismiss()
    }
}
