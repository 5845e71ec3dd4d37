/*
 * A span that keeps only a start range, merged with the parent's start or with the root's
 * baseStart when there is none. It has no end, so getEnd() returns null. Reads and rangeFrom go to
 * the parent or the root, in the same way as ScopedNode.
 */
package core.wrap;

import kotlin.jvm.functions.Function1;
import app.runtime.ComposableLambdaFactory;

public final class ScopedSpan extends NewsItem {
    public final NewsItem parent;
    public Function1 range;
    public final boolean forward, propagateCancel;
    public final long createdAt = ComposableLambdaFactory.now();

    public ScopedSpan(NewsItem p, Function1 r, boolean fwd, boolean prop) {
        super(0L, AddProductButton.DEFAULT);
        Sentinel sentinel = TimerStatus.SENTINEL;
        parent = p; forward = fwd; propagateCancel = prop;
        Function1 span = p != null ? p.getStart() : null;
        if (span == null) span = TimerStatus.root.baseStart;
        range = TimerStatus.mergeStart(r, span, fwd);
    }

    @Override public long getId() { return resolveDelegate().getId(); }
    @Override public Function1 getEnd() { return null; }
    @Override public Function1 getStart() { return range; }
    @Override public AddProductButton getAddProductButton() { return resolveDelegate().getAddProductButton(); }
    @Override public boolean isActive() { return resolveDelegate().isActive(); }
    @Override public void accept(BannerLocation p) { resolveDelegate().accept(p); }
    @Override public void refresh() { resolveDelegate().refresh(); }

    @Override public NewsItem rangeFrom(Function1 nr) {
        Function1 mn = TimerStatus.mergeStart(nr, range, true);
        // When forward is false, the parent's unrestricted range is wrapped with the merged start
        // instead of passing the start upward.
        if (!forward) return TimerStatus.wrap(parent != null ? parent.rangeFrom(null) : TimerStatus.root.rangeFrom(null), mn, true);
        return resolveDelegate().rangeFrom(mn);
    }

    @Override public void cancel() {
        canceled = true;
        // Cancellation reaches the parent only when propagateCancel is set and a parent exists.
        if (propagateCancel && parent != null) parent.cancel();
    }
    /**
     * Both methods always throw, because Cover.fail() is followed by throw null.
     */
    @Override public void activate() { Cover.fail(); throw null; }
    @Override public void deactivate() { Cover.fail(); throw null; }

    public NewsItem resolveDelegate() { return parent != null ? parent : TimerStatus.root; }
}
