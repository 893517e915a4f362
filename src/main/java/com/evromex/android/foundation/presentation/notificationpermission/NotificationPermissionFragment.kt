package com.evromex.android.foundation.presentation.notificationpermission

import a_plugin.ActivityBinding
import a_plugin.ApplyInsetsLambda5
import a_plugin.ContainerInsetsLambda
import a_plugin.PermissionClickListener
import a_plugin.PermissionRequestContract
import a_plugin.PermissionRequestPresenter
import a_plugin.PermissionRequestView
import a_plugin.ResultListener
import a_plugin.WindowInsetsApplier
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evromex.android.foundation.presentation.mvp.MvpBottomSheetDialogFragment
import com.garrorio.evromex.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotificationPermissionFragment : MvpBottomSheetDialogFragment(), PermissionRequestView {

    /**
     * The presenter receives this fragment as its view through the injection parameters.
     */
    override val viewModel: PermissionRequestPresenter by inject {
        parametersOf(this)
    }

    lateinit var binding: ActivityBinding

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(PermissionRequestContract(), ResultListener(this, 13))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notification_permission_fragment, container, false)
        // Throws if the root of the inflated layout is not a ConstraintLayout.
        val rootView: ConstraintLayout = view as ConstraintLayout
        binding = ActivityBinding.bind(rootView)
        WindowInsetsApplier.applyWindowInsets(binding.parentScrollContainer, ApplyInsetsLambda5())
        WindowInsetsApplier.applyWindowInsets(binding.notificationPermissionContainer, ContainerInsetsLambda())
        return rootView
    }

    override fun shouldExpand(): Boolean {
        return false
    }

    override fun e0() {
        // Marks the lifecycle callback as handled, as the base implementation does.
        i0 = true
        // Indices 0 and 1 let one listener class tell the accept button apart from the decline
        // button.
        binding.acceptButton.setOnClickListener(PermissionClickListener(this, 0))
        binding.declineButton.setOnClickListener(PermissionClickListener(this, 1))
    }
}
