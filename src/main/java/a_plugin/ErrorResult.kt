package a_plugin

/** The result of a failed [ImageLoadRequest]. */
data class ErrorResult(
    /** The image to show in the error state. This may be null. */
    override val image: Image3?,

    /** The request that created this result. */
    override val request: ImageLoadRequest,

    /** The error that caused an image request to fail. */
    val throwable: Throwable,
) : ImageLoadResult
