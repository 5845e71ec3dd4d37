/*
 * Wraps one current-location request from the fused location provider in a suspend call. The
 * task's success, cancel and failure callbacks are turned into a single resumption of the
 * coroutine, giving coordinates, null or a thrown exception.
 */
package app.location4

import android.content.Context
import android.location.Location
import app.location.model.Coordinates
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LocationFetcher(context: Context) : LocationFetcherApi {
    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Suspends until the location task completes. A task ends in exactly one of success, cancel or
     * failure, so only one listener resumes the continuation.
     */
    override suspend fun fetchLocation(): Coordinates? =
        suspendCoroutine { continuation ->
            val cancellationToken = CancellationTokenSource().token

            // High accuracy (priority 100); the result task is bound to the cancellation token
            val resultTask = locationClient.getCurrentLocation(100, cancellationToken)

            // The provider may report success with no location; that case is passed on as null
            // rather than as an error.
            resultTask.addOnSuccessListener { location: Location? ->
                if (location == null) {
                    continuation.resume(null)
                } else {
                    continuation.resume(
                        Coordinates(
                            latitude = location.latitude,
                            longitude = location.longitude
                        )
                    )
                }
            }

            resultTask.addOnCanceledListener {
                continuation.resume(null)
            }

            // Failures reach the caller as exceptions, unlike cancellation, which yields null.
            resultTask.addOnFailureListener { exception: Exception ->
                continuation.resumeWithException(exception)
            }
        }
}
