package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Starts home anew on subscription: the home intent clears the task it starts in, so home is built
 * again with [homeDetailInfo] (null opens home with no target).
 */
class ForceReloadHomeTask(
    private val context: Context,
    private val homeDetailInfo: HomeDetailInfo?,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        observer.onSubscribe(Disposable.empty())
        try {
            context.startActivity(
                ActionIntents.createIntent(context, "com.garrorio.evromex.ACTION_START_HOME", homeDetailInfo, null)
            )
        } catch (e: RuntimeException) {
            observer.onError(e)
            return
        }
        observer.onComplete()
    }
}
