/*
 * Value type grouping profile, subscription, product, validation status and the
 * manage-subscription flag.
 */
package a_plugin

public data class UserAccountSettings(
    val profileInfo: ProfileInfo,
    val subscription: SubscriptionInfo,
    val productResult: ProductResult,
    val isManageSubscriptionEnabled: Boolean,
    val validationStatus: ValidationStatus,
)
