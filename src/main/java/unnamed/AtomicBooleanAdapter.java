package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends tp0 {
   @Override
   public final Object b(yy reader) {
      // Each read yields a new AtomicBoolean holding the result of reader.Y().
      return new AtomicBoolean(reader.Y());
   }
}
