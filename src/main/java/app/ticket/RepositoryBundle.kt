package app.ticket

import app.data.remote.DelegatingFavoriteRepository

/** What BundleProvider builds: a Repository and the favourite repository. */
class RepositoryBundle(val repository: Repository, val favoriteRepository: DelegatingFavoriteRepository)
