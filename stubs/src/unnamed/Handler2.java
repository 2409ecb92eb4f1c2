// Handler2 = kotlin Function0 (a block without arguments).
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Handler2 extends Function0 {
}
