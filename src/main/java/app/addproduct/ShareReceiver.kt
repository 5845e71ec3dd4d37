package app.addproduct

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * STAND-IN (H121) for the target of the shopping list's share-chooser callback. The app's own
 * receiver for it is ru.x5.shopping_list.ShareShoppingListBroadcastReceiver (registered in the
 * manifest; it reports the picked app, Intent.EXTRA_CHOSEN_COMPONENT, as
 * share.ShareAction.Event.ChosenApp), which does not compile yet: share.ShareAction and
 * di.DependencyContext exist nowhere. Once it does, point ShoppingListStateView's ShareReceiver
 * import at it and drop this class. Not in the manifest, so the chooser's callback reaches nothing.
 */
class ShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
