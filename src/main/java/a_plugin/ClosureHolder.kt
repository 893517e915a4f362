package a_plugin

/**
 * Pairs an optional list of names with a closure that runs against an [Event].
 */
public class ClosureHolder(
  val names: List<String>? = null,
  val closure: (Event) -> Any,
)
