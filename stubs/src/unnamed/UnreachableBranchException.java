package unnamed;

/** Stand-in name for kotlin's NoWhenBranchMatchedException. */
public final class UnreachableBranchException extends kotlin.NoWhenBranchMatchedException {
}
