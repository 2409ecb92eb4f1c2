package unnamed;

/** Stand-in name for kotlinx's CoroutineDispatcher type. */
public interface yh extends sf {
}
