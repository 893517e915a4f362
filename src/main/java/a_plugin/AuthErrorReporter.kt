/*
 * Handles one session outcome, picked by label. Label 0 stores a new server configuration in the
 * view model's environment state. Every other label casts the payload and reports a failure to
 * update the environment, log out or refresh the token through showError.
 */
package a_plugin

class AuthErrorReporter(
    val self: SessionViewModel,
    val label: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(payload: Any?) {
        when (label) {
            0 -> {
                val updatedConfiguration = payload as ServerConfig
                val state = self.environmentState
                // Replace the stored configuration only when its name differs.
                while (true) {
                    val current = state.value
                    val next = if (current.name != updatedConfiguration.name) {
                        updatedConfiguration
                    } else {
                        current
                    }
                    // compareAndSet fails when another writer changed the state after it was read;
                    // the loop then rereads the value and decides again.
                    if (state.compareAndSet(current, next)) {
                        break
                    }
                }
            }

            1 -> {
                val error = payload as Void?
                self.showError("Failed to update environment: $error")
            }

            2 -> {
                val e = payload as Throwable

                // Falls back to a fixed text when the throwable carries no message.
                self.showError("Unexpected error updating environment: ${e.message ?: "Unknown error"}")
            }

            3 -> {
                val error = payload as Void?
                self.showError("Failed to logout: $error")
            }

            4 -> {
                val e = payload as Throwable

                self.showError("Unexpected error during logout: ${e.message ?: "Unknown error"}")
            }

            5 -> {
                val error = payload as TokenRefreshError?
                self.showError("Failed to refresh token: $error")
            }

            else -> {
                // Any label other than 0 to 5 lands here and expects a Throwable payload.
                val e = payload as Throwable

                self.showError("Unexpected error refreshing token: ${e.message ?: "Unknown error"}")
            }
        }
    }
}
