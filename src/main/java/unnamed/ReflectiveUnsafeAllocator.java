/*
 * Creates objects of a requested class by calling a static factory method through reflection,
 * passing the class and a stored id. Classes that Objects.checkInstantiable rejects raise an
 * AssertionError instead.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances through a static factory method that takes the class and an id.
 */
public final class ReflectiveUnsafeAllocator extends ObjectInstantiator {
    public final Method factoryMethod;
    public final int instantiationId;

    public ReflectiveUnsafeAllocator(int i, Method method) {
        super();
        this.factoryMethod = method;
        this.instantiationId = i;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        // A non-null result is the reason for rejection, and it is put into the error message.
        String reason = Objects.checkInstantiable(cls);
        if (reason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + reason);
        }
        // The invoke target is null, so the method must be static. The id is boxed, and reflection
        // exceptions propagate to the caller.
        return this.factoryMethod.invoke(null, cls, this.instantiationId);
    }
}
