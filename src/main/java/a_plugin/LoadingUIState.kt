package a_plugin

/** A screen's data while it loads: Loading, or its Content once loaded. */
sealed class LoadingUIState<out T> {
    data object Loading : LoadingUIState<Nothing>()

    data class Content<out T>(val data: T) : LoadingUIState<T>()
}

/** The loaded data; null while loading. */
fun <T> LoadingUIState<T>.dataOrNull(): T? = (this as? LoadingUIState.Content<T>)?.data

/** The loaded data changed by [transform]; Loading stays Loading. */
fun <T, R> LoadingUIState<T>.mapData(transform: (T) -> R): LoadingUIState<R> = when (this) {
    is LoadingUIState.Content -> LoadingUIState.Content(transform(data))
    LoadingUIState.Loading -> LoadingUIState.Loading
}
