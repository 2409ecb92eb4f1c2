package unnamed;

/** The class whose name prefixes the festival lists' fragment tags (EventListFragment2.BASE_KEY and the others). */
public final class ListKeyOwner {
}
