package mytrip

/** Tells the trip map to ask for the user's location again; carries no data. */
object SelectedRoute
