/*
 * Derives an image size from an ImageView's layout params and measured size, removing padding on
 * each axis. resolveSize returns currentSize straight away when both axes resolve. Otherwise it
 * builds a continuation and registers a PreDrawListener that resumes it once currentSize is
 * non-null. It also hands the continuation a RemovePreDrawListenerOnCancel, which unregisters that
 * listener when invoked.
 */
package app.image.size;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import eq.m;

import fb.r_2;

import app.image.size.b_2;
import app.image.size.c_2;
import app.image.size.h_2;

public final class RealViewSizeResolver implements SizeResolver {
    public final ImageView view;

    public RealViewSizeResolver(ImageView imageView) {
        this.view = imageView;
    }

    /**
     * Resolves one axis. WRAP_CONTENT yields b_2.a; otherwise the layout value minus padding is
     * used if positive, then the measured size minus padding if positive, else null. Example:
     * MATCH_PARENT (-1), measured 300 and padding 20 give -21 for the layout value, so the result
     * is Pixels(280).
     */
    public static c_2 sizeFor(int px, int paramSize, int padding) {
        // -2 is WRAP_CONTENT
        if (px == -2) {
            return b_2.a;
        }
        int px2 = px - padding;
        if (px2 > 0) {
            if (px2 <= 0) {
                throw new IllegalArgumentException("px must be > 0.");
            }
            return new Pixels(px2);
        }
        int paramSize2 = paramSize - padding;
        if (paramSize2 > 0) {
            if (paramSize2 <= 0) {
                throw new IllegalArgumentException("px must be > 0.");
            }
            return new Pixels(paramSize2);
        }
        // Null marks the axis as not yet known, which makes currentSize null and makes resolveSize
        // wait for a later pre-draw pass.
        return null;
    }

    @Override // app.image.size.SizeResolver
    public final Object resolveSize(r_2 parent) {
        h_2 currentSize = currentSize();
        if (currentSize != null) {
            return currentSize;
        }
        // Suspend until the view has been laid out and has a usable size
        m continuation = new m(1, pb.g_2.z(parent));
        continuation.s();
        ViewTreeObserver observer = this.view.getViewTreeObserver();
        PreDrawListener preDrawListener = new PreDrawListener(this, observer, continuation);
        observer.addOnPreDrawListener(preDrawListener);
        continuation.v(new RemovePreDrawListenerOnCancel(this, observer, preDrawListener));
        Object result = continuation.r();
        cp.a_2 suspended = cp.a_2.COROUTINE_SUSPENDED;
        return result;
    }

    public final h_2 currentSize() {
        ImageView imageView = this.view;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Without layout params the layout value is -1, which is never positive with non-negative
        // padding, so the measured width decides.
        int width = layoutParams != null ? layoutParams.width : -1;
        int paramSize = imageView.getWidth();
        c_2 widthSize = sizeFor(width, paramSize, imageView.getPaddingRight() + imageView.getPaddingLeft());
        // Height is only computed once width resolves; either axis being null makes the whole size
        // null.
        if (widthSize != null) {
            ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
            c_2 heightSize = sizeFor(layoutParams2 != null ? layoutParams2.height : -1, imageView.getHeight(), imageView.getPaddingBottom() + imageView.getPaddingTop());
            if (heightSize != null) {
                return new h_2(widthSize, heightSize);
            }
            return null;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RealViewSizeResolver) && this.view.equals(((RealViewSizeResolver) obj).view);
    }

    public final int hashCode() {
        // Mixes the fixed subtractPadding flag with the view hash, consistent with equals
        // comparing only the view.
        return Boolean.hashCode(true) + (this.view.hashCode() * 31);
    }

    public final String toString() {
        return "RealViewSizeResolver(view=" + this.view + ", subtractPadding=true)";
    }
}
