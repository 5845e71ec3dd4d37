/*
 * Marker-typed route holding a magazine type and a header string.
 */
package app.navigation2

class MagazineRoute(
    val typeMagazine: String,
    val header: String,
): Marker
