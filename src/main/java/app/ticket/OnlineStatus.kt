package app.ticket

/**
 * How long ago the device was last online, against the hours a mobile pass may stay offline.
 */
sealed class OnlineStatus {
    /** Online recently enough; nothing to tell the traveller. */
    object Online : OnlineStatus()

    /** Nothing known about the last time online, or the offline limit is already passed. */
    object Unavailable : OnlineStatus()

    /** The offline limit comes near: the traveller should go online within the remaining hours. */
    class OnlineNeededSoon(val hoursNotOnline: Int, val hoursRemainingForGoingOnline: Int) : OnlineStatus()
}
