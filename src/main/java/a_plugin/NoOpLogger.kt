/*
 * ErrorDisplay mixin whose error, success and message calls all do nothing.
 */
package a_plugin

interface NoOpLogger : ErrorDisplay {
  override fun showError(messageRes: Int, vararg formatArgs: Any?) {}

  override fun showSuccess(resId: Int, vararg formatArgs: Any?) {}

  override fun showErrorMessage(message: String) {}
}
