/*
 * Base for a Source that passes reads, timeout and close to a wrapped Source, so subclasses
 * override only the calls they change.
 */
package unnamed;

public abstract class ForwardingSource implements Source
{
    private final Source delegate;
    
    public ForwardingSource(final Source delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public long read(final Buffer buffer, final long n) {
        return this.delegate.read(buffer, n);
    }
    
    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }
    
    @Override
    public void close() {
        try {
            this.delegate.close();
        } catch (final Throwable thrown) {
            // sneakyThrow always throws, so the throw keyword here is never reached. A checked
            // exception from the delegate's close leaves this method unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Both accessors return the same delegate.
     */
    public final Source _deprecated_delegate() {
        return this.delegate;
    }
    
    public final Source delegate() {
        return this.delegate;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append('(');
        // For example, a subclass named Gzip over source s prints as Gzip followed by s.toString()
        // in parentheses.
        sb.append((Object)this.delegate);
        sb.append(')');
        return sb.toString();
    }
    
    // rethrows checked exceptions of the delegate without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
