package model

/**
 * The upcoming events of one kind (classes, services, waiting list) as My Movement reads them: the
 * calendar repository's booked events from a day on (added) and those no longer upcoming (removed).
 */
typealias CalendarEventGroup = BookedEventsData
