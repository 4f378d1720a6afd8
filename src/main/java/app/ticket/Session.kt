package app.ticket

import app.analytics.UserPropertyTracker
import app.scheduler.SchedulerProvider
import pass.validity.ActivePassChecker
import pass.validity.Config

/** What SessionProvider builds, from the five parts it passes. */
class Session(
    val config: Config,
    val activePassChecker: ActivePassChecker,
    val getPassesUseCase: GetPassesUseCase,
    val analyticsTracker: UserPropertyTracker,
    val schedulerProvider: SchedulerProvider
)
