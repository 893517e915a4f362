/*
 * Combines three AnimationSpec3 specs: map converts the first and third with floatConverter and
 * the second with pointConverter, then wraps them with the request.
 */
package a_plugin

class CombinedSpec(private val generator: AnimationSpec3, private val buffer: AnimationSpec3, private val count: AnimationSpec3) :
    AnimationSpec3 {
    override fun map(request: Request3): Transition {
        val fromStart = generator.map(VectorConverters.floatConverter)
        val combined = buffer.map(VectorConverters.pointConverter)
        val toEnd = count.map(VectorConverters.floatConverter)
        return MultiModeHolder(8, request, fromStart, combined, toEnd)
    }
}
