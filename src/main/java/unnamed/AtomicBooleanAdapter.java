package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends JsonTypeAdapter {
   @Override
   public final Object read(JsonReader reader) {
      // Each read yields a new AtomicBoolean holding the result of reader.nextBoolean().
      return new AtomicBoolean(reader.nextBoolean());
   }
}
