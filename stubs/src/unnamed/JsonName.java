package unnamed;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for Gson's SerializedName under the name ScheduleEntry uses. Gson reads it through
 * NAMING, which a GsonBuilder takes as its field naming strategy; fields without it keep their
 * names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    /**
     * Only value; Gson's SerializedName also has alternate names for reading.
     */
    String value();

    FieldNamingStrategy NAMING = field -> field.isAnnotationPresent(JsonName.class) ? field.getAnnotation(JsonName.class).value() : field.getName();
}
