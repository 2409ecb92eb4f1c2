package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends JsonTypeAdapter {
   @Override
   public final Object read(JsonReader reader) {
      try {
         return new AtomicInteger(reader.nextInt());
      } catch (NumberFormatException e) {
         // A malformed number surfaces as JsonSyntaxException rather than as NumberFormatException.
         throw new JsonSyntaxException(e);
      }
   }
}
