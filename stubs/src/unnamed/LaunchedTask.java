package unnamed;

/** Stand-in name for kotlinx's AbstractCoroutine. */
public interface LaunchedTask {
    void start(Object start, Object receiver, Object block);
}
