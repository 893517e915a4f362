package a_plugin

/** A screen's data while it loads: Loading, or its Content once loaded. */
sealed class LoadingUIState<out T> {
    data object Loading : LoadingUIState<Nothing>()

    data class Content<out T>(val data: T) : LoadingUIState<T>()

    fun dataOrNull(): T? = (this as? Content<T>)?.data

    /** The loaded data changed by [transform]; Loading stays Loading. */
    fun <R> mapData(transform: (T) -> R): LoadingUIState<R> = when (this) {
        is Content -> Content(transform(data))
        Loading -> Loading
    }
}
