package a_plugin

/** One route on a host's stack; the id keeps its saved state apart from equal routes. */
data class StackEntry(val id: Long, val route: Route3)
