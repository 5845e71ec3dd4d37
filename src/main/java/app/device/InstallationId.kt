/*
 * Holds one random UUID string, made on first access, per process.
 */
package app.device

import java.util.UUID

object InstallationId {
    val deviceId = UUID.randomUUID().toString()
}
