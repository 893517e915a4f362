package a_plugin

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The base of the app's view models: the Rx subscriptions they start (released when the view model
 * is cleared) and the app's screen tracker.
 */
abstract class BaseViewModel : ViewModel(), KoinComponent {

    val disposables = CompositeDisposable()

    protected val screenTracker: ScreenTracker2 by inject()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
