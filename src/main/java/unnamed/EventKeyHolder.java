package unnamed;

/** Its class name is what the settings store when the festival screen was the last one shown (EventActivity.SCREEN_CLASS_NAME). */
public final class EventKeyHolder {
}
