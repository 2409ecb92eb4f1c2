package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends tp0 {
   @Override
   public final Object b(yy reader) {
      try {
         return new AtomicInteger(reader.a0());
      } catch (NumberFormatException e) {
         // A malformed number surfaces as uy rather than as NumberFormatException.
         throw new uy(e);
      }
   }
}
