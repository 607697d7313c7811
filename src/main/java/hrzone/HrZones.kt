package hrzone

object HrZones {

    /** The first of [zones] whose range holds [rate], or null when none does. */
    fun findZone(zones: List<HrZone>, rate: Int): HrZone? = zones.firstOrNull { rate in it.lowerBound..it.upperBound }
}
