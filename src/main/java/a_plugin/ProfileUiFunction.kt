/*
 * Handles profile-screen results for a ProfileViewModel2. It branches on the type code passed in
 * at construction. Code 0 treats the argument as a logout failure: it sets an error state on the
 * view model and logs the throwable. Any other code treats the argument as ProfileDataResult and
 * builds the full ordered list of profile items from it. That list then replaces the view model's
 * logOutItems value through a compare-and-set loop.
 */
package a_plugin

import com.garrorio.evromex.R

/**
 * The argument is cast to match the type code, so passing a value of the wrong class throws
 * ClassCastException.
 */
internal class ProfileUiFunction(val viewModel: a_plugin.ProfileViewModel2, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (this.type) {
            0 -> {
                val throwable = p1 as Throwable
                this.viewModel.updateLogOutStatus(UiErrorState.MessageResErrorState())
                a_plugin.Logger4.e(throwable, "Failed to logout user")
            }
            else -> {
                val it = p1 as ProfileDataResult
                val uIBuilder = this.viewModel.profileUIBuilder
                // Footer listener created with code 2 and passed to the FooterItem that closes the
                // list.
                val actionList = LogOutClickHandler(this.viewModel, 2)
                // Fixed order: header, big spacing, badges, spacing, membership, then entry groups
                // separated by NormalStyle, and finally the footer.
                val l = buildList<a_plugin.ProfileListItem> {
                    val headerItem = a_plugin.ProfileListItem.HeaderItem(uIBuilder.domainModelMapper.mapToUiModel(it))
                    add(headerItem)
                    val spacing = SpacingViewHolder.Spacing.BIG
                    add(spacing)
                    val notificationCounter = uIBuilder.notificationCounter
                    val itemList = it.notificationCenterItems
                    val config = it.remoteMonitoringConfig
                    // With remote access on, remote monitoring must also be on. Otherwise only
                    // activities and notifications count. Example: remoteAccessEnabled=true,
                    // remoteMonitoringEnabled=false gives the else branch, so only the
                    // notifications badge shows.
                    if (if (config.remoteAccessEnabled) config.activitiesEnabled && config.notificationsEnabled && config.remoteMonitoringEnabled else config.activitiesEnabled && config.notificationsEnabled) {
                        val linkedList = buildList<a_plugin.NavigationBadgeItem> {
                            val integer = notificationCounter.countUnreadItems(itemList)
                            val notifications = a_plugin.NavigationAction.NOTIFICATIONS
                            val notifications2 = a_plugin.NavigationBadgeItem.Notifications(R.string.tmde_profile_subheadline_notifications, R.drawable.ic_notifications_none_light, integer, notifications)
                            add(notifications2)
                            val cookingActivities = it.cookingActivities
                            // No activities gives null rather than 0. For example, three
                            // activities give 3.
                            val valueOf = if (cookingActivities.isEmpty()) null else Integer.valueOf(cookingActivities.size)
                            val healthCheckStatus = it.remoteMonitoringHealthCheckStatus
                            val isSick = healthCheckStatus is SickState
                            // The when has one branch per health state. A sick state sends the
                            // activities badge to the health-check screen and also sets isSick to
                            // true.
                            val activitiesAction = when (healthCheckStatus) {
                                SickState -> a_plugin.NavigationAction.REMOTE_MONITORING_HEALTH_CHECK
                                HealthyState -> a_plugin.NavigationAction.ACTIVITIES
                            }
                            val activities = a_plugin.NavigationBadgeItem.Activities(R.string.tmde_profile_subheadline_activities, R.drawable.ic_chef_hut_light, valueOf, activitiesAction, isSick)
                            add(activities)
                        }
                        add(a_plugin.ProfileListItem.BadgesItem(linkedList))
                    } else {
                        val linkedList2 = buildList<a_plugin.NavigationBadgeItem> {
                            val integer2 = notificationCounter.countUnreadItems(itemList)
                            val notifications3 = a_plugin.NavigationAction.NOTIFICATIONS
                            val notifications4 = a_plugin.NavigationBadgeItem.Notifications(R.string.tmde_profile_subheadline_notifications, R.drawable.ic_notifications_none_light, integer2, notifications3)
                            add(notifications4)
                        }
                        add(a_plugin.ProfileListItem.BadgesItem(linkedList2))
                    }
                    // Reuses the same BIG spacing value that follows the header.
                    add(spacing)
                    val membership = a_plugin.NavigationAction.MEMBERSHIP
                    // The membership badge follows the position of the subscription status; the second status shows none
                    val membershipState = when (it.subscription.status.ordinal) {
                        0 -> MembershipState.NONE
                        1 -> null
                        2 -> MembershipState.TERMINATED
                        3 -> MembershipState.ENDED
                        4 -> MembershipState.PAYMENT_PENDING
                        5 -> MembershipState.SUSPENDED
                        else -> throw NoWhenBranchMatchedException()
                    }
                    add(a_plugin.ProfileListItem.MembershipEntryItem(R.string.tmde_general_string_membership, R.drawable.ic_credit_card, membership, membershipState))
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_meta_profile_title_mydevices, R.drawable.ic_cooking, a_plugin.NavigationAction.MY_DEVICES))
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_meta_profile_title_mypreferences, R.drawable.ic_filter, a_plugin.NavigationAction.MY_PREFERENCES))
                    // One NormalStyle value is added three times as a separator between entry
                    // groups.
                    val params = a_plugin.ProfileListItem.NormalStyle
                    add(params)
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_mobile_profile_notification_settings_headline, R.drawable.ic_notifications_none, a_plugin.NavigationAction.NOTIFICATION_SETTINGS))
                    // Unlike the badge condition, remoteMonitoringEnabled is not checked here.
                    // Activities, notifications and remote access must all be on.
                    if (config.activitiesEnabled && config.notificationsEnabled && (config.remoteAccessEnabled)) {
                        add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_mobile_profile_remote_access_headline, R.drawable.ic_online, a_plugin.NavigationAction.REMOTE_ACCESS_SETTINGS))
                    }
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_profile_navigation_link_accountsettings, R.drawable.ic_user, a_plugin.NavigationAction.ACCOUNT_SETTINGS))
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_meta_profile_title_purchasedcontent, R.drawable.ic_shopping_basket, a_plugin.NavigationAction.PURCHASED_CONTENT))
                    add(params)
                    // The advisor entry appears only when the result enables it. Otherwise
                    // tutorials follow purchased content directly.
                    if (it.isMyAdvisorEnabled) {
                        add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_mobile_profile_my_advisor, R.drawable.ic_advisor, a_plugin.NavigationAction.MY_ADVISOR))
                    }
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_tutorials_headline_tutorials, R.drawable.ic_tutorial, a_plugin.NavigationAction.TUTORIALS))
                    add(params)
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_meta_profile_title_datausage, R.drawable.ic_data_usage, a_plugin.NavigationAction.X))
                    add(a_plugin.ProfileListItem.EntryItem(R.string.tmde_meta_profile_title_legalinformation, R.drawable.ic_paragraph, a_plugin.NavigationAction.LEGAL_INFORMATION))
                    // The footer starts in the Idle state with the logout listener built above.
                    add(a_plugin.ProfileListItem.FooterItem(actionList, a_plugin.CentralActionListener.Idle))
                }
                val logOutItems = this.viewModel.logOutItems
                // Reads the current value and retries compareAndSet until it succeeds. The new
                // list always replaces whatever was stored, and the loop only covers concurrent
                // changes between read and write.
                do {
                    val current = logOutItems.value
                } while (!logOutItems.compareAndSet(current, l))
            }
        }
        // Both branches end here and return Unit.
        return Unit
    }
}
