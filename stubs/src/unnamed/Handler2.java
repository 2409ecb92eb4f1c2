package unnamed;

import kotlin.jvm.functions.Function0;

/** Stands in for kotlin's Function0. */
public interface Handler2 extends Function0 {
}
