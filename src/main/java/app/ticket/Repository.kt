package app.ticket

import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingTicketRepository
import login.config.AppConfig

/** What RepositoryProvider builds: the ticket and favourite repositories with the app config. */
class Repository(
    val ticketRepository: DelegatingTicketRepository,
    val favoriteRepository: DelegatingFavoriteRepository,
    val appConfig: AppConfig
)
