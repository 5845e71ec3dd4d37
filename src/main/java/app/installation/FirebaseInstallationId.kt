/*
 * Pairs a nullable installation fid with a nullable auth token.
 */
package app.installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
