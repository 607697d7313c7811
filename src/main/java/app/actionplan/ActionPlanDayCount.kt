package app.actionplan

import java.util.Date

/** One day of the action plan calendar: the day and how many of its actions were done. */
data class ActionPlanDayCount(val date: Date, val count: Int)
