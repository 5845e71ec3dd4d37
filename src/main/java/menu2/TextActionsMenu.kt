package menu2

import android.app.RemoteAction
import android.view.Menu
import android.view.MenuItem
import android.view.View
import textmenu.TextContextMenuData
import textmenu.TextContextMenuItem
import textmenu.TextContextMenuRemoteActionItem
import textmenu.TextContextMenuSeparator

/**
 * Fills an Android [Menu] with the entries of the [TextContextMenuData] supplied by [resultSupplier].
 *
 * @param host the owner of this menu
 * @param resultSupplier supplies the [TextContextMenuData]
 * @param secondarySupplier a second [ResultSupplier]
 * @param view the view whose context is used for remote actions
 */
internal class TextActionsMenu(private val host: ButtonText,
                               private val resultSupplier: ResultSupplier,
                               private val secondarySupplier: ResultSupplier,
                               private val view: View) {

    /**
     * Clears [menu] and adds one entry per menu item; each separator starts a new group.
     *
     * @param menu the menu to fill
     * @return false if there is no menu data, true otherwise
     */
    fun populateMenu(menu: Menu): Boolean {
        // A null result leaves the menu uncleared and returns false.
        val menuData = resultSupplier.invoke() as TextContextMenuData?
        return menuData?.let { md ->
            menu.clear()
            val components = md.components
            // Ids start at 1, and separators only advance the group, so item ids keep counting
            // across groups.
            var groupID = 1
            var itemID = 1
            for (index in 0 until components.size) {
                val item = components[index]
                when (item) {
                    is TextContextMenuItem -> {
                        // itemID doubles as the order, so entries keep the order of components.
                        val menuItem = menu.add(groupID, itemID, itemID, item.label)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        menuItem.setOnMenuItemClickListener(HandlerDelegate(0, item, this))
                        itemID += 1
                    }
                    is TextContextMenuRemoteActionItem -> {
                        val ctx = view.context
                        val classification = item.textClassification
                        val actionIndex = item.actionIndex
                        // A negative index means no single action was chosen.
                        if (actionIndex < 0) {
                            // No single action chosen: show the classification itself
                            menu.add(android.R.id.textAssist, android.R.id.textAssist, itemID, classification.label).apply {
                                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                setIcon(classification.icon)
                                setOnMenuItemClickListener(HandlerDelegate(1, ctx, classification))
                            }
                        } else {
                            // Only the first action gets the textAssist item id and always shows
                            // as an action; later actions go to the overflow.
                            val isForPrimaryActions = actionIndex == 0
                            // An actionIndex past the end of actions throws here.
                            val action: RemoteAction = classification.actions[actionIndex]
                            menu.add(
                                android.R.id.textAssist,
                                if (isForPrimaryActions) android.R.id.textAssist else Menu.NONE,
                                itemID,
                                action.title
                            ).apply {
                                setShowAsAction(if (isForPrimaryActions) {
                                    MenuItem.SHOW_AS_ACTION_ALWAYS
                                } else { MenuItem.SHOW_AS_ACTION_NEVER })
                                // Secondary actions carry an icon only when the action asks for
                                // one; the first action always does.
                                if (isForPrimaryActions || action.shouldShowIcon()) {
                                    setIcon(action.icon.loadDrawable(ctx))
                                }
                                setOnMenuItemClickListener(LambdaDispatcher(action))
                            }
                        }
                        // Both remote-action branches consume an id, so no two entries share an
                        // order.
                        itemID += 1
                    }
                    is TextContextMenuSeparator -> {
                        // A separator adds no entry. Only later plain items land in the new group,
                        // since remote actions always use textAssist.
                        groupID += 1
                    }
                }
            }
            true
        } ?: run {
            false
        }
    }
}
