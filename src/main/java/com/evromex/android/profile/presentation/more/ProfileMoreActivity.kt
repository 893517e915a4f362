/*
 * Lists profile options in a RecyclerView. Its view model loads each time the activity starts, and
 * render keeps the state's uri and hands the items to the adapter. Taps reach onItemSelected only
 * between onResume and onPause, because both the adapter callback and the toolbar listener are set
 * in onResume and cleared in onPause. onItemSelected routes each tap to one view model call by uri
 * or type, and one route first asks for confirmation in a dialog whose positive button calls
 * confirmDelete.
 */
package com.evromex.android.profile.presentation.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import a_plugin.ProfileMoreAdapter
import a_plugin.ProfileMoreBinding
import a_plugin.ProfileMoreItem
import a_plugin.ProfileMoreState
import a_plugin.ProfileMoreView
import a_plugin.ProfileMoreViewModel
import a_plugin.setVisibleOrGone
import base.BaseActivity
import com.garrorio.evromex.R
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

internal class ProfileMoreActivity : BaseActivity(), ProfileMoreView {
    private lateinit var binding: ProfileMoreBinding
    // Resolved from the DI scope, with this activity passed as parameter
    override val viewModel: ProfileMoreViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ProfileMoreViewModel> { parametersOf(this@ProfileMoreActivity) }
    }
    private val adapter: ProfileMoreAdapter by lazy { ProfileMoreAdapter() }
    /**
     * Null until the first render; onItemSelected passes it on through orEmpty, so a null value is
     * never handed to openChangePassword.
     */
    private var uri: String? = null

    override fun setProgressVisible(visible: Boolean) {
        binding.progressLayout.progressView.setVisibleOrGone(visible)
    }

    override fun render(viewModel: ProfileMoreState) {
        uri = viewModel.uri
        adapter.setItems(viewModel.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Attaching the adapter here creates it through the lazy delegate, before any render can
        // call setItems.
        binding.recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        adapter.setOnItemSelected(null)
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        adapter.setOnItemSelected(this::onItemSelected)
        binding.toolbar.setNavigationOnClickListener(this::closeOnClick)
    }

    override fun onStart() {
        super.onStart()
        viewModel.load()
    }

    /**
     * Every tap is tracked first, then the checks run in order and the first match wins. For
     * example, an item whose uri is CHANGE_PASSWORD_URI goes to openChangePassword even if its
     * type is DATA_PROTECTION.
     */
    private fun onItemSelected(item: ProfileMoreItem) {
        viewModel.trackItem(item.type)
        if(item.uri == "CHANGE_PASSWORD_URI") {
            viewModel.openChangePassword(uri.orEmpty())
        }
        else if(item.type == ProfileMoreItem.Type.DATA_PROTECTION) {
            viewModel.openDataProtection(item)
        }
        else if(item.uri == "CHANGE_PASSWORD_AND_LANGUAGE_URI") {
            // This route opens the confirmation dialog instead of calling the view model directly.
            showConfirmDialog()
        }
        else if(item.uri == "DELETE_ACCOUNT_URI") {
            viewModel.openDeleteAccount(item)
        }
        else if(item.type == ProfileMoreItem.Type.NOTIFICATIONS) {
            viewModel.startAction("com.garrorio.evromex.ACTION_START_PROFILE_NOTIFICATION_SETTINGS")
        }
        else {
            // Any item that matches none of the checks above is handed to the view model as it is.
            viewModel.openItem(item)
        }
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(this, R.style.ProfileMoreDialogTheme)
            .setTitle(R.string.profile_more_dialog_title)
            .setMessage(R.string.profile_more_dialog_message)
            .setPositiveButton(R.string.profile_more_dialog_confirm, this::onDialogConfirmed)
            .setNegativeButton(R.string.profile_more_dialog_cancel, ::onDialogCancelled)
            .create()
            .show()
    }

    /**
     * Both parameters are ignored; confirming only calls confirmDelete, and the button press
     * closes the dialog.
     */
    private fun onDialogConfirmed(di: DialogInterface, i: Int) {
        viewModel.confirmDelete()
    }

    /**
     * The negative button only dismisses the dialog.
     */
    private fun onDialogCancelled(di: DialogInterface, i: Int) { /* Do nothing */ }

    private fun closeOnClick(view: View) {
        finish()
    }

}
