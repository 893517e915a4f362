/*
 * Holds a session repository and a list of login handlers, with no behaviour.
 */
package a_plugin

public class LoginHandlerRegistry(
  public val repository: SessionRepository,
  public val loginHandlers: List<LoginHandlers>,
)
