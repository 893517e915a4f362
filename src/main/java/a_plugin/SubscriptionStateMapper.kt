/*
 * Turns UserAccountSettings into a ProfileViewState. It joins first and last name, falls back to
 * the e-mail when the name is empty, and picks at most one subscription button from billing
 * status, product availability and subscription state.
 */
package a_plugin

class SubscriptionStateMapper(val subscriptionViewModelMapper: ProfileRemoteSource) : ResultProvider {
    override fun resolve(input: ShoppingListViewModelInput): ProfileViewState {
        // Any other input type throws ClassCastException.
        return toViewState(domainModel = input as UserAccountSettings)
    }

    fun toViewState(domainModel: UserAccountSettings): ProfileViewState {
        val profile = domainModel.profileInfo
        val subscription = domainModel.subscription
        // Missing parts become empty and trim drops the extra space, so a lastName of "Doe" alone
        // gives "Doe".
        val name = "${profile.firstName ?: ""} ${profile.lastName ?: ""}".trim()
        val email = profile.email
        val displayEmail = if (name.isEmpty() && email?.isNotEmpty() == true) "" else email
        // Without a name the e-mail address is shown in its place
        val displayName = if (name.isEmpty() && email?.isNotEmpty() == true) email else name
        // With an empty name and a non-empty e-mail, displayEmail is "" and showBothLines is
        // false.
        val showBothLines = displayEmail?.isNotBlank() == true
        val subscriptionInfo = subscriptionViewModelMapper.toViewState(subscription)
        // Branches are checked in order, so having no billing client hides any button before
        // availability or Google management are considered.
        val buttonState = when {
            domainModel.validationStatus == BillingStatus.NOT_CONNECTED_TO_BILLING_CLIENT -> null
            domainModel.productResult.isAvailable && !subscription.isActive && domainModel.validationStatus != BillingStatus.UNCOMPLETED -> SubscriptionAction.SUBSCRIBE_BUTTON
            subscription.provider == Provider.GOOGLE && subscription.isActive && domainModel.isManageSubscriptionEnabled -> SubscriptionAction.MANAGE_SUBSCRIPTION
            else -> null
        }
        return ProfileViewState(
            profileInitials = displayEmail,
            showBothInitialsCharacters = showBothLines,
            profileName = displayName,
            subscriptionInfo = subscriptionInfo,
            subscriptionAction = buttonState,
            isRefreshingState = domainModel.validationStatus == BillingStatus.UNCOMPLETED && !subscription.isActive
        )
    }
}
