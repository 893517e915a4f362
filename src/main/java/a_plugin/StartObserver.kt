/*
 * Lifecycle observer whose onStart depends on internalLifeCycleEvent: 0 resumes a waiting
 * continuation, and any other value starts token validation for the home screen.
 */
package a_plugin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.presentation.home.HomeActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.Continuation

class StartObserver(private val target: Any, private val internalLifeCycleEvent: Int) : DefaultLifecycleObserver  {
    override fun onStart(owner: LifecycleOwner) {
        when(internalLifeCycleEvent) {
            // A continuation may be resumed only once, so a second onStart with this observer
            // still registered would fail.
            0 -> (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            else -> {
                val viewModel = (target as HomeActivity).presenter.value as HomePresenter
                // Validation errors are routed to HomeActionHandler, and the subscription is kept
                // in the presenter's disposables.
                val validation = viewModel.validateTokenUseCase.execute()
                    .onErrorResumeNext(HomeActionHandler(viewModel, 1))
                val disposable = validation.applySchedulers().subscribeBy(
                    HomeSuccessAction(viewModel, 2),
                    {},
                )
                viewModel.disposables.add(disposable)
            }
        }
    }

}
