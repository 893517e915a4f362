/*
 * Adapts a lambda to DataProvider by forwarding each request to it.
 */
package a_plugin

internal class NewDataProducer(private val produceNewData: (DataRequest) -> Any) :
    DataProvider {

    override fun produceNewData(request: DataRequest): Any = produceNewData.invoke(request)
}
