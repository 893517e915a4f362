/*
 * IOException that keeps an h54 error code and puts its string form in the message.
 */
package a_plugin

import java.io.IOException

class StreamResetException(val errorCode: h54) : IOException("stream was reset: $errorCode")
