// Stand-in for the Galvenor mobile (push/in-app messaging) SDK, which no registry here serves: it registers nothing with any server.
package cloud.galvenor.mobile_sdk

/** The SDK settings the app passes to init: its package, version and whether the SDK is on. */
class GalvenorConfiguration(val builder: Builder) {

    class Builder {
        var packageName: String = ""
        var versionName: String = ""
        var versionCode: String = ""
        var enabled: Boolean = false
    }
}
