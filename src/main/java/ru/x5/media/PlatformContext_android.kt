/*
 * Returns the application context in place of whatever Context is given.
 */
package ru.x5.media

import android.content.Context

@InternalX5MediaApi
fun Context.toMemorySafe(): Context = this.applicationContext
