package app.ticket

import app.date.DateProvider
import app.di.factories.ConfigParamsStore
import app.di.factories.DeviceInfoStore

/** What ControllerProvider builds: the device info and config params stores and the date source. */
class Controller(
    val deviceInfoStore: DeviceInfoStore,
    val configParamsStore: ConfigParamsStore,
    val dateProvider: DateProvider
)
