/*
 * Callback that ignores the event it receives and refreshes its owner through CollectorSupport.
 */
package a_plugin

class CollectorLambda(private val owner: CollectorHost) :
    Function1<CollectorEvent, Unit> {
    override fun invoke(obj: CollectorEvent) {
        CollectorSupport.refresh(owner)
    }
}
