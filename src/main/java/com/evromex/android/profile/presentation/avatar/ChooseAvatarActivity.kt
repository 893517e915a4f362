package com.evromex.android.profile.presentation.avatar

import a_plugin.ActivityResultContract
import a_plugin.ActivityThemeHelper
import a_plugin.AvatarGridAdapter
import a_plugin.BasePresenter
import a_plugin.ChooseAvatarView
import a_plugin.DispatchingLambda2
import a_plugin.GridSpacingDecoration
import a_plugin.InsetsConfigurator2
import a_plugin.InsetterLambda
import a_plugin.LoadProfileAvatarPresenter
import a_plugin.MultiModeHolder
import a_plugin.ViewBindingHolder
import a_plugin.ViewBindingUtils
import a_plugin.applySystemMargins
import a_plugin.bindScrollListeners
import a_plugin.buildActionIntentWithDefaults
import a_plugin.initToolbarScroll
import org.koin.android.ext.android.inject
import a_plugin.setupActionBar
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
  MvpActivity(), ChooseAvatarView {

  lateinit var binding: ViewBindingHolder

  private val adapter = AvatarGridAdapter()

  private val presenter: LoadProfileAvatarPresenter by inject(parameters = DispatchingLambda2(this, 25))

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme must be set before super.onCreate and inflation, so the views are created with it.
    ActivityThemeHelper.applyTheme(this)
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(com.garrorio.evromex.R.layout.choose_avatar_activity, null, false)
    // Tracks the child view looked up last, to name it when it is missing.
    var missingId = com.garrorio.evromex.R.id.appBarLayout
    // Children are checked in layout order. The first missing one falls through to the exception,
    // which names it through missingId.
    val appBarLayout =
      ViewBindingUtils.findChildViewById(view, com.garrorio.evromex.R.id.appBarLayout) as AppBarLayout?
    if (appBarLayout != null) {
      missingId = com.garrorio.evromex.R.id.recyclerView
      val recyclerViewChild =
        ViewBindingUtils.findChildViewById(view, com.garrorio.evromex.R.id.recyclerView) as RecyclerView?
      if (recyclerViewChild != null) {
        missingId = com.garrorio.evromex.R.id.toolbar
        val toolbarChild =
          ViewBindingUtils.findChildViewById(view, com.garrorio.evromex.R.id.toolbar) as Toolbar?
        if (toolbarChild != null) {
          val root = view as ConstraintLayout
          binding = ViewBindingHolder(2, root, appBarLayout, recyclerViewChild, toolbarChild)
          setContentView(root)
          val toolbar = binding.thirdView as Toolbar
          val recyclerView = binding.secondView as RecyclerView
          setupActionBar(toolbar, up = true, keepTitle = true)
          initToolbarScroll(toolbar)
          toolbar.applySystemMargins(InsetterLambda())
          with(recyclerView) {
            // The label is needed because inside with, the bare name would refer to the
            // RecyclerView's own adapter property.
            adapter = this@ChooseAvatarActivity.adapter
            applySystemMargins(InsetsConfigurator2())
            addItemDecoration(
              GridSpacingDecoration(
                this@ChooseAvatarActivity.resources
                  .getDimension(com.garrorio.evromex.R.dimen.profile_avatar_grid_margin).toInt()))
          }
          return
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onResume() {
    super.onResume()
    // A new request manager is assigned on every resume.
    adapter.requestManager = MultiModeHolder(this, 23)
    val appBarLayout = binding.firstView as AppBarLayout
    val recyclerView = binding.secondView as RecyclerView
    // These scroll listeners are bound on resume and the app bar's listener is cleared on pause,
    // so bindings do not stack up across resumes.
    bindScrollListeners(toolbarLayout = appBarLayout, listView = recyclerView)
  }

  override fun onPause() {
    super.onPause()
    (binding.firstView as AppBarLayout).setOnScrollChangeListener(null)
  }

  override fun getPresenter(): BasePresenter = presenter

  override fun onSupportNavigateUp(): Boolean {
    // finish is called first, so the screen closes whatever the superclass's up navigation does.
    finish()
    return super.onSupportNavigateUp()
  }

  /**
   * Opens the avatar screen through its action string. It takes no input and yields the chosen
   * image Uri.
   */
  class ChooseAvatarContract : ActivityResultContract<Unit, Uri?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
      return buildActionIntentWithDefaults(context, "com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR")
    }

    /**
     * Any result other than RESULT_OK, including a cancel, yields null. An OK result with no
     * intent or no data also yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = when (resultCode) {
      Activity.RESULT_OK -> intent?.data
      else -> null
    }
  }

}
