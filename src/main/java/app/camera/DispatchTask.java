/*
 * Runnable with two jobs, selected by which constructor was used. Kind 0 follows a removal. It
 * maps the argument to an ArticleItem through the queue owner's function and inserts that single
 * item into the block at the same position, along with the main handler and a ButtonState listener
 * built from the queue, position, argument and lambda. Kind 1 unpacks a Pair into its Integer and
 * LoadInfo parts and forwards them, with the location, options and position, to the NewsItem
 * listener of the holder's owner. The fields are typed Object so both kinds can share them, and
 * each constructor fixes which casts apply.
 */
package app.camera;

import android.os.Handler;
import android.util.Pair;

import java.util.Collections;

import app.onboarding.ActionLambda;
import app.work.NewsItem;
import args.Argument;
import controls.ButtonState;
import events.ListenerHolder;
import media.ArticleItem;
import media.BannerLocation;
import media.IngredientsBlock;
import media.LoadInfo;
import media.LoadOptions;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object source;
    public final int index;
    public final Object extra;

    public DispatchTask(IngredientsBlock block, int position, MediaSourceQueue mediaSourceQueue, Argument argument, ActionLambda onBannersDisplayedLambda) {
        this.kind = 0;
        this.target = block;
        this.index = position;
        this.source = mediaSourceQueue;
        this.callback = argument;
        this.extra = onBannersDisplayedLambda;
    }

    public DispatchTask(ListenerHolder holder, Pair pair, BannerLocation location, LoadOptions options, int position) {
        this.kind = 1;
        this.target = holder;
        this.source = pair;
        this.callback = location;
        this.extra = options;
        this.index = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                IngredientsBlock list = (IngredientsBlock) this.target;
                int position = this.index;
                MediaSourceQueue mediaSourceQueue = (MediaSourceQueue) this.source;
                Argument argument = (Argument) this.callback;
                ActionLambda onBannersDisplayedLambda = (ActionLambda) this.extra;
                // A null block makes kind 0 do nothing.
                if (list != null) {
                    ArticleItem ad = (ArticleItem) mediaSourceQueue.owner.invoke(argument);
                    Handler mainHandler = mediaSourceQueue.mainHandler;
                    ButtonState listener = new ButtonState(mediaSourceQueue, position, argument, onBannersDisplayedLambda);
                    // The insert runs under the block's lock, the same lock ConfigureTask holds
                    // while removing entries, so the two list changes cannot interleave.
                    synchronized (list) {
                        list.addItems(position, Collections.singletonList(ad), mainHandler, listener);
                    }
                }
            }
            // Any kind other than 0 lands here; only the second constructor sets a kind other than
            // 0, namely 1.
            default -> {
                ListenerHolder holder = (ListenerHolder) this.target;
                Pair pair = (Pair) this.source;
                BannerLocation location = (BannerLocation) this.callback;
                LoadOptions options = (LoadOptions) this.extra;
                int position = this.index;
                ((NewsItem) holder.owner.listener).onLoad((Integer) pair.first, (LoadInfo) pair.second, location, options, position);
            }
        }
    }
}
