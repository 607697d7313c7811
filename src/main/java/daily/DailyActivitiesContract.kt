package daily

/**
 * What the results screen's day view hands on: the totals of the activities of the day it shows.
 */
interface DailyActivitiesContract {

    interface DailyActivitiesListener {
        /** The moves and calories of the activities between [from] and [to] (epoch milliseconds). */
        fun updateChart(moves: Int, calories: Int, from: Long, to: Long)
    }
}
