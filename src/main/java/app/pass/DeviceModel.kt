/*
 * Device id with a mutable registered flag that starts out false.
 */
package app.pass

data class DeviceModel(
    val deviceId: String,
    var registered: Boolean = false
)
