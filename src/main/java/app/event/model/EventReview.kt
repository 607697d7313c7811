package app.event.model

/** An outdoor activity's heart rate zone, as the user service lists them; no screen reads one yet. */
class EventReview
