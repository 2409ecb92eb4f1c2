package unnamed;

/** Stand-in name for kotlin's Ref.ObjectRef; c = element. */
public final class ed0 {
    public Object c;
}
