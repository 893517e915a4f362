/*
 * Attaches a view model's saved-state binder to a registry and lifecycle at most once, and
 * notifies the registry at once or later, depending on the lifecycle's current state.
 */
package a_plugin

public abstract class SavedStateSupport {
    public companion object {
        /**
         * Attaches the view model's saved-state binder to [registry] and [lifecycle], if it is
         * not attached yet.
         */
        @JvmStatic
        public fun attach(
          viewModel: CloseableViewModel,
          registry: StateRegistry,
          lifecycle: PresenterOwner
        ) {
            // A view model without a binder under this tag is left untouched.
            val controller =
                viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag") as
                    SavedStateRegistryBinder? ?: return

            // Repeated calls return here and do not attach the binder a second time.
            if (controller.attached) return

            controller.attach(registry, lifecycle)

            val currentState = lifecycle.currentState()
            // Only states past INITIALIZED but below STARTED, such as CREATED, defer notification
            // to an observer.
            if (currentState != LifecycleState.INITIALIZED && !currentState.isAtLeast(LifecycleState.STARTED)) {
                lifecycle.addObserver(LifecycleObserverAdapter(2, lifecycle, registry))
            } else {
                registry.notifyAttached()
            }
        }
    }
}
