/*
 * Keeps a destination only when its details id is not a key of navHolder.idMap; both kind values
 * run the same test.
 */
package a_plugin

class DestinationFilter(
    val navHolder: NavControllerStack,
    val kind: Int
) : (DestinationNode) -> Boolean {
    override fun invoke(p: DestinationNode): Boolean {

        if(kind ==0) {
            return !(navHolder.idMap).containsKey(
                p.details.id
            )
        }
        return !(navHolder.idMap).containsKey(
            p.details.id
        )
    }
}
