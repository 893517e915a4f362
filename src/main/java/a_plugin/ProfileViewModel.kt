/*
 * Keeps profile screen state in state flows: two boolean flags, legal information items, and a
 * fixed list of three entries for password change, country and language, and account deletion.
 * Updates run compare-and-set loops that reread the value and retry when another writer changed it
 * in between.
 */
package a_plugin

import com.garrorio.evromex.R

class ProfileViewModel(
    val logoutExecutor: ErrorReporter,
    val isAccessibilityStatementEnabledUseCase: IsAccessibilityStatementEnabledUseCase,
    val legalInformationListMapper: LegalInformationListMapper
) : BaseViewModel() {

    var profileAction: ProfileAction? = null
    val mutableAccessibilityEnabled = StateFlowFactory.create(false)
    val accessibilityEnabled = kotlinx.coroutines.flow.a.c(mutableAccessibilityEnabled)
    val mutableSecondaryFlag = StateFlowFactory.create(false)
    val secondaryFlag = kotlinx.coroutines.flow.a.c(mutableSecondaryFlag)
    val legalInformationItems = StateFlowFactory.create(emptyList<Any>())
    val profileEntries = StateFlowFactory.create(listOf(
        ProfileListItem.EntryItem(R.string.tmde_meta_profile_title_changepassword, R.drawable.ic_lock_closed, ProfileAction.CHANGE_PASSWORD),
        ProfileListItem.EntryItem(R.string.tmde_mobile_changecountry_title, R.drawable.ic_globe, ProfileAction.CHANGE_COUNTRY_AND_LANGUAGE),
        ProfileListItem.EntryItem(R.string.tmde_mobile_profile_deleteaccount_link, R.drawable.ic_delete, ProfileAction.DELETE_ACCOUNT)))

    fun updateCountryAndLanguage(logOutStatus: UiErrorState?) {
        val mutableStateFlow = profileEntries
        while (true) {
            val oldValue = mutableStateFlow.value
            // Only the country-and-language entry is replaced with a copy carrying logOutStatus,
            // and other entries are kept as they are. The cast assumes every item is an EntryItem.
            val newValue = (oldValue as List<ProfileListItem.EntryItem>).map {
                if (it.navigationAction == ProfileAction.CHANGE_COUNTRY_AND_LANGUAGE) ProfileListItem.EntryItem.withLogOutStatus(it, logOutStatus) else it
            }
            if (mutableStateFlow.compareAndSet(oldValue, newValue)) break
        }
    }

    fun setAccessibilityEnabled(enabled: Boolean) {
        val mutableStateFlow = mutableAccessibilityEnabled
        while (true) {
            val oldValue = mutableStateFlow.value
            // The new value does not depend on the old one, so the loop ends on the first
            // successful set.
            if (mutableStateFlow.compareAndSet(oldValue, enabled)) return
        }
    }
}
