package a_plugin

/** Route for a route key that has no registered destination. */
data class UnregisteredRoute(
  val routeKey: String,
  val routeType: String?,
) : BackStackKey {

  /**
   * Always null: an unregistered key never carries an attached error.
   */
  override val error: Throwable?
    get() = null
}
