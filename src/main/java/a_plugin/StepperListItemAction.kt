/*
 * Packs one of three stepper actions into a no-argument callback chosen by delegate. Delegates 0
 * and 1 pass the stored callback and index to decreaseValue or increaseValue. The
 * SettingsViewModel constructor fixes delegate to 2, which rewrites the notification settings
 * instead.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.decreaseValue
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.increaseValue

class StepperListItemAction : Function0<Any> {
    val delegate: Int
    val indexKey: Int
    val isNotification: Boolean
    /**
     * Holds the onChange callback for delegates 0 and 1, or the SettingsViewModel for delegate 2,
     * and invoke casts it back by delegate.
     */
    val valueOrViewModel: Any

    constructor(index: Int, delegate: Int, isNotification: Boolean, onChange: Function1<*, *>) {
        this.delegate = delegate
        this.isNotification = isNotification
        this.valueOrViewModel = onChange
        this.indexKey = index
    }

    constructor(viewModel: SettingsViewModel, index: Int, isNotification: Boolean) {
        this.delegate = 2
        this.indexKey = index
        this.isNotification = isNotification
        this.valueOrViewModel = viewModel
    }

    override fun invoke(): Any {
        when (delegate) {
            0 -> return decreaseValue(isNotification, valueOrViewModel as (Int) -> Unit, indexKey)
            1 -> return increaseValue(isNotification, valueOrViewModel as (Int) -> Unit, indexKey)
            else -> {
                val vm = valueOrViewModel as SettingsViewModel
                val stateFlow = vm.notificationSettings
                val key = indexKey
                var prev: NotificationSettingsState
                // Retries until compareAndSet succeeds, so an update made by another writer
                // between the read and the write causes a rebuild from the newer value.
                do {
                    prev = stateFlow.value
                    val items = stateFlow.value.items
                    val updated = items.map { (notif, boolValue) ->
                        if (notif.kind == key) {
                            notif to isNotification
                        } else {
                            notif to boolValue
                        }
                    }
                } while (!stateFlow.compareAndSet(prev, NotificationSettingsState(updated, prev.isBlocked)))
                return Unit
            }
        }
    }
}
