/*
 * Carries a URL string as a Marker value for other code.
 */
package app.navigation2

class ExternalUrl(val url: String) : Marker
