package unnamed;

/** Stand-in name for kotlinx's launch$default: launch(scope, context, block, mask) = scope.launch(context) { block }. */
public final class Builders {
    @SuppressWarnings("unchecked")
    public static kotlinx.coroutines.Job launch(Object scope, Object context, Object block, int mask) {
        // The mask is ignored and context is always used as passed, whereas launch$default
        // substitutes EmptyCoroutineContext when the mask marks it defaulted.
        return kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope, ContextBridge.of(context).real,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) block);
    }
}
