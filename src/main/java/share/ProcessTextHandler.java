/*
 * Implements a five-argument function whose behaviour is fixed by kind. Kind 0 takes a context,
 * resolved activity, read-only flag, text and packed range, and starts that activity with a
 * PROCESS_TEXT intent for the selected span. Any other kind takes a menu item, button state,
 * callback, composer and flag word. It fills in unknown change bits by asking the composer, then
 * renders through MenuItemDispatch.render or skips.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.coroutines7.Unit;

import selection.OpenAppAnalytics;

import menu2.MenuItemDispatch;

import kotlin.jvm.functions.Function0;
import functions.QuintFunction;

import textmenu.NewsItem;

import buttons.ButtonState;

public final class ProcessTextHandler implements QuintFunction {
    /**
     * Set once at construction; 0 selects the text action, and 1 and every other value run the
     * same rendering steps.
     */
    public final int kind;

    public ProcessTextHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object first, final Object second, final Object third, final Object fourth, final Object fifth) {
        switch (kind) {
            case 0:
                final Context context = (Context) first;
                final ResolveInfo info = (ResolveInfo) second;
                // The cast unboxes the Boolean, so a null third argument throws
                // NullPointerException here.
                final boolean readOnly = (boolean) (Boolean) third;
                final CharSequence text = (CharSequence) fourth;
                final OpenAppAnalytics range = (OpenAppAnalytics) fifth;
                // Slices the text using the start and end decoded from the packed range; for
                // example start 2 and end 7 over "hello world" give "llo w".
                final String selected = text.subSequence(OpenAppAnalytics.start(range.value), OpenAppAnalytics.end(range.value)).toString();
                // Builds the Android PROCESS_TEXT intent with plain-text type and the read-only
                // extra, which tells the receiving app whether it may return replacement text.
                final Intent intent = (new Intent()).setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
                final ActivityInfo activityInfo = info.activityInfo;
                // Names the resolved activity's package and class explicitly, so only that
                // activity receives the intent.
                final Intent target = intent.setClassName(activityInfo.packageName, activityInfo.name);
                target.putExtra("android.intent.extra.PROCESS_TEXT", selected);
                context.startActivity(target);
                return Unit.INSTANCE;
            case 1:
                final NewsItem item = (NewsItem) first;
                final ButtonState buttonState = (ButtonState) second;
                final Function0 callback = (Function0) third;
                final Composer composer = (Composer) fourth;
                // Each argument owns a bit group: for item, values 2 (unchanged) or 4 (changed)
                // record a known answer and 8 selects an identity comparison; buttonState uses 16,
                // 32 and 64; callback uses 128 and 256.
                int flags = (Integer) fifth;
                boolean changed;
                // Only when neither 2 nor 4 is set is the composer asked; the answer is then
                // stored as 4 or 2.
                if ((flags & 6) == 0) {
                    byte bits;
                    if ((flags & 8) == 0) {
                        changed = ((ComposerImpl) composer).hasChanged(item);
                    } else {
                        changed = ((ComposerImpl) composer).hasInstanceChanged(item);
                    }

                    if (changed) {
                        bits = 4;
                    } else {
                        bits = 2;
                    }

                    flags |= bits;
                }

                if ((flags & 48) == 0) {
                    if ((flags & 64) == 0) {
                        changed = ((ComposerImpl) composer).hasChanged(buttonState);
                    } else {
                        changed = ((ComposerImpl) composer).hasInstanceChanged(buttonState);
                    }

                    // Stores 32 when buttonState changed and 16 when not, matching the 4/2 choice
                    // for item.
                    flags |= ((Boolean) changed ? 32 : 16);
                }

                if ((flags & 384) == 0) {
                    // The callback is always compared by identity, with no bit choosing an
                    // equality check.
                    if (((ComposerImpl) composer).hasInstanceChanged(callback)) {
                        changed = true;
                    } else {
                        changed = false;
                    }

                    flags |= ((Boolean) changed ? 256 : 128);
                }

                changed = false;
                boolean execute = true;
                // Mask 1171 keeps values 1, 2, 16, 128 and 1024; equality with 1170 means all
                // three unchanged, 1024 set and 1 clear. Example: 1170 stays 1170, so rendering
                // may be skipped; if item changed, flags 1172 masks to 1168 and rendering runs.
                if ((flags & 1171) != 1170) {
                    changed = true;
                }

                // Renders when anything changed or the composer is not skipping; otherwise calls
                // skip() instead of render.
                if ((changed || !((ComposerImpl) composer).getSkipping())) {
                    // Masking with 1022 clears value 1 and every value from 1024 up before the
                    // flags are passed on.
                    MenuItemDispatch.render(item, buttonState, callback, (ComposerImpl) composer, flags & 1022);
                } else {
                    ((ComposerImpl) composer).skip();
                }

                return Unit.INSTANCE;
            // Follows the same steps as kind 1, only under separate local names.
            default:
                final NewsItem otherItem = (NewsItem) first;
                final ButtonState otherState = (ButtonState) second;
                final Function0 otherCallback = (Function0) third;
                final Composer otherComposer = (Composer) fourth;
                int otherFlags = (Integer) fifth;
                boolean otherChanged;
                if ((otherFlags & 6) == 0) {
                    byte otherBits;
                    if ((otherFlags & 8) == 0) {
                        otherChanged = ((ComposerImpl) otherComposer).hasChanged(otherItem);
                    } else {
                        otherChanged = ((ComposerImpl) otherComposer).hasInstanceChanged(otherItem);
                    }

                    if (otherChanged) {
                        otherBits = 4;
                    } else {
                        otherBits = 2;
                    }

                    otherFlags |= otherBits;
                }

                if ((otherFlags & 48) == 0) {
                    if ((otherFlags & 64) == 0) {
                        otherChanged = ((ComposerImpl) otherComposer).hasChanged(otherState);
                    } else {
                        otherChanged = ((ComposerImpl) otherComposer).hasInstanceChanged(otherState);
                    }

                    otherFlags |= ((Boolean) otherChanged ? 32 : 16);
                }

                if ((otherFlags & 384) == 0) {
                    if (((ComposerImpl) otherComposer).hasInstanceChanged(otherCallback)) {
                        execute = true;
                    } else {
                        execute = false;
                    }

                    otherFlags |= ((Boolean) execute ? 256 : 128);
                }

                execute = false;
                if ((otherFlags & 1171) != 1170) {
                    execute = true;
                }

                if ((execute || !((ComposerImpl) otherComposer).getSkipping())) {
                    MenuItemDispatch.render(otherItem, otherState, otherCallback, (ComposerImpl) otherComposer, otherFlags & 1022);
                } else {
                    ((ComposerImpl) otherComposer).skip();
                }

                return Unit.INSTANCE;
        }
    }
}
