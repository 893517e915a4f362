package com.garrorio.uicomponents.android.fsb.legacy.popup

import a_plugin.PopUpButtonClickListener
import a_plugin.PopUpConfiguration
import a_plugin.PopupBinding
import a_plugin.hb7
import a_plugin.ite
import a_plugin.nc7
import a_plugin.setVisibleOrGone
import a_plugin.wee

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioTextView

/**
 * Dialog fragment built from the PopUpConfiguration in its arguments; it is dismissed whenever the
 * host pauses.
 */
class PopUp : DialogFragment() {
    lateinit var binding: PopupBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflate the layout and bind its views, failing on the first one that is missing
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.popup, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        // The button panel is only checked for presence; the binding does not keep it.
        nc7.l<LinearLayout>(view, R.id.button_panel) ?: throw missingView(R.id.button_panel)
        val cancelButton = nc7.l<GarrorioButton>(view, R.id.cancel_button)
            ?: throw missingView(R.id.cancel_button)
        val centeredIcon = nc7.l<ImageView>(view, R.id.centered_icon)
            ?: throw missingView(R.id.centered_icon)
        val centeredMessage = nc7.l<GarrorioTextView>(view, R.id.centered_message)
            ?: throw missingView(R.id.centered_message)
        val centeredScrollView = nc7.l<ScrollView>(view, R.id.centered_scroll_view)
            ?: throw missingView(R.id.centered_scroll_view)
        val centeredTitle = nc7.l<GarrorioTextView>(view, R.id.centered_title)
            ?: throw missingView(R.id.centered_title)
        val confirmButton = nc7.l<GarrorioButton>(view, R.id.confirm_button)
            ?: throw missingView(R.id.confirm_button)
        val leftAlignedIcon = nc7.l<ImageView>(view, R.id.left_aligned_icon)
            ?: throw missingView(R.id.left_aligned_icon)
        val leftAlignedMessage = nc7.l<GarrorioTextView>(view, R.id.left_aligned_message)
            ?: throw missingView(R.id.left_aligned_message)
        val leftAlignedScrollView = nc7.l<ScrollView>(view, R.id.left_aligned_scrollView)
            ?: throw missingView(R.id.left_aligned_scrollView)
        val leftAlignedTitle = nc7.l<GarrorioTextView>(view, R.id.left_aligned_title)
            ?: throw missingView(R.id.left_aligned_title)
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

        // Both failures throw IllegalArgumentException: arguments were never set, or they hold no
        // configuration under this key.
        val configuration = wee.A(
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
        // A null iconConfiguration gives no drawable, which later hides the icon.
        val iconResource = configuration.iconConfiguration?.let {
            requireContext().getDrawable(it.iconRes)
        }

        if (configuration.isContentCentered) {
            if (title != null) {
                binding.centeredTitle.text = title
            }

            // Applied after the plain title, so titleRes wins when both are set.
            if (titleRes != null) {
                binding.centeredTitle.setText(titleRes)
            }

            if (text != null) {
                binding.centeredMessage.text = text
            }

            // Applied after the plain text, so textRes wins when both are set.
            if (textRes != null) {
                binding.centeredMessage.setText(textRes)
            }

            // The scroll view holding the message is hidden when neither text is set.
            val isCenteredMessageVisible = textRes != null || text != null
            setVisibleOrGone(binding.centeredScrollView, isCenteredMessageVisible)

            val isCenteredTitleVisible = titleRes != null || title != null
            setVisibleOrGone(binding.centeredTitle, isCenteredTitleVisible)

            // Hides the other layout so only one title and message set shows.
            binding.leftAlignedTitle.visibility = View.GONE
            binding.leftAlignedScrollView.visibility = View.GONE

            setVisibleOrGone(binding.centeredIcon, iconResource != null)
            // Setting a null drawable clears any previous image; visibility already follows the
            // same null check.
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

            binding.centeredTitle.visibility = View.GONE
            binding.centeredScrollView.visibility = View.GONE

            val isLeftTitleVisible = titleRes != null || title != null
            setVisibleOrGone(binding.leftAlignedTitle, isLeftTitleVisible)

            val isLeftMessageVisible = textRes != null || text != null
            setVisibleOrGone(binding.leftAlignedScrollView, isLeftMessageVisible)

            setVisibleOrGone(binding.leftAlignedIcon, iconResource != null)
            binding.leftAlignedIcon.setImageDrawable(iconResource)
        }

        setVisibleOrGone(binding.confirmButton, confirmButtonConfiguration != null)
        confirmButtonConfiguration?.let {
            binding.confirmButton.text = confirmButtonConfiguration.text
            // The confirm button passes 0 and the cancel button passes 1 to the shared listener
            // type.
            binding.confirmButton.setOnClickListener(PopUpButtonClickListener(configuration, this, 0))
        }

        setVisibleOrGone(binding.cancelButton, dismissButtonConfiguration != null)
        dismissButtonConfiguration?.let {
            binding.cancelButton.setText(it.dismissButtonTextRes)
            binding.cancelButton.setOnClickListener(PopUpButtonClickListener(configuration, this, 1))
        }

        val builder = hb7(requireContext(), R.style.GarrorioUIComponents_AlertDialogStyle)
            .e(binding.rootView)

        return builder.create().apply {
            show()
        }
    }

    /**
     * The popup does not outlive a pause; it has to be shown again afterwards.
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
            // Only one popup per fragment manager: a second call while one is attached is dropped,
            // not queued.
            val existingDialog = fragmentManager.findFragmentByTag("pop up dialog")
            if (existingDialog != null) return

            PopUp().apply {
                // The key must match the one read in onCreateDialog.
                arguments = ite.g("POP_UP_CONFIGURATION_KEY" to popUpConfiguration)
                show(fragmentManager, "pop up dialog")
            }
        }
    }
}
