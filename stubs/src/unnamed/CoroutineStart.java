package unnamed;

/** Stand-in name for kotlinx's CoroutineStart; only DEFAULT is used. */
public class CoroutineStart {
    public static final CoroutineStart DEFAULT = new CoroutineStart();
}
