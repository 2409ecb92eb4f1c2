package unnamed;

/** EventIdsQuery under the name the update job uses. */
public final class QueryBlock extends EventIdsQuery {
    public QueryBlock(int kind) {
        super(kind);
    }
}
