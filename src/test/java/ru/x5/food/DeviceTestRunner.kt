package ru.x5.food

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.TestEnvironment
import org.robolectric.internal.bytecode.Sandbox
import testhost.DeviceStart

/**
 * Robolectric with the device's key store in place before the application starts, and the
 * content providers that the manifest names created before the application's onCreate, as
 * Android does at a process start (Robolectric's environment can do it, but leaves it off). Where
 * the application is App (the start), the server's stand-in is up and the device online before it
 * is created.
 */
class DeviceTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: TestEnvironment? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        TestKeyStore.install()
        environment = (sandbox as AndroidSandbox).testEnvironment.also { installContentProviders(it, true) }
        // A phone has its network, and the app's server is there, before the app's process starts.
        if ((method as RobolectricFrameworkMethod).configuration.get(Config::class.java).application.java.name == "ru.x5.food.App") {
            sandbox.bootstrappedClass<Any>(DeviceStart::class.java).getMethod("serverUpAndOnline").invoke(null)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // The sandbox is shared with the tests on Robolectric's own runner, which keep its default.
    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        environment?.let { installContentProviders(it, false) }
    }

    // The environment is the sandbox's own class, so its setter is reached by name.
    private fun installContentProviders(environment: TestEnvironment, install: Boolean) {
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, install)
    }
}
