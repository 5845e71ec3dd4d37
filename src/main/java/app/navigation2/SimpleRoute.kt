/*
 * Marker-typed route that carries only a route string.
 */
package app.navigation2

class SimpleRoute (val route: String) : Marker
