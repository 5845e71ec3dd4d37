package app.article

/**
 * Name version of an application
 */
@JvmInline
value class AppVersionName(val value: String)
