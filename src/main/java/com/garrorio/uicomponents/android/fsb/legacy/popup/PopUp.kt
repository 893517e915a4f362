/*
 * Builds a modal dialog from a PopUpConfiguration read from the fragment's arguments.
 * onCreateDialog inflates the popup layout and collects its views into a PopupBinding. It then
 * fills either the centered or the left-aligned title, message and icon, and hides the other set.
 * The confirm and cancel buttons appear only when their configurations exist. The companion show
 * method stores the configuration under the key that onCreateDialog reads, so the dialog must be
 * created through it or with equivalent arguments. The dialog dismisses itself whenever it pauses.
 */
package com.garrorio.uicomponents.android.fsb.legacy.popup

import a_plugin.PopUpButtonClickListener
import a_plugin.PopUpConfiguration
import a_plugin.PopupBinding
import a_plugin.setVisibleOrGone

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioTextView

class PopUp : DialogFragment() {
    /**
     * Assigned in onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflate the layout and bind its views, failing on the first one that is missing
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.popup, null, false)
        // Builds the exception with the view's full resource name, so a failure names the missing
        // view. Each lookup below throws it on the first missing view.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        // Only checked for presence; the button panel is not kept in the binding.
        view.findViewById<LinearLayout>(R.id.button_panel) ?: throw missingView(R.id.button_panel)
        val cancelButton = view.findViewById<GarrorioButton>(R.id.cancel_button)
            ?: throw missingView(R.id.cancel_button)
        val centeredIcon = view.findViewById<ImageView>(R.id.centered_icon)
            ?: throw missingView(R.id.centered_icon)
        val centeredMessage = view.findViewById<GarrorioTextView>(R.id.centered_message)
            ?: throw missingView(R.id.centered_message)
        val centeredScrollView = view.findViewById<ScrollView>(R.id.centered_scroll_view)
            ?: throw missingView(R.id.centered_scroll_view)
        val centeredTitle = view.findViewById<GarrorioTextView>(R.id.centered_title)
            ?: throw missingView(R.id.centered_title)
        val confirmButton = view.findViewById<GarrorioButton>(R.id.confirm_button)
            ?: throw missingView(R.id.confirm_button)
        val leftAlignedIcon = view.findViewById<ImageView>(R.id.left_aligned_icon)
            ?: throw missingView(R.id.left_aligned_icon)
        val leftAlignedMessage = view.findViewById<GarrorioTextView>(R.id.left_aligned_message)
            ?: throw missingView(R.id.left_aligned_message)
        val leftAlignedScrollView = view.findViewById<ScrollView>(R.id.left_aligned_scrollView)
            ?: throw missingView(R.id.left_aligned_scrollView)
        val leftAlignedTitle = view.findViewById<GarrorioTextView>(R.id.left_aligned_title)
            ?: throw missingView(R.id.left_aligned_title)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = PopupBinding(
            view as ConstraintLayout,
            cancelButton,
            centeredIcon,
            centeredMessage,
            centeredScrollView,
            centeredTitle,
            confirmButton,
            leftAlignedIcon,
            leftAlignedMessage,
            leftAlignedScrollView,
            leftAlignedTitle
        )

        // Fails if arguments are missing (IllegalArgumentException from requireNotNull) or hold no
        // configuration under this key.
        val configuration = BundleCompat.getParcelable(
            requireNotNull(arguments) { "Argument cannot be null" },
            "POP_UP_CONFIGURATION_KEY",
            PopUpConfiguration::class.java
        ) ?: throw IllegalArgumentException("Parcelable cannot be null")
        val dismissButtonConfiguration = configuration.dismissButtonConfiguration
        val confirmButtonConfiguration = configuration.confirmButtonConfiguration
        val textRes = configuration.textRes
        val text = configuration.text
        val titleRes = configuration.titleRes
        val title = configuration.title
        // A drawable is loaded only when an icon configuration exists; a null here hides the icon
        // below.
        val iconResource = configuration.iconConfiguration?.let {
            requireContext().getDrawable(it.iconRes)
        }

        if (configuration.isContentCentered) {
            if (title != null) {
                binding.centeredTitle.text = title
            }

            // When both title and titleRes are set, the resource is applied last and wins. The
            // same holds for text and textRes.
            if (titleRes != null) {
                binding.centeredTitle.setText(titleRes)
            }

            if (text != null) {
                binding.centeredMessage.text = text
            }

            if (textRes != null) {
                binding.centeredMessage.setText(textRes)
            }

            // Visibility is toggled on the scroll view that wraps the message, not on the text
            // view itself.
            val isCenteredMessageVisible = textRes != null || text != null
            binding.centeredScrollView.setVisibleOrGone(isCenteredMessageVisible)

            val isCenteredTitleVisible = titleRes != null || title != null
            binding.centeredTitle.setVisibleOrGone(isCenteredTitleVisible)

            // The unused left-aligned views are hidden so only one layout variant shows.
            binding.leftAlignedTitle.visibility = View.GONE
            binding.leftAlignedScrollView.visibility = View.GONE

            binding.centeredIcon.setVisibleOrGone(iconResource != null)
            // With no icon this passes null, clearing any image the view already had.
            binding.centeredIcon.setImageDrawable(iconResource)
        } else {
            if (title != null) {
                binding.leftAlignedTitle.text = title
            }

            if (titleRes != null) {
                binding.leftAlignedTitle.setText(titleRes)
            }

            if (text != null) {
                binding.leftAlignedMessage.text = text
            }

            if (textRes != null) {
                binding.leftAlignedMessage.setText(textRes)
            }

            // The unused centered views are hidden so only one layout variant shows.
            binding.centeredTitle.visibility = View.GONE
            binding.centeredScrollView.visibility = View.GONE

            val isLeftTitleVisible = titleRes != null || title != null
            binding.leftAlignedTitle.setVisibleOrGone(isLeftTitleVisible)

            val isLeftMessageVisible = textRes != null || text != null
            binding.leftAlignedScrollView.setVisibleOrGone(isLeftMessageVisible)

            binding.leftAlignedIcon.setVisibleOrGone(iconResource != null)
            binding.leftAlignedIcon.setImageDrawable(iconResource)
        }

        // Hidden when absent, in which case no click listener is attached.
        binding.confirmButton.setVisibleOrGone(confirmButtonConfiguration != null)
        confirmButtonConfiguration?.let {
            // Confirm takes its label from the configuration's text, while cancel uses
            // dismissButtonTextRes.
            binding.confirmButton.setText(confirmButtonConfiguration.text)
            // Both listeners receive the whole configuration and this fragment; they differ only
            // by the integer, 0 here and 1 for cancel.
            binding.confirmButton.setOnClickListener(PopUpButtonClickListener(configuration, this, 0))
        }

        binding.cancelButton.setVisibleOrGone(dismissButtonConfiguration != null)
        dismissButtonConfiguration?.let {
            binding.cancelButton.setText(it.dismissButtonTextRes)
            binding.cancelButton.setOnClickListener(PopUpButtonClickListener(configuration, this, 1))
        }

        // The dialog is themed with the component style and shows the inflated root as its whole
        // content.
        val builder = AlertDialog.Builder(requireContext(), R.style.GarrorioUIComponents_AlertDialogStyle)
            .setView(binding.rootView)

        return builder.create()
    }

    /**
     * The popup does not outlive its host pausing, for example when the app goes to the
     * background.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    companion object {
        fun show(
            activity: AppCompatActivity,
            popUpConfiguration: PopUpConfiguration
        ) {
            val fragmentManager = activity.supportFragmentManager
            // The tag must match the one passed to show below; while such a fragment is found,
            // further calls add nothing.
            val existingDialog = fragmentManager.findFragmentByTag("pop up dialog")
            if (existingDialog != null) return

            PopUp().apply {
                // The key must equal the one onCreateDialog reads, or creation throws.
                arguments = bundleOf("POP_UP_CONFIGURATION_KEY" to popUpConfiguration)
                show(fragmentManager, "pop up dialog")
            }
        }
    }
}
