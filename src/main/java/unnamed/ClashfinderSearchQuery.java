/*
 * Searches the event table for Clashfinder festivals (Provider 10 or 11) that are not cancelled,
 * not over before a cutoff time, within a quality limit and matching a text pattern. The
 * constructor stores the parameters. invoke prepares the SQL for the chosen variant and binds the
 * parameters, then maps each row column by column into an Event wrapped in a new EventHolder and
 * closes the statement. Any failure, checked or not, is caught and rethrown as the original
 * throwable through sneakyThrow. Because T is inferred as RuntimeException at that call, invoke
 * needs no throws clause.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;

/**
 * Runs one of two event searches on the Database passed to invoke and returns the matches as a list of
 * EventHolder, each wrapping one Event.
 */
public final class ClashfinderSearchQuery implements Function1 {
   /**
    * Stored as an int but bound with bindLong, which widens it without changing the value.
    */
   public final int quality;
   /**
    * Bound to four LIKE tests; SQLite's LIKE ignores ASCII case by default, so "%open air%" also
    * matches "Open Air".
    */
   public final String text;
   /**
    * Compared directly with the stored Start and End values, so it must be on the same scale as
    * they are.
    */
   public final long time;
   // 0 runs the query that also requires CoreStatus > 0, any other value the one without it
   public final int variant;

   /**
    * time is the cutoff for Start or End, quality the highest Quality accepted, and text the
    * pattern for the LIKE tests.
    */
   public ClashfinderSearchQuery(long time, int quality, String text, Scheduler scheduler, int variant) {
      this.variant = variant;
      this.time = time;
      this.quality = quality;
      this.text = text;
   }

   /**
    * invoke takes the connection as Object because Function1 is used as a raw type; the result is
    * an ArrayList of EventHolder typed as Object.
    */
   @Override
   public final Object invoke(Object input) {
      // Any throwable, checked ones included, leaves g unchanged through sneakyThrow.
      try {
         // A non-Database input fails this cast, and the ClassCastException leaves through the
         // catch unchanged.
         Database connection = (Database) input;
         // Both branches read the same columns in the same way, so a mapping change in one must
         // also be made in the other.
         switch (this.variant) {
            // CoreStatus > 0 also drops rows whose CoreStatus is NULL, since a comparison with
            // NULL is never true. A NULL End fails its test, so such a row can pass only through
            // Start. ORDER BY start names the Start column, as SQLite ignores case in identifiers.
            // End is quoted because END is a keyword.
            case 0: {
               // Only rows with Provider 10 or 11 that are not cancelled come back, earliest start
               // first.
               SQLiteStatement statement = connection.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND CoreStatus > 0 AND Quality <= ? AND (Artist LIKE ? OR Infos LIKE ? OR Shortname LIKE ? OR Town LIKE ?) AND (Provider = 10 OR Provider = 11) ORDER BY start ASC");
               // Declared outside the try so it can be returned after the finally block has closed
               // the statement.
               ArrayList<EventHolder> list;
               try {
                  // The same time fills both placeholders, so an event matches if it starts at or
                  // after time or is still running then. An event with Start 100 and End 200
                  // matches a time of 150.
                  statement.bindLong(1, this.time);
                  // At a time of 150, an event with Start 100 and End 120 is dropped, since
                  // neither value is at or after the cutoff.
                  statement.bindLong(2, this.time);
                  // Trace with a quality of 5: rows of Quality 5 pass and rows of Quality 6 are
                  // dropped, so a higher value widens the search.
                  statement.bindLong(3, this.quality);
                  // text goes to all four LIKE tests unchanged, so any % or _ wildcards must
                  // already be in it. A match in any one of Artist, Infos, Shortname or Town is
                  // enough.
                  statement.bindText(4, this.text);
                  statement.bindText(5, this.text);
                  statement.bindText(6, this.text);
                  statement.bindText(7, this.text);
                  // Column positions are looked up by name once, before the row loop, and reused
                  // for every row.
                  int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "Id");
                  // Each index is found by name, so a change in the table's column order does not
                  // break this mapping.
                  int providerIndex = CursorUtil.getColumnIndexOrThrow(statement, "Provider");
                  int artistIndex = CursorUtil.getColumnIndexOrThrow(statement, "Artist");
                  int startIndex = CursorUtil.getColumnIndexOrThrow(statement, "Start");
                  int endIndex = CursorUtil.getColumnIndexOrThrow(statement, "End");
                  int lineupIndex = CursorUtil.getColumnIndexOrThrow(statement, "Lineup");
                  int infosIndex = CursorUtil.getColumnIndexOrThrow(statement, "Infos");
                  int flyerIndex = CursorUtil.getColumnIndexOrThrow(statement, "Flyer");
                  int facebookIndex = CursorUtil.getColumnIndexOrThrow(statement, "Facebook");
                  int reviewIndex = CursorUtil.getColumnIndexOrThrow(statement, "Review");
                  int shortnameIndex = CursorUtil.getColumnIndexOrThrow(statement, "Shortname");
                  int tippIndex = CursorUtil.getColumnIndexOrThrow(statement, "Tipp");
                  int cancelledIndex = CursorUtil.getColumnIndexOrThrow(statement, "Cancelled");
                  int modifiedIndex = CursorUtil.getColumnIndexOrThrow(statement, "Modified");
                  int townIndex = CursorUtil.getColumnIndexOrThrow(statement, "Town");
                  int venueIndex = CursorUtil.getColumnIndexOrThrow(statement, "Venue");
                  int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Zipcode");
                  int streetIndex = CursorUtil.getColumnIndexOrThrow(statement, "Street");
                  int latitudeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Latitude");
                  int longitudeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Longitude");
                  int qualityIndex = CursorUtil.getColumnIndexOrThrow(statement, "Quality");
                  int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(statement, "CoreStatus");
                  int stagesIndex = CursorUtil.getColumnIndexOrThrow(statement, "Stages");
                  int actsIndex = CursorUtil.getColumnIndexOrThrow(statement, "Acts");
                  // HighlightCount and Imported come from the same SELECT *, so the event table
                  // must have these columns even though Gson skips the matching fields.
                  int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "HighlightCount");
                  int importedIndex = CursorUtil.getColumnIndexOrThrow(statement, "Imported");
                  // No matching rows gives an empty list, never null.
                  list = new ArrayList<>();

                  while (statement.step()) {
                     // A fresh Event for each row, so no value carries over from the row before.
                     Event event = new Event();
                     // The int cast keeps only the low 32 bits of the stored value.
                     event.setId((int) statement.getLong(idIndex));
                     // Provider is copied as stored; the query has already limited it to 10 or 11.
                     event.setProvider((int) statement.getLong(providerIndex));
                     event.setArtist(statement.getText(artistIndex));
                     // A NULL Start or End reaches fromTimestamp as null, not as 0.
                     event.setStart(DateConverter.toDate(statement.isNull(startIndex) ? null : Long.valueOf(statement.getLong(startIndex))));
                     event.setEnd(DateConverter.toDate(statement.isNull(endIndex) ? null : Long.valueOf(statement.getLong(endIndex))));
                     // Each text column from here on tests isNull first and keeps NULL as null.
                     if (statement.isNull(lineupIndex)) {
                        event.setLineup(null);
                     } else {
                        event.setLineup(statement.getText(lineupIndex));
                     }

                     if (statement.isNull(infosIndex)) {
                        event.setInfos(null);
                     } else {
                        event.setInfos(statement.getText(infosIndex));
                     }

                     if (statement.isNull(flyerIndex)) {
                        event.setFlyer(null);
                     } else {
                        event.setFlyer(statement.getText(flyerIndex));
                     }

                     if (statement.isNull(facebookIndex)) {
                        event.setFacebook(null);
                     } else {
                        event.setFacebook(statement.getText(facebookIndex));
                     }

                     if (statement.isNull(reviewIndex)) {
                        event.setReview(null);
                     } else {
                        event.setReview(statement.getText(reviewIndex));
                     }

                     if (statement.isNull(shortnameIndex)) {
                        event.setShortname(null);
                     } else {
                        event.setShortname(statement.getText(shortnameIndex));
                     }

                     // Stored integers become booleans, with any nonzero value read as true.
                     // Cancelled is always false here, because the query keeps only rows with
                     // Cancelled = 0.
                     event.setTipp((int) statement.getLong(tippIndex) != 0);
                     event.setCancelled((int) statement.getLong(cancelledIndex) != 0);
                     // Modified is copied as a full long, without an int cast.
                     event.setModified(statement.getLong(modifiedIndex));
                     if (statement.isNull(townIndex)) {
                        event.setTown(null);
                     } else {
                        event.setTown(statement.getText(townIndex));
                     }

                     if (statement.isNull(venueIndex)) {
                        event.setVenue(null);
                     } else {
                        event.setVenue(statement.getText(venueIndex));
                     }

                     if (statement.isNull(zipcodeIndex)) {
                        event.setZipcode(null);
                     } else {
                        event.setZipcode(statement.getText(zipcodeIndex));
                     }

                     if (statement.isNull(streetIndex)) {
                        event.setStreet(null);
                     } else {
                        event.setStreet(statement.getText(streetIndex));
                     }

                     // Coordinates are narrowed from double to float.
                     event.setLatitude((float) statement.getDouble(latitudeIndex));
                     // Like latitude above, near 50 degrees a float step is about 0.000004
                     // degrees, under half a metre on the ground.
                     event.setLongitude((float) statement.getDouble(longitudeIndex));
                     // Quality and CoreStatus are copied as stored, so case 0 returns only
                     // CoreStatus values above 0, and both cases return only Quality values up to
                     // quality.
                     event.setQuality((int) statement.getLong(qualityIndex));
                     event.setCoreStatus((int) statement.getLong(coreStatusIndex));
                     // Stages, Acts and HighlightCount keep NULL as null instead of 0.
                     if (statement.isNull(stagesIndex)) {
                        event.setStages(null);
                     } else {
                        // A stored 12 becomes the Integer 12, while NULL stays null, so callers
                        // can tell an unknown stage count from zero.
                        event.setStages((int) statement.getLong(stagesIndex));
                     }

                     if (statement.isNull(actsIndex)) {
                        event.setActs(null);
                     } else {
                        event.setActs((int) statement.getLong(actsIndex));
                     }

                     if (statement.isNull(highlightCountIndex)) {
                        event.highlightCount = null;
                     } else {
                        // null here means no count was stored, while 0 is a stored count of zero.
                        event.highlightCount = (int) statement.getLong(highlightCountIndex);
                     }

                     // Uses the same nonzero test as Tipp and Cancelled and fills the transient
                     // field that Gson ignores.
                     event.imported = (int) statement.getLong(importedIndex) != 0;
                     // The holder's other flags stay at their default of false.
                     EventHolder holder = new EventHolder();
                     holder.event = event;
                     // Rows arrive in ORDER BY order and are appended as they are read, so the
                     // list is sorted by start.
                     list.add(holder);
                  }
               } finally {
                  // The statement is closed even when reading a row throws.
                  statement.close();
               }

               // Each call builds and returns a new list; nothing is cached between calls.
               return list;
            }
            // Reached for any variant other than 0, negative ones included, so 1 and -1 run the
            // same search. Here a festival whose CoreStatus is 0, negative or NULL is returned
            // too, as long as it passes the other tests.
            default: {
               // This is the same search as case 0 without the CoreStatus > 0 condition.
               SQLiteStatement statement = connection.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND Quality <= ? AND (Artist LIKE ? OR Infos LIKE ? OR Shortname LIKE ? OR Town LIKE ?) AND (Provider = 10 OR Provider = 11) ORDER BY start ASC");
               // Declared outside the try for the same reason as in case 0: it is returned after
               // the statement is closed.
               ArrayList<EventHolder> list;
               try {
                  // The bindings match case 0 position for position, since both SQL texts keep the
                  // same placeholder order.
                  statement.bindLong(1, this.time);
                  statement.bindLong(2, this.time);
                  // Position 3 is the quality limit in both SQL texts.
                  statement.bindLong(3, this.quality);
                  statement.bindText(4, this.text);
                  statement.bindText(5, this.text);
                  statement.bindText(6, this.text);
                  statement.bindText(7, this.text);
                  // Indexes are again found once per call, not once per row.
                  int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "Id");
                  int providerIndex = CursorUtil.getColumnIndexOrThrow(statement, "Provider");
                  int artistIndex = CursorUtil.getColumnIndexOrThrow(statement, "Artist");
                  int startIndex = CursorUtil.getColumnIndexOrThrow(statement, "Start");
                  int endIndex = CursorUtil.getColumnIndexOrThrow(statement, "End");
                  int lineupIndex = CursorUtil.getColumnIndexOrThrow(statement, "Lineup");
                  int infosIndex = CursorUtil.getColumnIndexOrThrow(statement, "Infos");
                  int flyerIndex = CursorUtil.getColumnIndexOrThrow(statement, "Flyer");
                  int facebookIndex = CursorUtil.getColumnIndexOrThrow(statement, "Facebook");
                  int reviewIndex = CursorUtil.getColumnIndexOrThrow(statement, "Review");
                  int shortnameIndex = CursorUtil.getColumnIndexOrThrow(statement, "Shortname");
                  int tippIndex = CursorUtil.getColumnIndexOrThrow(statement, "Tipp");
                  int cancelledIndex = CursorUtil.getColumnIndexOrThrow(statement, "Cancelled");
                  int modifiedIndex = CursorUtil.getColumnIndexOrThrow(statement, "Modified");
                  int townIndex = CursorUtil.getColumnIndexOrThrow(statement, "Town");
                  int venueIndex = CursorUtil.getColumnIndexOrThrow(statement, "Venue");
                  int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Zipcode");
                  int streetIndex = CursorUtil.getColumnIndexOrThrow(statement, "Street");
                  int latitudeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Latitude");
                  int longitudeIndex = CursorUtil.getColumnIndexOrThrow(statement, "Longitude");
                  int qualityIndex = CursorUtil.getColumnIndexOrThrow(statement, "Quality");
                  int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(statement, "CoreStatus");
                  int stagesIndex = CursorUtil.getColumnIndexOrThrow(statement, "Stages");
                  int actsIndex = CursorUtil.getColumnIndexOrThrow(statement, "Acts");
                  int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "HighlightCount");
                  int importedIndex = CursorUtil.getColumnIndexOrThrow(statement, "Imported");
                  // No matching rows gives an empty list here as well.
                  list = new ArrayList<>();

                  while (statement.step()) {
                     Event event = new Event();
                     // Every column is mapped exactly as in case 0, so an Event from either branch
                     // has the same shape.
                     event.setId((int) statement.getLong(idIndex));
                     event.setProvider((int) statement.getLong(providerIndex));
                     event.setArtist(statement.getText(artistIndex));
                     // A NULL Start or End becomes a null argument to DateConverter.toDate, as in
                     // case 0.
                     event.setStart(DateConverter.toDate(statement.isNull(startIndex) ? null : Long.valueOf(statement.getLong(startIndex))));
                     event.setEnd(DateConverter.toDate(statement.isNull(endIndex) ? null : Long.valueOf(statement.getLong(endIndex))));
                     if (statement.isNull(lineupIndex)) {
                        event.setLineup(null);
                     } else {
                        event.setLineup(statement.getText(lineupIndex));
                     }

                     if (statement.isNull(infosIndex)) {
                        event.setInfos(null);
                     } else {
                        event.setInfos(statement.getText(infosIndex));
                     }

                     if (statement.isNull(flyerIndex)) {
                        event.setFlyer(null);
                     } else {
                        event.setFlyer(statement.getText(flyerIndex));
                     }

                     if (statement.isNull(facebookIndex)) {
                        event.setFacebook(null);
                     } else {
                        event.setFacebook(statement.getText(facebookIndex));
                     }

                     if (statement.isNull(reviewIndex)) {
                        event.setReview(null);
                     } else {
                        event.setReview(statement.getText(reviewIndex));
                     }

                     if (statement.isNull(shortnameIndex)) {
                        event.setShortname(null);
                     } else {
                        event.setShortname(statement.getText(shortnameIndex));
                     }

                     // Any nonzero Tipp, say 2, reads as true; Cancelled always reads false here
                     // too, because this query also requires Cancelled = 0.
                     event.setTipp((int) statement.getLong(tippIndex) != 0);
                     event.setCancelled((int) statement.getLong(cancelledIndex) != 0);
                     event.setModified(statement.getLong(modifiedIndex));
                     if (statement.isNull(townIndex)) {
                        event.setTown(null);
                     } else {
                        event.setTown(statement.getText(townIndex));
                     }

                     if (statement.isNull(venueIndex)) {
                        event.setVenue(null);
                     } else {
                        event.setVenue(statement.getText(venueIndex));
                     }

                     if (statement.isNull(zipcodeIndex)) {
                        event.setZipcode(null);
                     } else {
                        event.setZipcode(statement.getText(zipcodeIndex));
                     }

                     if (statement.isNull(streetIndex)) {
                        event.setStreet(null);
                     } else {
                        event.setStreet(statement.getText(streetIndex));
                     }

                     // The coordinates lose precision the same way as in case 0.
                     event.setLatitude((float) statement.getDouble(latitudeIndex));
                     event.setLongitude((float) statement.getDouble(longitudeIndex));
                     event.setQuality((int) statement.getLong(qualityIndex));
                     event.setCoreStatus((int) statement.getLong(coreStatusIndex));
                     // Stages, Acts and HighlightCount keep NULL as null, as in case 0.
                     if (statement.isNull(stagesIndex)) {
                        event.setStages(null);
                     } else {
                        event.setStages((int) statement.getLong(stagesIndex));
                     }

                     if (statement.isNull(actsIndex)) {
                        event.setActs(null);
                     } else {
                        event.setActs((int) statement.getLong(actsIndex));
                     }

                     if (statement.isNull(highlightCountIndex)) {
                        // A NULL HighlightCount leaves highlightCount null rather than 0.
                        event.highlightCount = null;
                     } else {
                        event.highlightCount = (int) statement.getLong(highlightCountIndex);
                     }

                     // Imported is true for any nonzero stored value.
                     event.imported = (int) statement.getLong(importedIndex) != 0;
                     EventHolder holder = new EventHolder();
                     holder.event = event;
                     // Holders are added in row order, so this list is also sorted by start.
                     list.add(holder);
                  }
               } finally {
                  // Closed in finally, so a failure on any row still releases the statement.
                  statement.close();
               }

               // Returned after the statement is closed; the list holds only plain objects and no
               // reference to the statement.
               return list;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw here only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown as is, without wrapping.
      throw (T) thrown;
   }
}
