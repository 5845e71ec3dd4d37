/*
 * Runs a pair of handlers chosen by code. Code 0 returns redirectHandler's result for a
 * WebResourceRequest. Any other code invokes first, casting the argument for code 2 and for codes
 * outside 0 to 4, then invokes second and returns Unit. A null first is tolerated only for code 1.
 */
package auth.ui

import android.webkit.WebResourceRequest
import kotlin.Function1 as UnaryFunction
import http.OkHttpClientBuilder
import network.NetworkCall

class ComposedHandler(val first:UnaryFunction<Any?,Any?>?,val second:UnaryFunction<Any?,Any?>,val code:Int):UnaryFunction<Any?,Any?>{
override fun invoke(p1: Any?): Any? {
when(code){
0->return redirectHandler(first,second,p1 as WebResourceRequest)
1->first?.invoke(p1)
2 -> first!!.invoke(p1 as NetworkCall)
3->first!!.invoke(p1)
4->first!!.invoke(p1)
else->first!!.invoke(p1 as OkHttpClientBuilder)
}
second.invoke(p1)
return Unit
}
}
