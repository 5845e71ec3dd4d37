/*
 * Defers one of three composable calls until an argument and an int mask arrive. Each constructor
 * fixes the kind and fills the shared subject, index, detail and modifierOrScope slots with its
 * own types: a toolbar with an Integer and a String, an article item with a Breadcrumb and a click
 * callback, or a table-of-contents header with its state, scroll tracker and coroutine scope.
 */
package app.videocover;

import app.analytics2.ScrollTracker;

import app.article3.TableOfContentsBottomSheetKt;

import app.article3.TableOfContentsState;

import app.articleitem.ArticleItem;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import app.ui.button.Breadcrumb;

public final class SwitchedFunction2 implements Function2 {
    // Selects which target the invocation forwards the captured values to.
    public final int kind;
    public final Object subject;
    public final int index;
    public final Object detail;
    /**
     * Holds a Modifier for kinds 0 and 1, but the CoroutineScope for kind 2.
     */
    public final Object modifierOrScope;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 0; subject holds the Integer and detail the String for the toolbar.
     */
    public SwitchedFunction2(Integer subject, int index, String detail, Modifier modifier, int changed, int defaults) {
        this.kind = 0;
        this.subject = subject;
        this.index = index;
        this.detail = detail;
        this.modifierOrScope = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 2, not 1; subject holds the TableOfContentsState and detail the ScrollTracker.
     */
    public SwitchedFunction2(TableOfContentsState tableOfContentsState, int index, ScrollTracker scrollTracker, int changed, int defaults, CoroutineScope coroutineScope) {
        this.kind = 2;
        this.subject = tableOfContentsState;
        this.index = index;
        this.detail = scrollTracker;
        this.changed = changed;
        this.defaults = defaults;
        this.modifierOrScope = coroutineScope;
    }

    /**
     * Sets kind 1; here subject holds the Breadcrumb and detail the click callback.
     */
    public SwitchedFunction2(Modifier modifier, int index, Breadcrumb breadcrumb, Function0 clickCallback, int changed, int defaults) {
        this.kind = 1;
        this.modifierOrScope = modifier;
        this.index = index;
        this.subject = breadcrumb;
        this.detail = clickCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        // Only the constructors assign kind, to 0, 1 or 2, so the default branch is always kind 2.
        switch (this.kind) {
            case 0:
                return VideoCoverViewKt.showVideoCoverToolbar((Integer) this.subject, this.index, (String) this.detail, (Modifier) this.modifierOrScope, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            case 1:
                return ArticleItem.show((Modifier) this.modifierOrScope, this.index, (Breadcrumb) this.subject, (Function0) this.detail, this.changed, this.defaults, (Composer) arg, ((Integer) flags).intValue());
            default:
                // Unlike the other kinds, kind 2 casts arg to String rather than Composer and
                // passes changed and defaults before the scope.
                return TableOfContentsBottomSheetKt.showTocHeader((TableOfContentsState) this.subject, this.index, (ScrollTracker) this.detail, this.changed, this.defaults, (CoroutineScope) this.modifierOrScope, (String) arg, ((Integer) flags).intValue());
        }
    }
}
