/*
 * Callback pair for adding or removing a station from favourites.
 */
package app.stationmap

import nl.obrorex.eurail.data.source.models.Station

interface FavouriteListener {
    fun onAddFavourite(station: Station)
    fun onRemoveFavourite(station: Station)
}
