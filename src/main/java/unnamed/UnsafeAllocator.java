/*
 * Chooses once, at class load, a way to create objects without calling their own constructors, and
 * shares the result as instance. It tries sun.misc.Unsafe first, then ObjectStreamClass, then
 * ObjectInputStream, and finally a fallback.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class UnsafeAllocator {
    public static final UnsafeAllocator instance;

    public abstract Object newInstance(Class<?> cls) throws IllegalAccessException, InvocationTargetException;

    static {
        UnsafeAllocator allocator;
        // Unsafe's singleton is held in the private static field theUnsafe, so it is read
        // reflectively with a null receiver.
        try {
            Class<?> cls = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object unsafe = declaredField.get(null);
            allocator = new UnsafeInstantiator(cls.getMethod("allocateInstance", Class.class), unsafe);
        } catch (Exception e) {
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // The constructor id of Object is fetched once and later passed with each class to
                // ObjectStreamClass.newInstance.
                int intValue = ((Integer) declaredMethod.invoke(null, Object.class)).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                declaredMethod2.setAccessible(true);
                allocator = new ReflectiveUnsafeAllocator(intValue, declaredMethod2);
            } catch (Exception e1) {
                try {
                    // The last reflective route is ObjectInputStream.newInstance, which takes the
                    // class and a second Class argument.
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod3.setAccessible(true);
                    allocator = new ObjectInputInstantiator(declaredMethod3);
                } catch (Exception e2) {
                    // Reached only when all three lookups throw; a failure in any branch moves on
                    // to the next one.
                    allocator = new FallbackInstantiator();
                }
            }
        }
        instance = allocator;
    }
}
