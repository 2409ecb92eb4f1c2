/*
 * Lets Gson turn a stage object into a Stage. The class-level adapter parses the JSON as a
 * ScheduleEntry with a private Gson that uses JsonName.NAMING, then copies seven fields into a new
 * Stage. Any other ScheduleEntry field keeps the default of a new Stage.
 */
package net.dorvirel.festivalknifte.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

import unnamed.JsonName;
import unnamed.ScheduleEntry;

/**
 * The name the schema and the festival-data answer use for ScheduleEntry (a row of stage). Gson
 * reads it by ScheduleEntry's @JsonName keys, whatever builder it comes from.
 */
@JsonAdapter(Stage.ByJsonName.class)
public class Stage extends ScheduleEntry {
    public static final class ByJsonName implements JsonDeserializer<Stage> {
        private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(JsonName.NAMING).create();

        @Override
        public Stage deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Parsing straight to Stage would hand the JSON back to this same adapter, since the
            // class annotation applies to every Gson. Reading a ScheduleEntry and copying its
            // fields avoids that loop.
            ScheduleEntry entry = GSON.fromJson(json, ScheduleEntry.class);
            Stage stage = new Stage();
            stage.setItemId(entry.getItemId());
            stage.setEventId(entry.getEventId());
            stage.setTitle(entry.getTitle());
            stage.setDescription(entry.getDescription());
            stage.setPriority(entry.getPriority());
            stage.setColor(entry.getColor());
            stage.setModifiedAt(entry.getModifiedAt());
            return stage;
        }
    }
}
