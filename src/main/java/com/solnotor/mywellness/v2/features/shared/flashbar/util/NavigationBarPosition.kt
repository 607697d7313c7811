package com.solnotor.mywellness.v2.features.shared.flashbar.util

/** The screen edge the system navigation bar sits on. */
enum class NavigationBarPosition { BOTTOM, RIGHT, LEFT, TOP }
