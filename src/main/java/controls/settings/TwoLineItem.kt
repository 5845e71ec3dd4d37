/*
 * A settings row with a secondary text line. Its equality and hash extend Item's with secondLine,
 * so rows that differ only in that text compare unequal.
 */
package controls.settings

import androidx.annotation.DrawableRes

class TwoLineItem(index: Int, enabled: Boolean, settingsItem: SettingsItem, @DrawableRes icon: Int?, title: String, val secondLine: String) :
    Item(index, settingsItem, title, icon, enabled) {

    override fun equals(other: Any?): Boolean {
        if (super.equals(other)) {
            // If super.equals accepts something that is not a TwoLineItem, this cast throws.
            other as TwoLineItem
            return secondLine == other.secondLine
        }
        return false
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + secondLine.hashCode()
    }
}
