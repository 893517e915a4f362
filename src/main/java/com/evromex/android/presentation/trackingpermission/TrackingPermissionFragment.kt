/*
 * Shows the tracking-permission choice as a bottom-sheet dialog. Its view is inflated and bound by
 * hand in onCreateView, and its presenter is resolved lazily through Koin. Accept and decline
 * click listeners are attached on resume and removed on pause, so taps reach
 * TrackingPermissionClickListener only while the sheet is resumed. The TrackingView methods below
 * show or hide a loading view, close the sheet, or show a default error title.
 */
package com.evromex.android.presentation.trackingpermission

import a_plugin.TrackingPermissionClickListener
import a_plugin.TrackingPermissionFragmentBinding
import a_plugin.TrackingView
import a_plugin.TrackingPresenter
import a_plugin.WithLoadingProgress
import a_plugin.setVisibleOrGone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evromex.android.foundation.presentation.mvp.MvpBottomSheetDialogFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

import dev.chrisbanes.insetter.applyInsetter

import org.koin.core.parameter.parametersOf

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

public class TrackingPermissionFragment : MvpBottomSheetDialogFragment(), TrackingView, WithLoadingProgress {
  public override fun getPresenter(): TrackingPresenter = viewModel.value

  /**
   * Created on first read under a lock and kept afterwards. The parameters include
   * requireContext(), so the first read must come after the fragment is attached, or it throws.
   */
  private val viewModel: Lazy<TrackingPresenter> =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED,
          TrackingPermissionViewModelInitializer(this, null) { parametersOf(this, requireContext()) })

  /**
   * Set in onCreateView; onResume and onPause read it, so they rely on the view having been
   * created first.
   */
  private lateinit var binding: TrackingPermissionFragmentBinding

  public override fun shouldExpand(): Boolean = true

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.tracking_permission_fragment, container, false)
    // Each required view is looked up in the inflated layout before the binding is built; a
    // missing one throws NullPointerException naming its resource.
    val acceptButton =
        view.findViewById<View>(R.id.acceptButton) as GarrorioButton? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.acceptButton)))
    val declineButton =
        view.findViewById<View>(R.id.declineButton) as GarrorioButton? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.declineButton)))
    // The image must be present, but the binding does not keep it.
    view.findViewById<View>(R.id.image) as ImageView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.image)))
    val parentScrollContainer =
        view.findViewById<View>(R.id.parentScrollContainer) as ScrollView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.parentScrollContainer)))
    // The inflated root itself must be a ConstraintLayout, or the cast throws; it is passed twice
    // to the binding, in the first and fifth positions.
    val root = view as ConstraintLayout
    val titleAndDescription =
        view.findViewById<View>(R.id.titleAndDescription) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.titleAndDescription)))
    val trackingPermissionContainer =
        view.findViewById<View>(R.id.trackingPermissionContainer) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.trackingPermissionContainer)))
    binding = TrackingPermissionFragmentBinding(root, acceptButton, declineButton, parentScrollContainer, root,
        titleAndDescription, trackingPermissionContainer)
    // The scroll container gains bottom padding for the navigation bars and the content container
    // gains top padding for the status bars, keeping content clear of both.
    parentScrollContainer.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }
    trackingPermissionContainer.applyInsetter { type(statusBars = true) { padding(top = true) } }
    // Title and body are joined with a space into one description, so the group is announced as a
    // single text.
    titleAndDescription.contentDescription = getString(R.string.tmde_mobile_usagedescription_tracking) + " " + getString(R.string.tmde_mobile_usagedescription_tracking_body)
    // The safe calls skip this when the dialog or its window is absent; otherwise the window's
    // decor view itself is marked not important for accessibility.
    dialog?.window?.decorView?.importantForAccessibility =
        View.IMPORTANT_FOR_ACCESSIBILITY_NO
    return binding.rootLayout
  }

  public override fun onResume(): Unit {
    super.onResume()
    val binding: TrackingPermissionFragmentBinding = binding
    // Accept and decline get separate listener instances sharing the binding, told apart only by
    // the last argument.
    binding.acceptButton.setOnClickListener(TrackingPermissionClickListener(this, binding, 0))
    binding.declineButton.setOnClickListener(TrackingPermissionClickListener(this, binding, 1))
  }

  public override fun onPause(): Unit {
    super.onPause()
    val binding: TrackingPermissionFragmentBinding = binding
    // Clearing the listeners here pairs with setting them in onResume, so no tap is handled while
    // paused.
    binding.acceptButton.setOnClickListener(null)
    binding.declineButton.setOnClickListener(null)
  }

  public override fun updateLoadingView(loadingVisible: Boolean): Unit {
    // loadingView is not in the binding and is looked up on each call; requireView and
    // requireViewById throw if the view or that child is missing.
    requireView().requireViewById<View>(R.id.loadingView).setVisibleOrGone(loadingVisible)
  }

  /** Both choices are stored: the sheet closes to the screen underneath. */
  public override fun showNextScreen(): Unit {
    dismiss()
  }

  public override fun showError(throwable: Throwable): Unit {
    // The throwable is not read, so every error shows the same default error title.
    showError(R.string.tmde_mobile_error_default_title)
  }
}
