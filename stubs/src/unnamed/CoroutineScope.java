package unnamed;

/** Stand-in name for kotlinx's CoroutineScope. */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
