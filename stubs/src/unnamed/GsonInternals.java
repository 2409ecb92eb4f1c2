// Stand-ins for the Gson internals the Gson library copies (JsonTypeAdapter, NullSafeTypeAdapter,
// Byte/Character/AtomicBoolean/AtomicInteger adapters, SingleTypeFactory, UnsafeAllocator) call under
// R8's names: JsonSyntaxException = JsonSyntaxException (final in Gson, so it extends its
// parent JsonParseException), AdapterFactory = TypeAdapterFactory, JsonMapper =
// Gson, TypeKey = TypeToken, the UnsafeAllocator subclasses.
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class JsonSyntaxException extends com.google.gson.JsonParseException {
    JsonSyntaxException(String message) {
        super(message);
    }

    JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}

class JsonReadException extends IOException {
}

class Warnings {
    static void warn(Object... parts) {
    }
}

interface AdapterFactory {
    JsonTypeAdapter create(JsonMapper gson, TypeKey typeToken);
}

class JsonMapper {
}

class TypeKey {
    /**
     * Stays null unless assigned; Gson's TypeToken always sets its raw type in the constructor.
     */
    Class rawType;
}

abstract class ObjectInstantiator extends UnsafeAllocator {
}

class UnsafeInstantiator extends UnsafeAllocator {
    final Method allocateInstance;
    final Object unsafe;

    UnsafeInstantiator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object newInstance(Class<?> cls) throws IllegalAccessException, InvocationTargetException {
        return allocateInstance.invoke(unsafe, cls);
    }
}

class ObjectInputInstantiator extends UnsafeAllocator {
    final Method newInstance;

    ObjectInputInstantiator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class<?> cls) throws IllegalAccessException, InvocationTargetException {
        return newInstance.invoke(null, cls, Object.class);
    }
}

class FallbackInstantiator extends UnsafeAllocator {
    @Override
    public Object newInstance(Class<?> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
