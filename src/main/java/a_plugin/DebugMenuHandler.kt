/*
 * Sends one debug menu text entry to the activity's view model.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.presentation.debug.DebugMenuActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Applies a text value entered in the debug menu; [index] selects which setting it is for.
 */
class DebugMenuHandler(
    val activity: DebugMenuActivity,
    val index: Int,
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Indexes 0 through 6 map to fixed settings; any other value, negative ones included,
        // falls through to the remote monitoring server branch.
        when (index) {
            // Imports the text as JSON through the view model's data source; the casts throw
            // ClassCastException for other repository or data source types, errors are turned into
            // a fallback value by onErrorReturn, and the subscription is added to the view model's
            // disposables.
            0 -> {
                val viewModel = activity.viewModel
                val dataSource =
                    (viewModel.importUseCase.repository as JsonImportRepository).dataSource as JsonImportDataSource
                val single = Single.fromCallable(JsonImportCallable(14, dataSource, value))
                    .onErrorReturn(ImportErrorFallback(0))
                val disposable = single.applySchedulers()
                    .subscribeBy(onError = ImportErrorHandler(20), onSuccess = ImportResultHandler(viewModel, 5))
                viewModel.disposables.add(disposable)
            }
            1 -> {
                val viewModel = activity.viewModel
                viewModel.whatsNewSeenPages.value = value
            }
            // Stores the raw text and only the first element of what DebugMenuViewModel.parse
            // returns; index 3 does the same for the secondary fields.
            2 -> {
                val viewModel = activity.viewModel
                viewModel.primaryInput.value = value
                viewModel.primaryParsed.value = DebugMenuViewModel.parse(value).first
            }
            3 -> {
                val viewModel = activity.viewModel
                viewModel.secondaryInput.value = value
                viewModel.secondaryParsed.value = DebugMenuViewModel.parse(value).first
            }
            4 -> activity.viewModel.updateVersionName(value)
            5 -> activity.viewModel.updateAlternativeHomeDocumentUrl(value)
            6 -> activity.viewModel.updateSafeGuardCookie(value)
            else -> activity.viewModel.updateRemoteMonitoringServer(value)
        }
    }
}
