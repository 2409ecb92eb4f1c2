package unnamed;

/** Stand-in name for androidx core's API-24 notification helper, which is the existing PlatformApi (clearRemoteInputHistory). */
public abstract class NotificationApi24 extends PlatformApi {
}
