package app.location4

import android.content.Context
import android.location.Location
import android.os.WorkSource
import app.location.model.Coordinates
import ef.q_2
import ge.c0_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LocationFetcher(context: Context) : LocationSource {
    private val locationClient: xe.b_2 = ue.a_2(context, ue.a_2.j, ee.b_2.a, ee.e_2.b)

    /**
     * Returns null when no location is available or the request is canceled, and throws when the
     * request fails.
     */
    override suspend fun fetchLocation(): Coordinates? =
        suspendCoroutine { continuation ->
            val client = locationClient as ue.a_2
            val cancellationToken = e0.b_2(12)

            // validates the priority before it is used in the request
            xe.j_2.a(100)

            val request = xe.a_2(10000L, 0, 100, Long.MAX_VALUE, false, 0, WorkSource(null), null)

            // Throws when the token is already canceled, before any request is made.
            c0_2.a("cancellationToken may not be already canceled", !(cancellationToken.c as q_2).h())
            val callBuilder = c5.k_2()
            callBuilder.c = true
            callBuilder.d = rt.b_2(request, cancellationToken, false)
            callBuilder.b = 2415
            val task = client.c(0, callBuilder.a())

            // the result is delivered through a task bound to the cancellation token
            val completionSource = ef.i_2(cancellationToken)

            val continuationTask = ef.o_2(completionSource)

            val executor = ef.j_2.a

            task.m(executor, continuationTask)

            val resultTask = completionSource.a

            // A null location resumes with null, not with an error.
            resultTask.d(executor, ef.e_2 { location: Location? ->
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
            })

            // Cancellation also resumes with null.
            resultTask.a(executor, ef.b_2 {
                continuation.resume(null)
            })

            // A failure rethrows its exception to the caller of fetchLocation.
            resultTask.l(ef.d_2 { exception: Exception ->
                continuation.resumeWithException(exception)
            })
        }
}
