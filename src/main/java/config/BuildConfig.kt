package config

/** Build-wide flavour: this build is the MARE app (its resources are com.solnotor.mywellness.mare's). */
object BuildConfig {
    const val isMARE = true
}
