/*
 * Runs each acquire and release of ObjectPool under one private lock, so calls from different
 * threads take turns instead of overlapping.
 */
package app.pool2

import app.pool.ObjectPool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize) {

    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

}
