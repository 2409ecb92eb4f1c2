package unnamed;

/** Stand-in name for kotlin's ResultKt. */
public final class ResultChecks {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
