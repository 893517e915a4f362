package a_plugin

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.profile.presentation.changepassword.ChangePasswordActivity
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.garrorio.evromex.R
import com.google.android.material.appbar.MaterialToolbar

/** The profile's More screen as its view model sees it. */
interface ProfileMoreView : ErrorDisplay {
    fun render(viewModel: ProfileMoreState)

    fun setProgressVisible(visible: Boolean)

    fun startActivity(intent: Intent)

    fun getApplicationContext(): Context
}

/** What the More screen lists; [uri] is the screen's own link (the account's change password). */
data class ProfileMoreState(val uri: String?, val items: List<ProfileMoreItem>)

/** A row of the More screen: what it is, the link or marker its tap goes by, its title. */
data class ProfileMoreItem(val type: Type, val uri: String, @StringRes val titleRes: Int) {
    enum class Type { ACCOUNT, NOTIFICATIONS, DATA_PROTECTION }
}

/**
 * The profile's More screen: the account's change password, the notification settings, data
 * protection and delete account. Each tap is tracked, then opens its screen.
 */
class ProfileMoreViewModel(
    private val view: ProfileMoreView,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    fun load() {
        view.render(
            ProfileMoreState(
                uri = "profile:password-reset",
                items = listOf(
                    ProfileMoreItem(ProfileMoreItem.Type.ACCOUNT, "CHANGE_PASSWORD_URI", R.string.profile_more_change_password),
                    ProfileMoreItem(ProfileMoreItem.Type.NOTIFICATIONS, "", R.string.profile_more_notifications),
                    ProfileMoreItem(ProfileMoreItem.Type.DATA_PROTECTION, "profile.profile:notification-settings-mobile", R.string.profile_more_data_protection),
                    ProfileMoreItem(ProfileMoreItem.Type.ACCOUNT, "DELETE_ACCOUNT_URI", R.string.profile_menu_delete_account),
                ),
            )
        )
    }

    fun trackItem(type: ProfileMoreItem.Type) {
        params.firebaseTracker.logEvent("profile_more_item", "type" to type.name)
    }

    /** The app's change password screen, which sends the reset link to the account's address ([uri], the reset's link). */
    fun openChangePassword(uri: String) {
        view.startActivity(Intent(view.getApplicationContext(), ChangePasswordActivity::class.java))
    }

    fun openDataProtection(item: ProfileMoreItem) {
        runAction("com.garrorio.evromex.ACTION_START_DATA_PROTECTION", DataProtectionDetailInfo(item.uri, true))
    }

    fun openDeleteAccount(item: ProfileMoreItem) {
        view.startActivity(Intent(view.getApplicationContext(), DeleteAccountActivity::class.java))
    }

    /** The confirmed dialog goes on to delete account. */
    fun confirmDelete() {
        view.startActivity(Intent(view.getApplicationContext(), DeleteAccountActivity::class.java))
    }

    fun startAction(action: String) = runAction(action, null)

    /** Another item's page, by the text action it holds. */
    fun openItem(item: ProfileMoreItem) {
        runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", item.uri)
    }
}

/** The More screen's rows: one a [ProfileMoreItem], its title; a tap goes to the listener set. */
class ProfileMoreAdapter : RecyclerView.Adapter<ProfileMoreAdapter.ItemViewHolder>() {

    private var items: List<ProfileMoreItem> = emptyList()

    private var onItemSelected: ((ProfileMoreItem) -> Unit)? = null

    fun setItems(items: List<ProfileMoreItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemSelected(listener: ((ProfileMoreItem) -> Unit)?) {
        onItemSelected = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_menu_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleRes)
        holder.title.setOnClickListener { onItemSelected?.invoke(item) }
    }

    class ItemViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}

/** The views of profile_more that ProfileMoreActivity uses. */
class ProfileMoreBinding(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
    val progressLayout: ProgressLayout,
) {
    class ProgressLayout(val root: FrameLayout, val progressView: ProgressBar)

    companion object {
        fun inflate(inflater: LayoutInflater): ProfileMoreBinding {
            val root = inflater.inflate(R.layout.profile_more, null, false) as LinearLayout
            return ProfileMoreBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.recyclerView),
                ProgressLayout(root.requireViewById(R.id.progressLayout), root.requireViewById(R.id.progressView)),
            )
        }
    }
}
