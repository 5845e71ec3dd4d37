package calladapter

import kotlinx.coroutines.Deferred
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit methods return Deferred<T> (kind 0: the body, failing with HttpException on an
 * error status) or Deferred<Response<T>> (kind 1: the whole response). Other return types are
 * left to the next factory (suspend funs are handled by Retrofit itself).
 */
class CoroutineCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Response::class.java) return CallAdapterImpl(0, responseType)
        check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
        return CallAdapterImpl(1, getParameterUpperBound(0, responseType))
    }
}
