/*
 * Appends one context-menu entry for each activity that QUERY returns for the context, with a
 * separator before and after the group. Each entry carries a ProcessTextTask that launches its
 * activity on the selected text.
 */
package share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import selection.OpenAppAnalytics;

import app.recipe.form.SwitchFunction;

import app.state2.StatePair;

import java.util.Collection;
import java.util.List;

import textmenu.ArticleItem;
import textmenu.FridgeEvent;
import textmenu.TextContextMenuItem;

import items.ItemSink;

public abstract class ShareLauncher {
    public static final SwitchFunction QUERY = new SwitchFunction(5);
    public static final ProcessTextHandler ACTION = new ProcessTextHandler(0);

    public static final void addTargets(StatePair state, final Context context, boolean readOnly, final String text, final long range) {
        // Adds nothing when the range is collapsed or the text is empty.
        if (!OpenAppAnalytics.isCollapsed(range) && text.length() != 0) {
            final PackageManager packageManager = context.getPackageManager();
            final List activities = (List) QUERY.invoke(context);

            boolean hasAny = !activities.isEmpty();
            // Returns before any separator is added, so an empty activity list leaves the menu
            // untouched.
            if (!hasAny) {
                return;
            }

            ItemSink states = state.first;
            FridgeEvent separator = FridgeEvent.SEPARATOR;
            states.add(separator);
            int index = 0;

            for (int size = ((Collection) activities).size(); index < size; ++index) {
                final ResolveInfo info = (ResolveInfo) activities.get(index);
                // Keys each entry by its list position, so keys run 0, 1, 2 in the order QUERY
                // returned.
                ArticleItem key = new ArticleItem(index);
                String label = info.loadLabel(packageManager).toString();
                // The label comes from the package manager, and each task captures its own
                // activity's info plus the shared text and range.
                TextContextMenuItem value = new TextContextMenuItem(key, label, 0, new ProcessTextTask(context, info, readOnly, text, range));

                states.add(value);
            }

            states.add(separator);
        }
    }
}
