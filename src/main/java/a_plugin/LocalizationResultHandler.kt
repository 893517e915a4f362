package a_plugin

import com.evromex.android.accountweb.presentation.login.localization.LocalizationConfigActivity
import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * Kind 0 handles a failed country-list load, 1 a loaded list, any other value a failed locale
 * save.
 */
class LocalizationResultHandler(
    val owner: CountrySelectionPresenter,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as Throwable
                val tag = CountrySelectionPresenter.VERSION
                AppLogger.e(it, "failed to load country list")
                SnackbarHelper.showError(owner.view, R.string.tmde_mobile_error_default_title)
                return Unit
            }
            1 -> {
                val list = p1 as MarketListAndCountryCode
                val tag = CountrySelectionPresenter.VERSION
                val supportedMarkets = owner.mapper.map(list).sortedWith(MarketComparator(owner))
                owner.marketsState.update(supportedMarkets)
                // Enabled only when the default market sits past the first slot: a default at
                // index 2 enables it, while 0 or none (-1) leaves it disabled.
                val onInteractEnabled = supportedMarkets.indexOfFirst { it.isDefaultSelected } > 0
                val localizationConfigActivity = owner.view as LocalizationConfigActivity
                (localizationConfigActivity.binding.confirmButton as GarrorioButton).setEnabled(onInteractEnabled)

                val countryDropdownView = localizationConfigActivity.binding.countryDropdown as EvromexDropdownView
                val displayItems = ArrayList<String>(supportedMarkets.size)
                val namesIterator = supportedMarkets.iterator()
                while (namesIterator.hasNext()) {
                    val market = namesIterator.next()
                    val name = localizationConfigActivity.getString(market.nameRes)
                    displayItems.add(name)
                }
                val defaultIndex = supportedMarkets.indexOfFirst { it.isDefaultSelected }

                val items = countryDropdownView.listAdapter
                // The diff is taken against the old items before they are replaced, then
                // dispatched so only changed rows rebind.
                val changes = ButtonComposables.calculateDiff(
                    ListDiffCallback(items.items, displayItems)
                )
                items.items = displayItems
                changes.a(items)
                // An empty list clears the shown selection instead of indexing into it.
                if (displayItems.isEmpty()) {
                    countryDropdownView.showSelection(-1, "")
                } else {
                    // A selection the user already made is kept; only an unset one takes the
                    // default.
                    if (countryDropdownView.selectedIndex == -1) {
                        countryDropdownView.selectedIndex = defaultIndex
                    }
                    countryDropdownView.showSelection(
                        countryDropdownView.selectedIndex,
                        displayItems[countryDropdownView.selectedIndex]
                    )
                }
                // Hidden when there is at most one market, since there is nothing to choose.
                AndroidApiCompat.setVisibleOrGone(countryDropdownView, supportedMarkets.size > 1)
                return Unit
            }
            else -> {
                val it = p1 as Throwable
                val tag = CountrySelectionPresenter.VERSION
                AppLogger.e(it, "failed to save locale")
                SnackbarHelper.showError(owner.view, R.string.tmde_mobile_error_default_title)
                return Unit
            }
        }
    }
}
