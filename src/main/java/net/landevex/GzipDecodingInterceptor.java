package net.landevex;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Request;
import er.q0_2;
import okhttp3.Response;
import er.t0_2;
import er.u0_2;

import okhttp3.internal.http.RealInterceptorChain;

import tr.j_2;
import tr.q_2;
import tr.z_2;

public final class GzipDecodingInterceptor implements Interceptor {
    // 0 passes the response through, anything else decodes gzip bodies.
    public final int type;

    public GzipDecodingInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final Response intercept(Chain chain) {
        switch (type) {
            case 0:
                {
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    return realChain.proceed((Request) realChain.request());
                }
            default:
                {
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    Response response = realChain.proceed((Request) realChain.request());
                    // The match ignores case, so a header value of GZIP also counts. Any other
                    // encoding leaves the response untouched.
                    boolean isGzip = "gzip".equalsIgnoreCase(response.g.c("Content-Encoding"));
                    u0_2 body = response.h;
                    // A response without a body is returned as it came, even when it is labelled
                    // gzip.
                    if (isGzip && body != null) {
                        j_2 source = body.l0();
                        z_2 decoded = tr.b_2.c(new q_2(source));
                        q0_2 builder = response.p();
                        // The old encoding and length headers describe the compressed bytes. They
                        // are dropped before the replacement body is attached, and that body is
                        // built with length -1.
                        builder.f.A("Content-Encoding");
                        builder.f.A("Content-Length");
                        builder.f.f("Content-Encoding", "identity");
                        builder.g = new t0_2(Response.n(response, "Content-Type"), -1L, decoded, 1);
                        response = builder.a();
                    }
                    return response;
                }
        }
    }
}
