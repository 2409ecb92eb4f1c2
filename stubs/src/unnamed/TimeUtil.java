// Grab-bag name: here the type of Material's picker OnSelectionChangedListener (ListenerRegistry); the
// Room time converter in the query classes uses the same name.
package unnamed;

public class TimeUtil {
}
