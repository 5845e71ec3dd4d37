/*
 * Nested breadcrumb scopes whose bounds are combined through TimerStatus.mergeStart and mergeEnd.
 * The root breadcrumb serves as the fallback at every level. Range queries either push merged
 * bounds to the delegate or, when forward is false, wrap the parent's range in a new non-forward
 * scope. Cancelling a node stays local unless propagateCancel is set.
 */
package core.wrap;

import kotlin.jvm.functions.Function1;
import app.runtime.ComposableLambdaFactory;
import app.text.RichText;

/**
 * A breadcrumb whose start and end functions are merged with those of its parent.
 * Most calls are delegated to the parent, or to the root when there is none.
 */
public final class ScopedNode extends Breadcrumb {
    public final Breadcrumb parent;
    public Function1 start, end;
    public final boolean forward, propagateCancel;
    public final long createdAt = ComposableLambdaFactory.now();

    public ScopedNode(Breadcrumb p, Function1 s, Function1 e, boolean fwd, boolean prop) {
        // The merged functions go to the superclass, and start and end are then copied from the
        // inherited baseStart and baseEnd.
        super(0L, AddProductButton.DEFAULT, startOf(p, s, fwd), endOf(p, e));
        parent = p; forward = fwd; propagateCancel = prop;
        start = baseStart; end = baseEnd;
    }

    private static Function1 startOf(Breadcrumb p, Function1 s, boolean fwd) {
        Sentinel sentinel = TimerStatus.SENTINEL;
        Function1 t = p != null ? p.getNodeStart() : null;
        if (t == null) t = TimerStatus.root.baseStart;
        // A parent with no node start, or no parent at all, falls back to the root's baseStart.
        // fwd is passed straight through to the merge.
        return TimerStatus.mergeStart(s, t, fwd);
    }
    private static Function1 endOf(Breadcrumb p, Function1 e) {
        Function1 t = p != null ? p.getEnd() : null;
        if (t == null) t = TimerStatus.root.baseEnd;
        return TimerStatus.mergeEnd(e, t);
    }

    @Override public long getId() { return resolveDelegate().getId(); }
    @Override public Function1 getNodeStart() { return start; }
    @Override public Function1 getStart() { return start; }
    @Override public Function1 getEnd() { return end; }
    @Override public AddProductButton getAddProductButton() { return resolveDelegate().getAddProductButton(); }
    @Override public boolean isActive() { return resolveDelegate().isActive(); }
    @Override public int getCount() { return resolveDelegate().getCount(); }
    @Override public void accept(BannerLocation p) { resolveDelegate().accept(p); }
    @Override public void refresh() { resolveDelegate().refresh(); }

    @Override public Breadcrumb subRange(Function1 ns, Function1 ne) {
        // The start is always merged with true here, whatever this node's forward flag is.
        Function1 mn = TimerStatus.mergeStart(ns, start, true);
        Function1 mx = TimerStatus.mergeEnd(ne, end);
        if (!forward) {
            // In the non-forward case, only the merged end is pushed to the parent's sub-range.
            // The merged start is kept in a new non-forward node, which propagates cancellation to
            // that sub-range.
            Breadcrumb inner = parent != null ? parent.subRange(null, mx) : TimerStatus.root.subRange(null, mx);
            return new ScopedNode(inner, mn, mx, false, true);
        }
        return resolveDelegate().subRange(mn, mx);
    }
    @Override public NewsItem rangeFrom(Function1 ns) {
        Function1 mn = TimerStatus.mergeStart(ns, start, true);
        if (!forward) return TimerStatus.wrap(parent != null ? parent.rangeFrom(null) : TimerStatus.root.rangeFrom(null), mn, true);
        return resolveDelegate().rangeFrom(mn);
    }

    @Override public Cover getCover() { return resolveDelegate().getCover(); }
    @Override public RichText getRichText() { return resolveDelegate().getRichText(); }
    /**
     * canceled is set on this node even when nothing propagates. The root is never cancelled from
     * here, because only a non-null parent is cascaded to.
     */
    @Override public void cancel() {
        canceled = true;
        if (propagateCancel && parent != null) parent.cancel();
    }
    @Override public void setCount(int f) { resolveDelegate().setCount(f); }
    /**
     * Every mutator throws: Cover.fail() runs, and if it returns, throw null raises a
     * NullPointerException.
     */
    @Override public void activate() { Cover.fail(); throw null; }
    @Override public void deactivate() { Cover.fail(); throw null; }
    @Override public void setRichText(RichText x) { Cover.fail(); throw null; }
    @Override public void setId(long ts) { Cover.fail(); throw null; }
    @Override public void setAddProductButton(AddProductButton k) { Cover.fail(); throw null; }

    public Breadcrumb resolveDelegate() { return parent != null ? parent : TimerStatus.root; }
}
