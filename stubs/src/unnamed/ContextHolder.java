package unnamed;

/** Stand-in name for kotlinx's CoroutineDispatcher type (Dispatchers.Default). */
public interface ContextHolder extends CoroutineContext {
}
