package utils

import app.measures.DayValue

/** The value of the latest day, null for an empty list. */
fun List<DayValue>.findLatest(): DayValue? = maxByOrNull { it.date }
