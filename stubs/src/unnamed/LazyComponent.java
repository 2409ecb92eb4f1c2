package unnamed;

/** Stand-in name for a lazily created emoji2 component that RepositoryHolder caches (no job reaches it). */
public final class LazyComponent {
}
