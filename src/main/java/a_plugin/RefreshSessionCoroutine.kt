/*
 * Passes its stored input request to the owner's input handler when run.
 */
package a_plugin

internal class RefreshSessionCoroutine(
  private val owner: ProcessInputOwner,
  private val request: InputRequest,
) {
  suspend fun run() {
    owner.inputHandler.handleInput(request)
  }
}
