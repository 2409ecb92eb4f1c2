package unnamed

import net.dorvirel.festivalknifte.room.AppDatabase

// The Kotlin files' names for the data layer's classes and accessors.

typealias EventListItem = net.dorvirel.festivalknifte.model.EventHolder

typealias EventData = net.dorvirel.festivalknifte.model.Event

typealias Band = net.dorvirel.festivalknifte.model.EventEntity

fun getDatabase(): AppDatabase = DatabaseProvider.getDatabase()

fun getSettings(): AppSettings = DatabaseProvider.getSettings()
