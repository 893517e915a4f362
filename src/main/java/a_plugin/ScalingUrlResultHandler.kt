package a_plugin

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Handles the result of loading a scaled recipe URL.
 */
class ScalingUrlResultHandler(
  val presenter: RecipeScalingPresenter,
  /**
   * Selects which result is handled: 0 for a failure, otherwise a loaded URL.
   */
  val type: Int,
) : Function1<Any, Unit> {
  private fun doOnError(e: Throwable) {
    AppLogger.error("load customer recipe scaling url failed", throwable = e)
    // Errors other than ClientErrorException are shown as ErrorCode.DEFAULT.
    presenter.showError((e as? ClientErrorException)?.errorType ?: ErrorCode.DEFAULT)
  }

  private fun onSuccess(url: String) {
    presenter.loadUrl(url)
    AppLogger.debug("load customer recipe scaling url success")
  }

  /**
   * Type 0 expects a Throwable. Any other type expects the loaded URL as a String.
   */
  override fun invoke(a: Any) {
    when (type) {
      0 -> doOnError(a as Throwable)
      else -> onSuccess(a as String)
    }
  }
}
