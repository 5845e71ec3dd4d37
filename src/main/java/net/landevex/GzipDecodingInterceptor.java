/*
 * An OkHttp interceptor that forwards the request down the chain and, unless type is 0, rewrites
 * gzip-encoded responses. The response body's source is wrapped in a GzipSource, and the response
 * is rebuilt with Content-Encoding set to identity and no Content-Length.
 */
package net.landevex;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okhttp3.internal.http.RealInterceptorChain;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public final class GzipDecodingInterceptor implements Interceptor {
    // 0 passes the response through, anything else decodes gzip bodies.
    public final int type;

    public GzipDecodingInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        switch (type) {
            case 0:
                {
                    // The chain must be a RealInterceptorChain, or the cast throws
                    // ClassCastException.
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    return realChain.proceed((Request) realChain.request());
                }
            default:
                {
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    Response response = realChain.proceed((Request) realChain.request());
                    // The match ignores case, and a missing header gives null, which does not
                    // match.
                    boolean isGzip = "gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"));
                    ResponseBody body = response.body();
                    // Responses that are not gzip, or that have no body, are returned exactly as
                    // received.
                    if (isGzip && body != null) {
                        BufferedSource source = body.source();
                        // Decoding is lazy: compressed bytes are inflated only as the caller reads
                        // the new source.
                        BufferedSource decoded = Okio.buffer(new GzipSource(source));
                        Response.Builder builder = response.newBuilder();
                        builder.removeHeader("Content-Encoding");
                        // Content-Length described the compressed bytes, so it is removed, and -1
                        // marks the decoded body's length as unknown.
                        builder.removeHeader("Content-Length");
                        builder.addHeader("Content-Encoding", "identity");
                        builder.body(new RealResponseBody(response.header("Content-Type"), -1L, decoded));
                        response = builder.build();
                    }
                    return response;
                }
        }
    }
}
