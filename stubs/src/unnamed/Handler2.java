// Handler2 = kotlin Function0 (a block without arguments), the same thing as xs.
package unnamed;

public interface Handler2 extends xs {
}
