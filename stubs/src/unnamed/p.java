package unnamed;

/** Stand-in name for kotlinx's AbstractCoroutine; X = start. */
public interface p {
    void X(Object start, Object receiver, Object block);
}
