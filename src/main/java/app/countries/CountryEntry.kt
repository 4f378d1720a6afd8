package app.countries

import app.pass.RailNetwork

/** A country offered for one rail network. */
data class CountryEntry(val country: Country, val railNetwork: RailNetwork)
