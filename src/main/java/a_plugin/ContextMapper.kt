package a_plugin

import android.content.Context

class ContextMapper(
  val context: Context
) : (Context) -> AdServicesMeasurement {

  // The passed context is ignored; the captured one is used.
  override fun invoke(it: Context): AdServicesMeasurement {
    // Each call builds a new measurement object.
    return AdServicesMeasurement(context)
  }
}
