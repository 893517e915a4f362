/*
 * Finds a connection for the call and picks an HTTP/2 or HTTP/1 codec for it. It then stores the
 * resulting Exchange on the call and proceeds down a chain copy that carries that exchange. The
 * call's lock guards its stream-open flags both before the lookup and when they are set afterward.
 */
package a_plugin

import java.io.IOException
import java.util.concurrent.TimeUnit

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Chain): HttpResponse2 {
    val call = chain.call
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      // Throws IllegalStateException if the call was released or if any body or socket stream is
      // already open.
      check(!call.responseBodyOpen && !call.requestBodyOpen && !call.socketSinkOpen && !call.socketSourceOpen)
    }
    val exchangeFinder = call.exchangeFinder!!
    val connection = exchangeFinder.find()
    val client = call.client
    val bufferedSocket = connection.bufferedSocket
    val http2Connection = connection.http2Connection
    val codec: ExchangeCodec = if (http2Connection != null) {
      Http2ExchangeCodec(client, connection, chain, http2Connection)
    } else {
      // Only HTTP/1 sets the chain's read and write timeouts on the socket and its buffered
      // streams.
      connection.socket.soTimeout = chain.readTimeoutMillis
      bufferedSocket.source.timeout().timeout(chain.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
      bufferedSocket.sink.timeout().timeout(chain.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
      Http1ExchangeCodec(client, connection, bufferedSocket)
    }
    val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    synchronized(call) {
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    if (call.canceled) throw IOException("Canceled")
    val connectedChain = chain.copy(exchange = exchange)
    return connectedChain.proceed(chain.request)
  }
}
