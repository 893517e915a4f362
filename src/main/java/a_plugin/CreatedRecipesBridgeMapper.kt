package a_plugin

import com.squareup.moshi.Moshi

/** Reads what a created recipe's page hands the app through its bridges (JSON) with [moshi]. */
class CreatedRecipesBridgeMapper(val moshi: Moshi)
