package a_plugin

import java.util.concurrent.CancellationException

/**
 * fillInStackTrace is final, so subclasses can't capture traces either.
 */
abstract class AppCancellationException(
    message: String? = null
) : CancellationException(message) {

  // Uses a shared empty stack trace instead of capturing one
  final override fun fillInStackTrace(): Throwable {
    stackTrace = EMPTY_STACK_TRACE
    return this
  }
}
