package app.articles;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

/**
 * Static helpers shared by generated-style code: toString endings, data-class hash folding,
 * dimension conversion and Retrofit service creation.
 */
public final class BooleanHasher {

    private BooleanHasher() {
    }

    /** Appends value and the closing character, and returns the built string. */
    public static String appendClosing(StringBuilder sb, Object value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char closing) {
        return appendClosing(sb, value, closing);
    }

    /** One data-class hash step: adds the long's hash to hash, then multiplies by multiplier. */
    public static int mixLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combine(int hash, int multiplier, long value) {
        return mixLong(hash, multiplier, value);
    }

    /** Converts value in the given TypedValue unit (1 = dp) to pixels of the system display. */
    public static float toPixels(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static float pack(int unit, float value) {
        return toPixels(unit, value);
    }

    /** retrofit.create(service), with Kotlin's null checks on the argument and the result. */
    public static Object create(Retrofit retrofit, String paramName, Class<?> service, String expression) {
        Intrinsics.checkNotNullParameter(retrofit, paramName);
        Object created = retrofit.create(service);
        Intrinsics.checkNotNullExpressionValue(created, expression);
        return created;
    }

    public static Object createService(Retrofit retrofit, String paramName, Class<?> service, String expression) {
        return create(retrofit, paramName, service, expression);
    }
}
