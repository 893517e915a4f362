/*
 * Wraps the default Retrofit call adapter so that failures from adapted calls are routed through
 * errorMapper, while the response type is passed through unchanged.
 */
package a_plugin

import com.evromex.android.foundation.data.extensions.CallAdapterErrorMapper
import java.lang.reflect.Type
import retrofit2.Retrofit

class ErrorMappingCallAdapterFactory(
  private val errorMapper: ApiErrorMapper,
) : CallAdapterFactory() {
  private val callAdapterFactory: DefaultCallAdapterFactory = DefaultCallAdapterFactory()

  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): TypedValueFactory? {
    // If the default factory returns null, the !! below throws NullPointerException.
    val originalAdapter = callAdapterFactory[returnType, annotations, retrofit]
    return ErrorMappingCallAdapter(originalAdapter!!, errorMapper)
  }

  class ErrorMappingCallAdapter(
    private val callAdapter: TypedValueFactory,
    private val errorMapper: ApiErrorMapper,
  ) : TypedValueFactory {
    override fun responseType(): Type = callAdapter.responseType()

    /**
     * Hands adaptation to CallAdapterErrorMapper, with errorMapper supplied as the
     * throwable-mapping lambda.
     */
    override fun deserialize(call: Call3): Any = CallAdapterErrorMapper.adaptErrorMapper(callAdapter, call) {
      throwable -> errorMapper(throwable)
    }
  }

  companion object
}
