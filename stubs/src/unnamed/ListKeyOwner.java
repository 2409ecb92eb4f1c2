package unnamed;

/** The class whose name prefixes the festival lists' fragment tags (FestivalListFragment.BASE_KEY and the others). */
public final class ListKeyOwner {
}
