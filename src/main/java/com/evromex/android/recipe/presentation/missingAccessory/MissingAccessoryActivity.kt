/*
 * Shows a Compose page for missing-device details taken from the launching intent and turns its
 * outcome into an OK activity result. Data returned through the page's launcher is passed on
 * unchanged as this activity's result. The page's callback instead builds a result from a reload
 * flag and an optional action.
 */
package com.evromex.android.recipe.presentation.missingAccessory

import a_plugin.MissingDevicesAction
import a_plugin.MissingDevicesDetails
import a_plugin.PassThroughIntentContract
import a_plugin.applyTheme

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class MissingAccessoryActivity : MvvmActivity() {
	companion object {
		const val DEFAULT_STATE: Int = 0
	}

	@JvmField
	val resultLauncher =
		registerForActivityResult(PassThroughIntentContract()) { result: ActivityResult ->
			setResult(Activity.RESULT_OK, result.data)
		}

	fun setAccessoryResult(forceReload: Boolean, action: MissingDevicesAction?) {
		val resultIntent = Intent()
		if (forceReload) {
			resultIntent.putExtra("force reload recipe", forceReload)
		}
		// A null action becomes an empty string, so the action extra is always set.
		val actionText = if (action == null) "" else action.name
		resultIntent.putExtra(
			"missing accessory callback action",
			actionText,
		)
		setResult(Activity.RESULT_OK, resultIntent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		applyTheme()
		super.onCreate(savedInstanceState)

		// A missing or mistyped extra gives null, which the page receives as is.
		val model = intent.getParcelableExtra<Parcelable>("action data") as? MissingDevicesDetails

		setContent {
			MissingAccessoryPage(
				model,
				resultLauncher,
			) { forceReload, action ->
				setAccessoryResult(forceReload, action)
			}
		}
	}
}
