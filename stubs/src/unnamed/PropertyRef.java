package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** Stands in for the KProperty references of kotlin's delegated properties ($$delegatedProperties). */
public class PropertyRef extends MutablePropertyReference1Impl {
    public PropertyRef(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
