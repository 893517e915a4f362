/*
 * Packs several unrelated callbacks into one RxJava Action: the integer kind chosen at
 * construction selects a branch in run(), which casts target and payload to the types that branch
 * expects and performs one side effect. A mismatched kind, target and payload fails with
 * ClassCastException only when run() is called, not at construction. Any kind outside 0 to 7 falls
 * to the last branch, which treats target as a FirebaseTrackingController.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Action

/**
 * Needed for the generic cast to Function0<Unit> in kind 6, which cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunnable(val kind: Int, val target: Any, val payload: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val presenter = this.target as CookingHistoryPresenter
                val args = this.payload as ContentListItem.RecipeItem
                // The sheet gets one entry per RecipeAction value, in enum declaration order.
                presenter.view.showMoreOptionsDialog(
                    recipeId = args.recipeId,
                    recipeTitle = args.title,
                    actionSheetItems = RecipeAction.values()
                        .map { action -> ActionItem(action = action) }
                )
            }

            1 -> {
                val ref = this.target as CreateLocalNotificationsUseCase.Trigger
                val args = this.payload as NotificationCenterItem
                CreateLocalNotificationsUseCase.Companion.log(
                    ref,
                    "Deleted notification center item: $args of type ${args.type}",
                )
            }

            2 -> {
                val ref = this.target as ServerUrlProvider
                val args = this.payload as String
                // Subscribers of the provider's subject receive the new URL.
                ref.subject.onNext(args)
            }

            3 -> {
                val presenter = this.target as HomeHost
                val args = this.payload
                    as HomeActionData
                presenter.runActionWithText(
                    action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE",
                    data = args.detailId
                )
            }

            4 -> {
                val ref = this.target as LocalePreferences
                val args = this.payload as String
                ref.languageTag = args
            }

            5 -> {
                val ref = this.target as LocalizationManager
                val args = this.payload as String
                ref.localeChanges.onNext(args)
            }

            6 -> {
                val ref = this.target as Function0<Unit>
                val args = this.payload as LoadingIndicator
                // The callback runs first, and only then is the loading view hidden.
                ref.invoke()
                args.updateLoadingView(false)
            }

            7 -> {
                val ref = this.target as AuthTokenRefresher
                val args = this.payload as String
                // Removal holds the refresher's monitor, so it cannot interleave with other code
                // locking the same refresher.
                synchronized(ref) {
                    ref.pendingRequests.remove(args)
                }
            }
            else -> {
                val ref = this.target as FirebaseTrackingController
                val args = this.payload as Boolean
                // Passes both the stored preference and the new flag, leaving the controller to
                // reconcile them.
                FirebaseTrackingController.setFirebaseCollectionEnabled(
                    ref,
                    ref.readStoredTrackingPreference(),
                    args
                )
            }
        }
    }
}
