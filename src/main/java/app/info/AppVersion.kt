/*
 * Holds the app version as a single string.
 */
package app.info

class AppVersion(val versionApp:String)
