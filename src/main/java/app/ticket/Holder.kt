package app.ticket

import app.data.remote.BenefitsRepository
import app.scheduler.SchedulerProvider

/** What ListenerProvider builds: the benefits repository, and the schedulers ListenerInjector sets after. */
class Holder(val benefitsRepository: BenefitsRepository) {
    lateinit var listener: SchedulerProvider
}
