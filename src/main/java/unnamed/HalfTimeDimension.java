package unnamed;

import kotlin.jvm.functions.Function0;
import net.dorvirel.festivalknifte.R;

/**
 * Yields half of the time label height (kind 0) or half of its width (any other kind).
 */
public final class HalfTimeDimension implements Function0 {
    public final int kind;
    public final TimelineFragment owner;

    public HalfTimeDimension(TimelineFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    /**
     * Kind 0 halves R.dimen.time_height and every other kind halves R.dimen.time_width. The result
     * is a boxed Float in pixels.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return (this.owner).requireContext().getResources().getDimension(R.dimen.time_width) / 2f;
            case 0:
                return (this.owner).requireContext().getResources().getDimension(R.dimen.time_height) / 2f;
        }
    }
}
