/*
 * Captures the context, resolved activity, read-only flag, text and packed range for one
 * PROCESS_TEXT launch. When invoked with a menu item, it passes these to ShareLauncher.ACTION, the
 * kind 0 handler, and then closes that item.
 */
package share;

import android.content.Context;
import android.content.pm.ResolveInfo;

import app.coroutines7.Unit;

import selection.OpenAppAnalytics;

import kotlin.jvm.functions.Function1;

import textmenu.NewsItem;

public final class ProcessTextTask implements Function1 {
    public final Context context;
    public final ResolveInfo info;
    public final boolean readOnly;
    public final String text;
    public final long offset;

    public ProcessTextTask(Context context, ResolveInfo info, boolean readOnly, String text, long offset) {
        super();
        this.context = context;
        this.info = info;
        this.readOnly = readOnly;
        this.text = text;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object arg) {
        final NewsItem item = (NewsItem) arg;
        final Boolean readOnlyFlag = readOnly;
        // Wraps the packed range long so the handler can decode start and end from its value
        // field.
        final OpenAppAnalytics handlers = new OpenAppAnalytics(offset);
        ShareLauncher.ACTION.invoke(context, (Object) info, readOnlyFlag, text, handlers);
        // Reached only after the launch call returns; if the launch throws, the item is not
        // closed.
        item.close();
        return Unit.INSTANCE;
    }
}
