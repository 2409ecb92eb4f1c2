/*
 * Supplies a single fixed adapter to the mapper, but only for requests whose raw type is exactly
 * one of two stored classes.
 */
package unnamed;

/**
 * Returns the adapter for either of two raw types. For all other types, returns null.
 */
public final class SingleTypeFactory implements AdapterFactory {
    public final Class exactType;
    public final Class hierarchyType;
    public final JsonTypeAdapter typeAdapter;

    public SingleTypeFactory(Class exactType, Class hierarchyType, JsonTypeAdapter typeAdapter) {
        this.exactType = exactType;
        this.hierarchyType = hierarchyType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final JsonTypeAdapter create(JsonMapper gson, TypeKey typeToken) {
        Class rawType = typeToken.rawType;
        // Uses identity comparison on the raw class only. Generic parameters are ignored, and
        // subclasses of either class do not match despite the field name.
        boolean matches = rawType == exactType || rawType == hierarchyType;
        return matches ? typeAdapter : null;
    }

    @Override
    public final String toString() {
        // Lists hierarchyType before exactType, followed by the adapter's own toString.
        return "Factory[type=" + hierarchyType.getName()
                + "+" + exactType.getName() + ",adapter=" + typeAdapter + "]";
    }
}
