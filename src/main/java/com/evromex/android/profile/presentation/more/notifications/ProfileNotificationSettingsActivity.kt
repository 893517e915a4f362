/*
 * Hosts the notification settings screen: the activity applies a theme, runs the base creation,
 * then hands its whole content to a Compose lambda.
 */
package com.evromex.android.profile.presentation.more.notifications

import a_plugin.ActivityThemeHelper
import a_plugin.ComposableLambda2
import a_plugin.ComposeDispatchLambda
import a_plugin.MixedUtilityHelpers
import android.os.Bundle
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class ProfileNotificationSettingsActivity : MvvmActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate, so it is in place before the base activity
    // starts creating.
    ActivityThemeHelper.applyTheme(this)
    super.onCreate(savedInstanceState)

    // Sets the Compose content of the screen
    MixedUtilityHelpers.setComposeContent(this, ComposableLambda2(-705495241, true, ComposeDispatchLambda(this, 17)))
  }
}
