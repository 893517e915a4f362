package com.evromex.android.recipe.presentation.missingAccessory

import a_plugin.ActivityThemeHelper
import a_plugin.MissingAccessoryAction
import a_plugin.MissingDevicesDetails
import a_plugin.MixedUtilityHelpers
import a_plugin.PassThroughIntentContract

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class MissingAccessoryActivity : MvvmActivity() {
	companion object {
		const val DEFAULT_STATE: Int = 0
	}

	@JvmField
	val resultLauncher =
		registerForActivityResult(PassThroughIntentContract()) { data: Intent? ->
			setResult(Activity.RESULT_OK, data)
		}

	fun setAccessoryResult(forceReload: Boolean, action: MissingAccessoryAction?) {
		val resultIntent = Intent()
		// The extra is written only when true, so a caller reading it sees it absent otherwise.
		if (forceReload) {
			resultIntent.putExtra("force reload recipe", forceReload)
		}
		// A null action is sent as an empty string, so this extra is always present.
		val actionText = if (action == null) "" else action.name
		resultIntent.putExtra(
			"missing accessory callback action",
			actionText,
		)
		setResult(Activity.RESULT_OK, resultIntent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme is applied before super.onCreate so it is in place before any views are
		// created.
		ActivityThemeHelper.applyTheme(this)
		super.onCreate(savedInstanceState)

		// A missing or differently typed extra gives a null model.
		val model = intent.getParcelableExtra<Parcelable>("action data") as? MissingDevicesDetails

		MixedUtilityHelpers.setActivityContent(this) {
			MissingAccessoryPage(
				model,
				resultLauncher,
			) { forceReload, action ->
				setAccessoryResult(forceReload, action)
			}
		}
	}
}
