/*
 * Binds the event queue, backoff store, network observer and app lifecycle observer interfaces to
 * their Android classes, with the queue and backoff store backed by SQLite. The first three are
 * built from the given Context. Every call constructs a new instance, so keeping one result per
 * interface is left to the caller.
 */
package ru.x5.media.analytics.di

import android.content.Context
import ru.x5.media.analytics.data.datasource.local.BackoffStore
import ru.x5.media.analytics.data.datasource.local.EventQueueDataSource
import ru.x5.media.analytics.data.datasource.local.SqliteBackoffStore
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource
import ru.x5.media.analytics.utils.AndroidAppLifecycleObserver
import ru.x5.media.analytics.utils.AndroidNetworkObserver
import ru.x5.media.analytics.utils.AppLifecycleObserver
import ru.x5.media.analytics.utils.NetworkObserver

internal fun bindEventQueueDataSource(
    context: Context
): EventQueueDataSource = SqliteEventQueueDataSource(context)

internal fun bindBackoffStore(
    context: Context
): BackoffStore = SqliteBackoffStore(context)

internal fun bindNetworkObserver(
    context: Context
): NetworkObserver = AndroidNetworkObserver(context)

internal fun bindAppLifecycleObserver(
    context: Context
): AppLifecycleObserver = AndroidAppLifecycleObserver()
