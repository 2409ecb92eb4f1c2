/*
 * Gives every TransitionListener callback an empty default, so subclasses override only what they
 * need. a and f are final and always route to e and b.
 */
package unnamed;

/**
 * a forwards to e and f forwards to b; the other callbacks do nothing.
 */
public abstract class TransitionListenerAdapter implements TransitionListener {
   @Override
   public final void a(Transition transition) {
      this.e(transition);
   }

   @Override
   public void b(Transition transition) {
   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
   }

   @Override
   public final void f(Transition transition) {
      this.b(transition);
   }

   @Override
   public void g(Transition transition) {
   }
}
