package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.presentation.home.HomeActivity

class StartObserver(private val target: Any, private val internalLifeCycleEvent: Int) : LifecycleCallbacks  {
    override fun onStart(owner: LifecycleHolder) {
        when(internalLifeCycleEvent) {
            // Event 0 only resumes the waiting continuation. Every other value expects a
            // HomeActivity.
            0 -> (target as Continuation3).resumeWith(Result.success(Unit))
            else -> {
                val viewModel = (target as HomeActivity).extensionViewModel
                val validation = viewModel.validateTokenUseCase.execute()
                    .onErrorResumeNext(TokenValidationFallback(viewModel, 1))
                val disposable = io.reactivex.rxjava3.kotlin.b.e(
                    validation.applySchedulersCompletable(),
                    TokenValidationErrorHandler(viewModel, 2),
                    CompletionAction(2),
                )
                // Registered with the view model so the subscription is disposed along with it.
                viewModel.compositeDisposable.add(disposable)
            }
        }
    }

}
