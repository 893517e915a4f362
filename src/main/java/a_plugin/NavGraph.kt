/*
 * Models a navigation graph that is itself a destination and holds child destinations keyed by id,
 * all kept in one NavGraphMatcher built over this graph. Deep-link and route lookups combine this
 * destination's own match with matches from the matcher or the children, then return the highest
 * by MatchResult ordering. Equality, hashing, iteration and the printed start destination all read
 * the matcher's nodes and start-destination fields.
 */
package a_plugin

import androidx.collection.valueIterator

/**
 * A destination that holds its child destinations and a start destination.
 */
open class NavGraph(navGraphNavigator: NavDestinationArgument) :
    NavDestination(navGraphNavigator),
    Iterable<NavDestination> {
    /**
     * Created during construction with this graph, so every lookup below reads the same node table
     * and start fields.
     */
    val matcher = NavGraphMatcher(this)

    /**
     * Passes false and the graph itself as the last visited node, unlike findDestination, which
     * passes true and the caller's node.
     */
    final override fun findDeepLinkDestination(navDeepLinkRequest: NavDeepLinkRequest): NavDestination.MatchResult? {
        return matcher.matchDeepLink(super.findDeepLinkDestination(navDeepLinkRequest), navDeepLinkRequest, false, matcher.graph)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavGraph || !super.equals(other)) return false
        // Children are compared by id: each node must equal the other graph's node stored under
        // its own id.
        return matcher.nodes.size() == other.matcher.nodes.size() &&
            matcher.startDestId == other.matcher.startDestId &&
            matcher.nodes
                .valueIterator()
                .asSequence()
                .all { it == other.matcher.nodes.get(it.impl.id) }
    }

    fun findDestination(navDeepLinkRequest: NavDeepLinkRequest, lastVisited: NavDestination): NavDestination.MatchResult? {
        return matcher.matchDeepLink(super.findDeepLinkDestination(navDeepLinkRequest), navDeepLinkRequest, true, lastVisited)
    }

    /**
     * Finds the best match for [route] in this graph, its children and, if [searchParent] is true,
     * its parent graphs, skipping [lastVisited].
     */
    fun findRoute(route: String, searchParent: Boolean, lastVisited: NavDestination): NavDestination.MatchResult? {
        val graph = matcher.graph
        val bestRouteMatch = graph.impl.matchRoute(route)
        // Nested graphs search only downward and get this graph as lastVisited, so they never walk
        // back up into it.
        val bestChildMatch = graph.mapNotNull { child ->
            if (child == lastVisited) {
                null
            } else if (child is NavGraph) {
                child.findRoute(route, false, graph)
            } else {
                child.impl.matchRoute(route)
            }
        }.maxOrNull()
        val parent = graph.parent
        val bestParentMatch =
            if (parent != null && searchParent && parent != lastVisited) parent.findRoute(route, true, graph) else null
        // All three candidates compete; maxOrNull picks the best by MatchResult ordering, or null
        // if none matched.
        return listOfNotNull(bestRouteMatch, bestChildMatch, bestParentMatch).maxOrNull()
    }

    final override fun hashCode(): Int {
        // Example: startDestId 5 and one node with key 7 and hash 2 give 31*5+7 = 162, then
        // 31*162+2 = 5024.
        var hashCode = matcher.startDestId
        val nodes = matcher.nodes
        for (i in 0 until nodes.size()) {
            hashCode = 31 * hashCode + nodes.keyAt(i)
            hashCode = 31 * hashCode + nodes.valueAt(i).hashCode()
        }
        return hashCode
    }

    final override fun iterator(): MutableIterator<NavDestination> {
        return SparseItemIterator(matcher)
    }

    final override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(super.toString())
        var startDest: NavDestination?
        val startDestinationRoute = matcher.startDestinationRoute
        startDest =
            if (startDestinationRoute != null && startDestinationRoute.isNotBlank())
                matcher.findNodeByRoute(
                    startDestinationRoute,
                    true
                )
            else
                null
        // A non-blank route that finds no node falls back to the lookup by start id.
        if (startDest == null) {
            startDest = matcher.findNodeById(matcher.startDestId)
        }
        sb.append(" startDestination=")
        if (startDest == null) {
            val startDestinationRoute = matcher.startDestinationRoute
            if (startDestinationRoute != null) {
                sb.append(startDestinationRoute)
            } else {
                val startDestIdName = matcher.startDestIdName
                if (startDestIdName != null) {
                    sb.append(startDestIdName)
                } else {
                    // With no route and no id name, a start id of 255 prints as 0xff.
                    sb.append("0x" + Integer.toHexString(matcher.startDestId))
                }
            }
        } else {
            sb.append("{")
            sb.append(startDest.toString())
            sb.append("}")
        }
        return sb.toString()
    }

    companion object
}
