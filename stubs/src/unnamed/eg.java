package unnamed;

/** Stand-in name for kotlinx's CoroutineStart; only DEFAULT is used. */
public final class eg extends CoroutineStart {
    public static final eg DEFAULT = new eg();
}
