/*
 * Carries one flag. StageFragment reloads on this message whatever the flag's value.
 */
package unnamed;

/** EventBus message: importing a shared view ended, successfully or not. */
public final class ScheduleUpdatedMessage {
    public final boolean success;

    public ScheduleUpdatedMessage(boolean success) {
        this.success = success;
    }
}
