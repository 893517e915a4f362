/*
 * Binds a receiver through AdaptedFunctionReference, which keeps the receiver, owner, name and
 * signature, and overrides invoke to route its single argument by caseIndex. Branches 0 and 1 turn
 * a Number into a message id for the recipe detail activity's snackbar, branch 2 binds a possibly
 * null model to a view, and every other index unwraps an IntValue for a deep-link handler.
 */
package a_plugin

import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import kotlin.jvm.internal.AdaptedFunctionReference

class RecipeDetailFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: kotlin.String,
    signature: kotlin.String,
    flags: Int,
    val caseIndex: Int,
) : AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), kotlin.jvm.functions.Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(p1: Any?): Any? {
        // receiver is the bound object that the base reference class stores from the constructor.
        val boundReceiver = this.receiver
        when (this.caseIndex) {
            0 -> {
                val activity = boundReceiver as RecipeDetailActivity
                // Taking Number and calling toInt accepts an Int, a Long or any other numeric
                // type; a Long beyond Int range is truncated to its low 32 bits.
                val messageId = (p1 as Number).toInt()
                SnackbarHelper.showMessage(activity, messageId)
                return (kotlin.Unit)
            }
            1 -> {
                val activity = boundReceiver as RecipeDetailActivity
                val messageId = (p1 as Number).toInt()
                // This branch shows an error message, where branch 0 shows a plain message.
                SnackbarHelper.showErrorMessage(activity, messageId)
                return (kotlin.Unit)
            }
            2 -> {
                val self = boundReceiver as RecipeDetailView
                val model = p1 as RecipeDetailModel?
                self.bind(model)
                return (kotlin.Unit)
            }
            else -> {
                // Every caseIndex other than 0, 1 and 2 ends here, so an unknown index is routed
                // to the deep-link handler.
                val self = boundReceiver as DeepLinkHandler
                val wrappedValue = p1 as IntValue
                val value = wrappedValue.value
                self.handle(value)
                return (kotlin.Unit)
            }
        }
    }
}
