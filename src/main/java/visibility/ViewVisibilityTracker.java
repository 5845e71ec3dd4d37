/*
 * Works out what share of a view is visible on screen and reports it as a float from 0 to 1
 * through a callback. attach() registers four listeners on the view's current tree observer and
 * detach() removes them. updateVisibility() reads the focus, attached and active flags and the
 * view's geometry, intersects the view's global visible rect with the window's visible frame, and
 * divides by the full view area. dispose() unregisters everything and reports 0.
 */
package visibility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.impression.GlobalLayoutDispatcher;
import app.impression.PreDrawDispatcher;
import app.impression.ScrollChangedDispatcher;
import app.impression.WindowFocusDispatcher;

import java.util.Arrays;

import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.CoroutineScope;

import ru.x5.media.analytics.utils.Logger;
import ru.x5.media.presentation.tracking.ViewVisibilityAttachListener;
import ru.x5.media.presentation.tracking.ViewVisibilityLifecycleObserver;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

public final class ViewVisibilityTracker {
    /**
     * Starts true; attached starts false, so updateVisibility() reports 0 until attached is set.
     */
    public boolean active;
    public boolean attached;
    public final ViewVisibilityAttachListener attachListener;
    public final Function1<? super Float, Unit> callback;
    public final Rect intersectRect;
    public final ViewVisibilityLifecycleObserver lifecycleObserver;
    public final GlobalLayoutDispatcher listener;
    public float lastRatio;
    public final Rect localRect;
    public final PreDrawDispatcher preDrawListener;
    public final CoroutineScope scope;
    public final ScrollChangedDispatcher scrollListener;
    public final View view;
    public final WindowFocusDispatcher windowFocusListener;
    public boolean windowFocused;
    public ViewTreeObserver treeObserver = null;
    public final Rect globalRect = new Rect();
    public final Rect windowRect = new Rect();

    public ViewVisibilityTracker(View view, Function1<? super Float, Unit> dispatchingCallback) {
        // A main-thread immediate dispatcher with a supervisor job, so a failing child does not
        // cancel the scope.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate().plus(SupervisorKt.SupervisorJob(null)));
        this.active = true;
        this.windowFocused = true;
        // NaN marks that nothing has been logged yet, so the first update always logs.
        this.lastRatio = Float.NaN;
        this.localRect = new Rect();
        this.intersectRect = new Rect();
        int i = 1;
        this.listener = new GlobalLayoutDispatcher(i, this);
        this.preDrawListener = new PreDrawDispatcher(i, this);
        this.scrollListener = new ScrollChangedDispatcher(i, this);
        this.windowFocusListener = new WindowFocusDispatcher(i, this);
        this.attachListener = new ViewVisibilityAttachListener(this);
        this.lifecycleObserver = new ViewVisibilityLifecycleObserver(this);
        this.view = view;
        this.callback = dispatchingCallback;
    }

    public final void attach() {
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        // A dead observer cannot take listeners, so nothing is registered and treeObserver is left
        // unchanged.
        if (!viewTreeObserver.isAlive()) {
            return;
        }
        ViewTreeObserver viewTreeObserver2 = this.treeObserver;
        // Already registered on this same observer, so re-adding would register each listener
        // twice.
        if (viewTreeObserver2 == viewTreeObserver) {
            return;
        }
        // Removes the listeners from any older observer before moving them to the new one.
        detach();
        viewTreeObserver.addOnGlobalLayoutListener(this.listener);
        viewTreeObserver.addOnScrollChangedListener(this.scrollListener);
        viewTreeObserver.addOnWindowFocusChangeListener(this.windowFocusListener);
        viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
        this.treeObserver = viewTreeObserver;
    }

    public final void detach() {
        ViewTreeObserver viewTreeObserver = this.treeObserver;
        if (viewTreeObserver == null) {
            return;
        }
        // Removal is attempted only on a live observer, yet the reference is dropped either way,
        // so the next attach() registers again.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.listener);
            viewTreeObserver.removeOnScrollChangedListener(this.scrollListener);
            viewTreeObserver.removeOnWindowFocusChangeListener(this.windowFocusListener);
            viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
        }
        this.treeObserver = null;
    }

    /**
     * After this, the last value the callback receives is 0, whatever was shown before.
     */
    public final void dispose() {
        detach();
        this.view.removeOnAttachStateChangeListener(this.attachListener);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifecycleObserver);
        // Reports 0 so the receiver does not keep the last visible share after disposal.
        this.callback.invoke(Float.valueOf(0.0f));
    }

    public final void updateVisibility() {
        float f = 0.0f;
        // Any failed check leaves f at 0: lost window focus, not attached, inactive, not shown, or
        // alpha, scaleX or scaleY at 0.01 or below.
        if (this.windowFocused && this.attached && this.active && this.view.isShown() && !(this.view.getAlpha() <= 0.01f) && !(this.view.getScaleX() <= 0.01f) && !(this.view.getScaleY() <= 0.01f)) {
            int width = this.view.getWidth();
            int height = this.view.getHeight();
            // Needs a positive size and non-empty local and global visible rects; otherwise f
            // stays 0.
            if (width > 0 && height > 0 && this.view.getLocalVisibleRect(this.localRect) && this.localRect.width() > 0 && this.localRect.height() > 0 && this.view.getGlobalVisibleRect(this.globalRect)) {
                this.view.getWindowVisibleDisplayFrame(this.windowRect);
                Rect rect = this.intersectRect;
                Rect rect2 = this.globalRect;
                Rect rect3 = this.windowRect;
                // setIntersect returns false when the global rect and the window frame do not
                // overlap, leaving f at 0.
                if (rect.setIntersect(rect2, rect3)) {
                    // Visible area on screen; for example a 200x100 view with a 200x50 overlap
                    // gives 10000.
                    int max = Math.max(0, this.intersectRect.width()) * Math.max(0, this.intersectRect.height());
                    int i = width * height;
                    if (i > 0) {
                        // 10000 / (200*100) = 0.5; the clamp keeps the result within 0 to 1.
                        f = RangesKt.coerceIn((float) max / i, 0.0f, 1.0f);
                    }
                }
            }
        }
        // The callback gets every result, even unchanged ones; only the log below is throttled.
        this.callback.invoke(Float.valueOf(f));
        // Only log when the visible share changed noticeably
        if (Float.isNaN(this.lastRatio) || Math.abs(this.lastRatio - f) >= 0.05f) {
            // With 0.5 stored, 0.53 is not logged because the difference is 0.03, while 0.56 is
            // logged and becomes the new baseline.
            this.lastRatio = f;
            Logger logger = Logger.INSTANCE;
            logger.d("ViewVisibilityObserver", "Изменение видимости view=" + this.view.getClass().getSimpleName() + ": доля=" + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1)));
        }
    }
}
