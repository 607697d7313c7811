package results

/**
 * What the results chart shows. The results screen hands the chart the day's moves and calories
 * (MyActivitiesDailyFragment.Listener.onDailyTotalsChanged, DailyActivitiesListener.updateChart):
 * the chart shows one of the two, moves first (ResultsChartFragment.newInstance(0, ...)).
 */
enum class ChartType {
    Moves,
    Calories
}
