package unnamed;

/** Stand-in name for kotlin's CoroutineContext (see ContextBridge); v = plus, z = get. */
public interface sf extends kotlin.coroutines.CoroutineContext {
    sf v(Object context);

    Object z(Object key);
}
