package unnamed;

/** EventBus message: open this festival, refreshing it first when it needs it. */
public final class OpenEventRequest {
    public final EventHolder holder;

    public OpenEventRequest(EventHolder holder) {
        this.holder = holder;
    }
}
