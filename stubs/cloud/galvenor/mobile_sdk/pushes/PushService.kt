// Stand-in for the Galvenor mobile (push/in-app messaging) SDK, which no registry here serves: it registers nothing with any server.
package cloud.galvenor.mobile_sdk.pushes

/** A push provider the SDK can take tokens from. */
interface PushService

object FirebasePushService : PushService

object HmsPushService : PushService
