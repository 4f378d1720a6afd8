package auth;

/**
 * The credentials of this device's own account: the device's unique id serves as user name,
 * password and log identity, and the raw device id is the key the device service is asked about.
 */
public class CredentialProvider {

    private final DeviceIdentifier deviceIdentifier;

    public CredentialProvider(DeviceIdentifier deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getUsername() {
        return deviceIdentifier.getUniqueId();
    }

    public String getPassword() {
        return deviceIdentifier.getUniqueId();
    }

    public String getDeviceKey() {
        return deviceIdentifier.getDeviceId();
    }

    public String identityId() {
        return deviceIdentifier.getUniqueId();
    }

    /** Forgets the cached device id, so the next read takes it afresh. */
    public void clear() {
        deviceIdentifier.clearCachedId();
    }
}
