/*
 * Binds to UcpIsolatedService and forwards token, contact, status-push and custom-id calls to its
 * UcpService binder, skipping each call while isUcpSdkEnabled is off in remote config. Every
 * public call runs through execute, which gets the binder from getServiceBlocking. That method
 * starts a binding if needed and waits on the connected condition until onServiceConnected stores
 * the binder and signals. bound and that wait share one ReentrantLock, while serviceRef is also
 * read without it. A died binding or a DeadObjectException leads to resetBinding, which unbinds
 * and binds again.
 */
package app.crash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ru.x5.platform_services.push.ucp.service.UcpIsolatedService
import app.config.ConfigRepository
import ucp.UcpService

class UcpServiceClient(
    private val context: Context,
    private val configRepository: ConfigRepository,
) {
    companion object {
        private const val TAG = "UcpServiceClient"
    }

    /**
     * Whether a binding is registered; it is only read or written while holding lock.
     */
    private var bound = false
    /**
     * Holds the live binder or null; it is atomic so getServiceBlocking can return it without
     * taking lock.
     */
    private val serviceRef = AtomicReference<UcpService?>(null)
    private val lock = ReentrantLock()
    /**
     * await releases lock while waiting, which lets onServiceConnected take the lock to signal.
     */
    private val connected = lock.newCondition()
    private val connection = object : ServiceConnection {
        override fun onBindingDied(name: ComponentName?) {
            Log.e(TAG, "UcpIsolatedService binding died")
            resetBinding()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Log.d(TAG, "UcpIsolatedService connected")
            serviceRef.set(UcpService.Stub.asInterface(binder))
            // The binder is stored before signalling, so each woken waiter finds it when it
            // rechecks serviceRef.
            lock.withLock { connected.signalAll() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.w(TAG, "UcpIsolatedService disconnected (process likely crashed)")
            lock.withLock {
                bound = false
                serviceRef.set(null)
            }
        }
    }

    /**
     * Returns the connected [UcpService], waiting up to 5 seconds if the binding is in progress.
     * Triggers [bindService] automatically if needed.
     */
    private fun getServiceBlocking(): UcpService? {
        serviceRef.get()?.let {
            return it
        }
        lock.withLock {
            // Rechecked under the lock because the binder may have arrived after the lock-free
            // read.
            if (serviceRef.get() != null) return serviceRef.get()
            if (!bound) bindService()
            // An absolute deadline keeps the total wait at 5000 ms: a wake-up at 1200 ms with no
            // binder leaves 3800 ms for the next await.
            val deadline = SystemClock.elapsedRealtime() + 5000L
            // Connection callbacks arrive on the main thread, so a call made from the main thread
            // cannot be signalled and always ends in the timeout.
            while (serviceRef.get() == null) {
                val remaining = deadline - SystemClock.elapsedRealtime()
                if (remaining <= 0) {
                    Log.e(TAG, "Timeout waiting for Ucp service connection")
                    return null
                }
                connected.await(remaining, TimeUnit.MILLISECONDS)
            }
            return serviceRef.get()
        }
    }

    /**
     * Reads the config on every call, so a change applies to the next public call.
     */
    private fun isEnabled(): Boolean {
        val remote = configRepository.value
        return remote.isUcpSdkEnabled
    }

    /** Clears the stale binding state and re-binds to the service. */
    private fun resetBinding(): Unit = lock.withLock {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered.
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "UcpIsolatedService was not bound", e)
        }
        bound = false
        serviceRef.set(null)
        bindService()
    }

    /** Initiates an async binding to the isolated Ucp service. */
    fun bindService(): Unit = lock.withLock {
        if (bound) return
        try {
            val intent = Intent(context, UcpIsolatedService::class.java)
            // A false result leaves bound false, so the next getServiceBlocking call tries again;
            // an exception leaves bound as it was.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            if (!bound) {
                Log.e(TAG, "Failed to bind to UcpIsolatedService")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error binding to UcpIsolatedService", e)
        }
    }

    /**
     * Each public call returns quietly while the flag is off; otherwise, if no binder connects
     * within 5 s, the call ends in IllegalStateException.
     */
    fun deleteToken() {
        if (!isEnabled()) {
            Log.d(TAG, "UCP SDK disabled via remote config, skipping: deleteToken")
            return
        }
        execute("deleteToken") { getServiceBlocking()?.deleteToken() }
    }

    fun receiveAndSendToken() {
        if (!isEnabled()) {
            Log.d(TAG, "UCP SDK disabled via remote config, skipping: receiveAndSendToken")
            return
        }
        execute("receiveAndSendToken") { getServiceBlocking()?.resetState() }
    }

    fun sendStatusPush(status: String, notificationId: String) {
        if (!isEnabled()) {
            Log.d(TAG, "UCP SDK disabled via remote config, skipping: sendStatusPush")
            return
        }
        execute("sendStatusPush") { getServiceBlocking()?.sendStatusPush(status, notificationId) }
    }

    fun sendTokenAndContacts(flags: Int) {
        if (!isEnabled()) {
            Log.d(TAG, "UCP SDK disabled via remote config, skipping: sendTokenAndContacts")
            return
        }
        execute("sendTokenAndContacts") { getServiceBlocking()?.sendTokenAndContacts(flags) }
    }

    fun setCustomId(id: String) {
        if (!isEnabled()) {
            Log.d(TAG, "UCP SDK disabled via remote config, skipping: setCustomId")
            return
        }
        execute("setCustomId") { getServiceBlocking()?.setCustomId(id) }
    }

    fun setToken(token: String) {
        if (!isEnabled()) {
            Log.d(TAG, "UCP SDK disabled via remote config, skipping: setToken")
            return
        }
        execute("setToken") { getServiceBlocking()?.setToken(token) }
    }

    /**
     * Executes [call] on the Ucp service. If the service process crashed,
     * catches [DeadObjectException], re-binds, and retries once.
     */
    private fun execute(name: String, call: () -> Unit?) {
        try {
            // call gives Unit when a binder was reached and null when the wait timed out, and the
            // elvis turns that null into IllegalStateException.
            call() ?: error("failed to connect to UCP service to execute '$name'")
        } catch (e: DeadObjectException) {
            Log.e(TAG, "UCP service process died during: $name", e)
            resetBinding()
            // The retry sits outside the try, so a second DeadObjectException or a timeout reaches
            // the caller.
            call() ?: error("failed to connect to UCP service to execute '$name'")
        }
    }
}
