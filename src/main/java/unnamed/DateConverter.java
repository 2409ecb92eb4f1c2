package unnamed;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;

/** Shared helpers the code calls under one name. */
public final class DateConverter {
    /** kotlin's ContinuationInterceptor.Key, read by the written-out launches. */
    public static final kotlin.coroutines.CoroutineContext.Key interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key;
    public static final Object c = interceptorKey;

    /** A festival list of one provider, archived (past) or current. */
    public static EventListFragment2 newEventList(boolean archive, Provider provider) {
        EventListFragment2 fragment = new EventListFragment2();
        Bundle arguments = new Bundle();
        arguments.putBoolean("archive", archive);
        arguments.putString("provider", provider.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    /** okio's ByteString.encodeUtf8, as the kept okio copies call it. */
    public static ByteSequence encodeUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }
}
