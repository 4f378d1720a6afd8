package app.ticket

import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository
import pass.validity.PassTypeFilter

/** What AdapterProvider builds, from the four parts it passes. */
class PassTripDependencies(
    val favoriteRepository: DelegatingFavoriteRepository,
    val passRepository: PassRepository,
    val passTripUseCase: PassTripUseCase,
    val passTypeFilter: PassTypeFilter
)
