/*
 * Shows the in-app purchase screen in Compose under ProfileTheme and gives the router a retry
 * callback that recreates the activity.
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

public class InAppPurchaseActivity : MvvmActivity() {
  /**
   * Retrying rebuilds the whole activity through recreate(), so the screen starts again from
   * onCreate with fresh composition.
   */
  public val retryAction: () -> Unit = {
    recreate()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    setContent {
      ProfileTheme {
        InAppPurchaseScreenRouter(retryAction)
      }
    }
  }

  public companion object {
    const val DEFAULT_INDEX: Int = 0
  }
}
