/*
 * Callback object whose caseIndex selects how an untyped value updates the recipes view model.
 * Cases 0 and 2 treat the value as a Throwable, log it and put the UI state into an error state
 * with loading stopped. Case 1 applies a loaded data result together with sort preferences. Any
 * other index applies a list of sort preference pairs and redraws from the cached result. A value
 * of the wrong type fails with a ClassCastException.
 */
package a_plugin

import kotlinx.coroutines.flow.update

public class MyRecipesHandler (private val viewModel: MyRecipesViewModel, private val caseIndex: Int) : (Any?) -> Unit {
  public override operator fun invoke(value: Any?) {
    when(caseIndex) {
      0 -> {
          val throwable = value as Throwable
          AppLogger.e(throwable, "my recipes observe data failed")
          viewModel.uiState.update { currentState ->
              currentState.copy(
                  isLoading = false,
                  error = EvromexError.from(throwable),
                  hasFullSubscription = false,
              )
          }
      }
      1 -> {
          val p = value as Pair<MyRecipesViewModel.LoadDataResult, Map<Type, Map<SortType, Boolean>>>
          val loadDataResult = p.first
          val sortPreferences = p.second
          AppLogger.d("my recipes updated")
          viewModel.updateSortPreferences(sortPreferences)
          // Caching the result lets the sort-only branch redraw collections later without
          // reloading.
          viewModel.lastLoadedData = loadDataResult
          viewModel.updateCollections(loadDataResult)
      }
      2 -> {
          val throwable = value as Throwable
          AppLogger.e(throwable, "my recipes force update failed")
          viewModel.uiState.update { currentState ->
              currentState.copy(
                  isLoading = false,
                  error = EvromexError.from(throwable),
                  hasFullSubscription = false,
              )
          }
      }
      else -> {
          // Later pairs with a repeated Type replace earlier ones when converted to a map.
          val pairs = value as List<Pair<Type, Map<SortType, Boolean>>>
          viewModel.updateSortPreferences(pairs.toMap())
          // Nothing is redrawn if no data result has been cached yet.
          viewModel.lastLoadedData?.let {
              viewModel.updateCollections(it)
          }
      }
    }
  }
}
