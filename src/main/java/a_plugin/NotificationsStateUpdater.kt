/*
 * Updates the notification center state from one input, with the path chosen by position. When
 * position is 0, it treats the input as a Throwable, logs it and sets the error state. Any other
 * value treats the input as a pair of items and a marketing flag and publishes a mapped content
 * state.
 */
package a_plugin

internal class NotificationsStateUpdater(val viewModel: NotificationCenterViewModel2, val position: Int) : Function1<Any?, Unit> {
  override fun invoke(input: Any?) {
    when (position) {
      0 -> {
        AppLogger.e(input as Throwable, "NotificationsState could not be loaded")
        val state = viewModel.mutableState
        while (true) {
          val currentState = state.value
          if (state.compareAndSet(currentState, NotificationCenterError)) break
        }
      }
      else -> {
        val pair = input as Pair<*, *>
        @Suppress("UNCHECKED_CAST")
        val items = pair.component1() as List<NotificationItem>
        val isAnyMarketingEnabled = pair.component2() as Boolean
        val notifications =
          items.filter {
            it.isActive() && it.topic in NotificationCategories.MARKETING.topics
          }
        val state = viewModel.mutableState
        // Runs at most once per view model: the flag is set so later inputs skip this block, and
        // f0d.R runs once for each active marketing notification.
        if (!viewModel.permissionsEnabled && notifications.isNotEmpty()) {
          viewModel.permissionsEnabled = true
          notifications.forEach {
            f0d.R(ViewModelScopes.getViewModelScope(viewModel), null, null, SwitchingSuspendLambda(viewModel, null, 20), 3)
          }
        }
        val currentState = state.value as NotificationCenterState
        // Keeps the current loading state when content is already shown; otherwise it uses a fresh
        // default.
        val loadingState = (currentState as? NotificationCenterContent)?.loadingState ?: LoadingState("", false)
        val triple = Triple(items, isAnyMarketingEnabled, loadingState)

        while (true) {
          val updatedState = state.value
          if (state.compareAndSet(updatedState, viewModel.uiStateMapper.map(triple))) {
              break
          }
        }
      }
    }
  }
}
