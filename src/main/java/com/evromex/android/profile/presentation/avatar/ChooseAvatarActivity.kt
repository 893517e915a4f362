/*
 * Shows a grid of avatars and returns the URL of the tapped one as the activity result. onCreate
 * inflates the layout, checks the app bar, list and toolbar in that order, and wraps them in a
 * binding before setting up the toolbar, insets and grid. onResume installs the click handler and
 * scroll listeners, and onPause clears the app bar's scroll listener. ChooseAvatarContract starts
 * the screen by action string and yields a Uri only on RESULT_OK.
 */
package com.evromex.android.profile.presentation.avatar

import a_plugin.ActionIntents
import a_plugin.AvatarGridAdapter
import a_plugin.BasePresenter
import a_plugin.GridSpacingDecoration
import a_plugin.LoadProfileAvatarPresenter
import a_plugin.ProfileAvatarView
import a_plugin.ViewBindingHolder
import a_plugin.applyTheme
import a_plugin.bindScrollListeners
import a_plugin.setSupportActionBar
import androidx.activity.result.contract.ActivityResultContract
import androidx.viewbinding.ViewBindings
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout

/**
 * An activity to change the avatar.
 */
class ChooseAvatarActivity :
  MvpActivity(), ProfileAvatarView {

  /**
   * Assigned only in onCreate; firstView is the app bar, secondView the list and thirdView the
   * toolbar, matching the constructor order.
   */
  lateinit var binding: ViewBindingHolder

  val adapter = AvatarGridAdapter()

  /**
   * Resolved lazily with this activity passed as the view parameter, and handed to the base class
   * through getPresenter.
   */
  private val presenter: LoadProfileAvatarPresenter by inject { parametersOf(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate so that the views inflated below use it.
    applyTheme()
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(com.garrorio.evromex.R.layout.choose_avatar_activity, null, false)
    // Tracks the child view looked up last, to name it when it is missing.
    var missingId = com.garrorio.evromex.R.id.appBarLayout
    val appBarLayout =
      ViewBindings.findChildViewById(view, com.garrorio.evromex.R.id.appBarLayout) as AppBarLayout?
    if (appBarLayout != null) {
      // For example, if the app bar is found but the list is not, missingId still holds the list's
      // id when the error is thrown.
      missingId = com.garrorio.evromex.R.id.recyclerView
      val recyclerViewChild =
        ViewBindings.findChildViewById(view, com.garrorio.evromex.R.id.recyclerView) as RecyclerView?
      if (recyclerViewChild != null) {
        missingId = com.garrorio.evromex.R.id.toolbar
        val toolbarChild =
          ViewBindings.findChildViewById(view, com.garrorio.evromex.R.id.toolbar) as Toolbar?
        if (toolbarChild != null) {
          val root = view as ConstraintLayout
          binding = ViewBindingHolder(root, appBarLayout, recyclerViewChild, toolbarChild)
          setContentView(root)
          val toolbar = binding.thirdView as Toolbar
          val recyclerView = binding.secondView as RecyclerView
          setSupportActionBar(toolbar, hideTitle = false)
          // The toolbar takes padding for the status bar, caption bar and cutout, and the list
          // below takes padding for the navigation bar.
          toolbar.applyInsetter { type(statusBars = true, captionBar = true, displayCutout = true) { padding(horizontal = true, top = true) } }
          with(recyclerView) {
            adapter = this@ChooseAvatarActivity.adapter
            applyInsetter { type(navigationBars = true, displayCutout = true) { padding(horizontal = true, bottom = true) } }
            addItemDecoration(
              GridSpacingDecoration(
                this@ChooseAvatarActivity.resources
                  .getDimension(com.garrorio.evromex.R.dimen.profile_avatar_grid_margin).toInt()))
          }
          return
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the id into its full
    // resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onResume() {
    super.onResume()
    // A new click handler is assigned on every resume: the chosen avatar's URL is the result.
    adapter.clickHandler = {
      setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(it)))
      finish()
    }
    // Listeners are bound on every resume, to pair with the clearing in onPause.
    val appBarLayout = binding.firstView as AppBarLayout
    val recyclerView = binding.secondView as RecyclerView
    bindScrollListeners(toolbarLayout = appBarLayout, listView = recyclerView)
  }

  override fun onPause() {
    // While paused, the app bar has no scroll change listener; onResume binds it again.
    super.onPause()
    (binding.firstView as AppBarLayout).setOnScrollChangeListener(null)
  }

  override fun getPresenter(): BasePresenter = presenter

  override fun onSupportNavigateUp(): Boolean {
    // Up navigation closes this screen without setting a result, so the caller receives a
    // cancelled result.
    finish()
    return super.onSupportNavigateUp()
  }

  class ChooseAvatarContract : ActivityResultContract<Unit, Uri?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
      return ActionIntents.createIntent(context, "com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR", null, null)
    }

    /**
     * Any code other than RESULT_OK, such as a cancel from Up or Back, gives null, and so does a
     * missing intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = when (resultCode) {
      Activity.RESULT_OK -> intent?.data
      else -> null
    }
  }

}
