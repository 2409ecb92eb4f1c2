// Stands in for Gson's ConstructorConstructor.checkInstantiable, which ReflectiveUnsafeAllocator calls as
// Objects (files that mean java.util.Objects import it by name).
package unnamed;

public final class Objects {
    public static String checkInstantiable(Class cls) {
        // Always null here; Gson returns a message for an interface or an abstract class.
        return null;
    }
}
