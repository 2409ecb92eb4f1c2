package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Stand-in bridge: EventBus under the code's short name; b() = getDefault(), e/i/l = post/register/unregister. */
public final class ln {
    private static final ln DEFAULT = new ln(EventBus.getDefault());

    public final EventBus bus;

    private ln(EventBus bus) {
        this.bus = bus;
    }

    public static ln b() {
        return DEFAULT;
    }

    public void e(Object event) {
        bus.post(event);
    }

    public void i(Object subscriber) {
        bus.register(subscriber);
    }

    public void l(Object subscriber) {
        bus.unregister(subscriber);
    }
}
