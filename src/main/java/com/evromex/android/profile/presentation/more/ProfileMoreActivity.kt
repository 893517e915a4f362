package com.evromex.android.profile.presentation.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import cc.setVisible
import base.BaseActivity
import f6.startAction
import j8.R
import m8.ProfileMoreBinding
import s8.ProfileMoreState
import s8.ProfileMoreView

internal class ProfileMoreActivity : BaseActivity(), ProfileMoreView {
    private lateinit var binding: ProfileMoreBinding
    // Resolved from the DI scope, with this activity passed as parameter
    override val viewModel: ProfileMoreViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Nd.a_2.a(this).b(ProfileMoreViewModel::class, null) { de.b_2.b(this@ProfileMoreActivity) }
    }
    private val adapter: ProfileMoreAdapter by lazy { ProfileMoreAdapter() }
    /**
     * Screen-level URI from the latest state; null until the first render, then sent as an empty
     * string.
     */
    private var uri: String? = null

    override fun setProgressVisible(visible: Boolean) {
        binding.progressLayout.progressView.setVisible(visible)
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
        supportActionBar!!.t(true)
        binding.recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // Listeners are detached while paused so taps cannot act on a paused screen; onResume
        // reattaches them.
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
        // Loads each time the screen becomes visible, before onResume attaches listeners.
        viewModel.load()
    }

    /**
     * Every selection is tracked before dispatch. Checks run in order and the first match wins, so
     * a URI match beats a type check on the same item.
     */
    private fun onItemSelected(item: ProfileMoreItem) {
        viewModel.trackItem(item.type)
        if(item.uri == "CHANGE_PASSWORD_URI") {
            // Uses the state URI, not the item's own.
            viewModel.openChangePassword(uri.orEmpty())
        }
        else if(item.type == ProfileMoreItem.Type.DATA_PROTECTION) {
            viewModel.openDataProtection(item)
        }
        else if(item.uri == "CHANGE_PASSWORD_AND_LANGUAGE_URI") {
            // Nothing happens until the user confirms the dialog.
            showConfirmDialog()
        }
        else if(item.uri == "DELETE_ACCOUNT_URI") {
            viewModel.openDeleteAccount(item)
        }
        else if(item.type == ProfileMoreItem.Type.NOTIFICATIONS) {
            viewModel.startAction("com.garrorio.evromex.ACTION_START_PROFILE_NOTIFICATION_SETTINGS")
        }
        else {
            viewModel.openItem(item)
        }
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(this, R.style.ProfileMoreDialogTheme)
            .l(R.string.profile_more_dialog_title)
            .f(R.string.profile_more_dialog_message)
            .j(R.string.profile_more_dialog_confirm, this::onDialogConfirmed)
            .h(R.string.profile_more_dialog_cancel, ::onDialogCancelled)
            .a()
            .show()
    }

    private fun onDialogConfirmed(di: DialogInterface, i: Int) {
        viewModel.confirmDelete()
    }

    /**
     * Cancelling only dismisses the dialog.
     */
    private fun onDialogCancelled(di: DialogInterface, i: Int) { /* Do nothing */ }

    private fun closeOnClick(view: View) {
        finish()
    }

}
