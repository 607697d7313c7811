package com.serte.backgroundfetch

/** How a background task ended: it posted its result, or it failed before posting one. */
enum class StatusType {
    NO_ERRORS,
    EXCEPTION
}
