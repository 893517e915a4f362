/*
 * Maps the limit-reached flag to a Single that runs the presenter's use case, completing on error,
 * and combines the result with the flag and a captured value.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class RecipeLimitFlowMapper(val viewModel: RecipeMakeItYourOwnPresenter) : Function {
  override fun apply(input: Any): Any {
    val isRecipeLimitReached = input as Boolean
    val extracted = Ref.ObjectRef<Any?>()
    return CompletableValueSingle(
      viewModel.useCase.execute().onErrorComplete(bo1.c),
      CapturedValueCallable(extracted, 24),
      null
    ).map(RecipeLimitResultMapper(isRecipeLimitReached, extracted))
  }
}
