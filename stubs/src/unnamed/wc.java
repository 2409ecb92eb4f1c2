package unnamed;

/** Stand-in name for kotlin's NoWhenBranchMatchedException. */
public final class wc extends kotlin.NoWhenBranchMatchedException {
}
