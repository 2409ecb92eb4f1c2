package unnamed;

/**
 * a forwards to e and f forwards to b; the other callbacks do nothing.
 */
public abstract class wo0 implements uo0 {
   @Override
   public final void a(vo0 transition) {
      this.e(transition);
   }

   @Override
   public void b(vo0 transition) {
   }

   @Override
   public void c() {
   }

   @Override
   public void d() {
   }

   @Override
   public final void f(vo0 transition) {
      this.b(transition);
   }

   @Override
   public void g(vo0 transition) {
   }
}
