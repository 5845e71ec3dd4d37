package app.ui.compose;

import app.actions.CallbackInvoker;
import app.components.ErrorContentKt;
import app.resources.ContentTypeIds;
import app.resources.DrawableResources;

import app.ui.core.l0_2;
import app.ui.core.n2_2;

import app.core.a2_2;
import app.core.g_2;
import app.core.j_2;
import app.core.o_2;
import app.core.p_2;
import app.core.u_2;

import ui.button3.ProviderSwitch;
import ui2.AppTheme;

import app.coroutines7.e0_2;

public abstract class ContentComposables {
    /**
     * Restart entry: sets bit 0 of changed before re-running drawContent. The trailing int is
     * ignored.
     */
    private static final e0_2 drawContentWithKey(mp.a_2 onAction, int changed, int defaults, p_2 composer, int ignored) {
        ContentComposables.drawContent(onAction, composer, j_2.K(changed | 1), defaults);
        return e0_2.a;
    }

    public static final void drawContent(mp.a_2 onAction, p_2 composer, int changed, int defaults) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.g0(-1394032145);
        // Bit 0 of defaults means the caller left out onAction, so the slot is marked with 6 and a
        // remembered ProviderSwitch replaces the callback.
        int defaultAction = defaults & 1;
        int dirty;
        if (defaultAction != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The composer is asked about onAction only when the caller's bits in 0x6 are empty.
            // For example, changed=0 with i() true gives dirty=4.
            dirty = (composerImpl.i(onAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int unchanged = 0;
        // The second argument is false only when bits 0–1 of dirty equal 2. Then X() runs instead
        // of drawing.
        if (composerImpl.U(dirty & 1, (dirty & 3) != 2)) {
            g_2 empty = o_2.a;
            if (defaultAction != 0) {
                // The default callback is created once and reused while the stored slot holds
                // something other than o_2.a.
                Object remembered = composerImpl.P();
                if (remembered == empty) {
                    remembered = new ProviderSwitch(15);
                    composerImpl.p0(remembered);
                }
                onAction = (mp.a_2) remembered;
            }
            l0_2 modifier = n2_2.c;
            String title = com.bumptech.glide.d_2.x0(composerImpl, ContentTypeIds.ERROR_TITLE_RES);
            String message = com.bumptech.glide.d_2.x0(composerImpl, ContentTypeIds.ERROR_MESSAGE_RES);
            int icon = AppTheme.themeLocal.get(composerImpl, AppTheme.themeKey).isDarkTheme() ? DrawableResources.ICON_DARK : DrawableResources.ICON_LIGHT;
            String actionText = com.bumptech.glide.d_2.x0(composerImpl, ContentTypeIds.ERROR_ACTION_RES);
            // recreate the click handler only when the callback argument changed
            int actionChanged = (dirty & 0xe) == 4 ? 1 : unchanged;
            Object remembered = composerImpl.P();
            // Example: dirty=4 gives 4 & 0xe = 4, so a new CallbackInvoker is stored. dirty=6 from
            // the default path reuses the stored one unless the slot is still o_2.a.
            if (actionChanged != 0 || remembered == empty) {
                remembered = new CallbackInvoker(onAction, 25);
                composerImpl.p0(remembered);
            }
            ErrorContentKt.ErrorWithAction(modifier, title, message, icon, false, actionText, (mp.a_2) remembered, composerImpl, 6, 16);
        } else {
            composerImpl.X();
        }
        // Stores a kind-0 ContentLambda with the caller's original changed and defaults, not
        // dirty, so a rerun recomputes the bits.
        a2_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new ContentLambda(onAction, changed, defaults, 0);
        }
    }

    public static e0_2 drawContentBridge(int changed, mp.a_2 onAction, int defaults, p_2 composer, int ignored) {
        return ContentComposables.drawContentWithKey(onAction, changed, defaults, composer, ignored);
    }

    public static e0_2 invokeAction(mp.a_2 action) {
        return ContentComposables.runAndReturnUnit(action);
    }

    public static e0_2 unitResult() {
        return ContentComposables.emptyResult();
    }

    private static final e0_2 emptyResult() {
        return e0_2.a;
    }

    private static final e0_2 runAndReturnUnit(mp.a_2 action) {
        action.invoke();
        return e0_2.a;
    }
}
