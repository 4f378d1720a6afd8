/*
 * Pairs a Country with the enabled flag used by a hint spinner entry.
 */
package app.di.factory2

import app.countries.Country
import app.ui.spinner.HintSpinnerAdapter

class CountryItem(val country: Country, enabled: Boolean) : HintSpinnerAdapter.SpinnerItem(enabled)
