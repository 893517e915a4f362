/*
 * Handles the results of loading the customer recipe edit page and of removing its image. The
 * value of kind picks the branch and the type that the accepted value must have.
 */
package a_plugin

import com.garrorio.evromex.R

internal class CustomerRecipeConsumer (
    private val viewModel: CustomerRecipeEditPresenter,
    private val kind: Int
) : ThrowingConsumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            // Kind 0 expects a String URL. Every other kind expects a Throwable, and any other
            // value makes the cast throw.
            0 -> {
                val editUrl = it as String
                viewModel.onEditPageLoaded(editUrl)
                viewModel.imageUploadPending = false
                AppLogger.debug("load customer recipe edit url success")
            }
            1 -> {
                val throwable = it as Throwable
                viewModel.imageUploadPending = false
                AppLogger.error(throwable, "load customer recipe edit url failed")
                // A TypedException whose errorType is null falls back to ErrorCause.DEFAULT, just
                // as any other throwable does.
                val error = if(throwable is TypedException){
                    throwable.errorType ?: ErrorCause.DEFAULT
                } else {
                    ErrorCause.DEFAULT
                }
                viewModel.showError(error)
            }
            else -> {
                val throwable = it as Throwable
                AppLogger.error(throwable, "remove customer recipe image failed")
                ErrorDisplay.showMessage(viewModel.presenterView, R.string.tmde_mobile_error_default_title)
            }
        }
    }
}
