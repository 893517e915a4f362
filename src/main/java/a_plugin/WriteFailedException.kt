package a_plugin

/**
 * An error that happened while trying to write.
 *
 * @param result The result of the write that failed.
 */
class WriteFailedException(result: WriteResult) :
    OperationException("Write failed: $result")
