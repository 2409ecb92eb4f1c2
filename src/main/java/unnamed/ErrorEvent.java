package unnamed;

/** EventBus message: an error to show on the festival screen. */
public final class ErrorEvent {
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
