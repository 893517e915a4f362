/*
 * Cluster with its cohorts, printed under the name Segment.
 */
package a_plugin

data class Segment2(
    val cluster: String,
    val cohorts: List<String>
) {
    override fun toString(): String = "Segment(cluster=$cluster, cohorts=$cohorts)"
}
