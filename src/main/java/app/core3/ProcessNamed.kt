package app.core3

/**
 * A process of the app, named as ActivityManager reports it; see [isCurrentProcess].
 */
interface ProcessNamed {
    val processName: String
}
