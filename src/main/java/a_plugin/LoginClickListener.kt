package a_plugin

import android.view.View
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.foundation.presentation.extensions.RxExtensionsKt

/**
 * One listener serves two buttons. An id of 0 starts login, and any other id opens locale
 * selection.
 */
class LoginClickListener(
    private val activity: LoginActivity,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                val viewModel = activity.viewModel()
                // The clicked view must be a LoadingView; any other view throws ClassCastException
                // here.
                val loadingView = view as LoadingView
                (viewModel.activityHolder.target as LoginActivity).invalidateOptionsMenu()
                val loginUseCase = viewModel.loginUseCase
                val single = (loginUseCase.dataSource as LoginDataSource).load()
                val flatMapped = FlatMapSingle(single, IndexedMapper(loginUseCase, 28))
                val disposable = io.reactivex.rxjava3.kotlin.b.d(
                    RxExtensionsKt.withLoading(RxExtensionsKt.schedule(flatMapped), loadingView),
                    ViewModelCallback(viewModel, 2),
                    LoadingViewCallback(viewModel, loadingView, 0)
                )
                // The login subscription joins the view model's disposables so it can be disposed
                // together with the view model's other work.
                viewModel.disposables.add(disposable)
            }
            else -> {
                NavigationActions.start(
                    activity.viewModel(),
                    "com.garrorio.evromex.ACTION_SELECT_LOCALE",
                    null,
                    0,
                    null,
                    null,
                    0,
                    null,
                    null,
                    254
                )
            }
        }
    }
}
