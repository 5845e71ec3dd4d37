package app.analytics2

import app.screens.Screen

/**
 * Kotlin callers' default arguments for the Java interface's openScreen (as its openScreen_default
 * does): every argument after the screen defaults to null. Names are ScreenViewTracker's.
 */
fun OpenScreenTracker.openScreen(
    screen: Screen,
    feedId: String? = null,
    ratio: Double? = null,
    index: Int? = null,
    total: Int? = null,
    label: String? = null,
    isFirst: Boolean? = null,
    isLast: Boolean? = null,
    profileId: String? = null,
    isEnabled: Boolean? = null,
) = openScreen(screen, feedId, ratio, index, total, label, isFirst, isLast, profileId, isEnabled)
