/*
 * Reports the outcome of loading or saving the market list for the country selection presenter.
 * The kind given at construction picks one of three branches, and each branch casts the payload to
 * the type it expects. A failed load and a failed save each log the error and show the default
 * error title. A loaded list fills the presenter's market state, the save button and the market
 * dropdown on the activity.
 */
package a_plugin

import androidx.core.view.isVisible
import com.evromex.android.accountweb.presentation.login.localization.LocalizationConfigActivity
import com.garrorio.evromex.R

internal class LocalizationResultHandler(
    val owner: CountrySelectionPresenter,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val throwable = payload as Throwable
                AppLogger.error("failed to load country list", throwable = throwable)
                owner.view.showError(R.string.tmde_mobile_error_default_title)
            }
            1 -> {
                val list = payload as MarketListAndCountryCode
                // Requires the presenter's view to be this activity; any other view type throws
                // ClassCastException here.
                val localizationConfigActivity = owner.view as LocalizationConfigActivity
                // Sorted by the country name as shown.
                val supportedMarkets = owner.mapper.mapDomainModel(list)
                    .sortedBy { localizationConfigActivity.getString(it.displayNameResId) }
                owner.marketsState.value = supportedMarkets
                // Enabled only when a default market is present: a default at any index,
                // including 0, enables it, while none (-1) leaves it disabled.
                val onInteractEnabled = supportedMarkets.indexOfFirst { it.isDefaultSelected } >= 0
                localizationConfigActivity.binding.saveButton.isEnabled = onInteractEnabled

                val countryDropdownView = localizationConfigActivity.binding.marketDropdown
                val displayItems = supportedMarkets.map { localizationConfigActivity.getString(it.displayNameResId) }
                val defaultIndex = supportedMarkets.indexOfFirst { it.isDefaultSelected }
                // Read before setItems replaces the entries, so an already chosen position is
                // applied again.
                val selectedIndex = countryDropdownView.selectedItemPosition
                countryDropdownView.setItems(displayItems)
                // Example: with no selection (-1) and a default at index 2, position 2 is chosen;
                // a current selection of 1 is kept whatever the default is; with neither, -1 is
                // passed on.
                countryDropdownView.setSelectedItemPosition(if (selectedIndex == -1) defaultIndex else selectedIndex)
                // A list of one market, or none, hides the dropdown.
                countryDropdownView.isVisible = supportedMarkets.size > 1
            }
            else -> {
                val throwable = payload as Throwable
                AppLogger.error("failed to save locale", throwable = throwable)
                owner.view.showError(R.string.tmde_mobile_error_default_title)
            }
        }
    }
}
