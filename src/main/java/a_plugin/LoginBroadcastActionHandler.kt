/*
 * Turns the start-login action into a screen launch: when a context is present, it asks the use
 * case whether the mandatory localization settings must be shown and starts that screen or the
 * login screen. Any other action, or no context, completes at once.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable

class LoginBroadcastActionHandler(
    private val shouldDisplayMandatoryLocalizationConfigUseCase: ShouldDisplayMandatoryLocalizationConfigUseCase,
) : ActionHandler {

    override fun handle(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        intent: Parcelable?,
        flags: Int?,
    ): Completable {
        if (context != null && actionId == ACTION_START_LOGIN) {
            return shouldDisplayMandatoryLocalizationConfigUseCase.execute()
                .onErrorReturnItem(false)
                .flatMapCompletable { shouldDisplayMandatoryLocalizationConfig ->
                    Completable.fromAction {
                        val target = if (shouldDisplayMandatoryLocalizationConfig) {
                            LocalizationSettingsActivity::class.java
                        } else {
                            LoginActivity::class.java
                        }
                        context.startActivity(Intent(context, target))
                    }
                }
        }
        return Completable.complete()
    }

    private companion object {
        const val ACTION_START_LOGIN = "com.garrorio.evromex.ACTION_START_LOGIN"
    }
}
