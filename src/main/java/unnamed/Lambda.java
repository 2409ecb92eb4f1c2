/*
 * Base for function objects that report a fixed parameter count through FunctionBase.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.FunctionBase;

/**
 * Holds the arity that is fixed at construction; getArity() returns it.
 */
public abstract class Lambda implements FunctionBase, Serializable {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // toString is final, so every subclass prints Kotlin's lambda rendering instead of its own
        // text.
        return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
    }
}
