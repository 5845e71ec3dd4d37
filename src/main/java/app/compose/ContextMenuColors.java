/*
 * Holds five packed long colors: background, text, icon, disabled text and disabled icon.
 * Instances compare by value: equals checks each color with Color2.areEqual, hashCode combines all
 * five longs, and toString lists them with labels. The fields are public and final, so a different
 * palette needs a new instance. ContentLambda and LambdaWrapper cast their arguments to this type
 * before handing it to WeldaToEvent.renderItem.
 */
package app.compose;

import app.articles.BooleanHasher;

import app.dispatch.FragmentUtils;

import app.graphics.Color2;

public final class ContextMenuColors {

    public final long backgroundColor;

    public final long textColor;

    public final long iconColor;

    public final long disabledTextColor;

    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor,
                             long textColor,
                             long iconColor,
                             long disabledTextColor,
                             long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) other;
        // Colors are compared in field order, and the first mismatch returns false without
        // examining the later ones.
        if (!Color2.areEqual(this.backgroundColor, contextMenuColors.backgroundColor)) {
            return false;
        }
        if (!Color2.areEqual(this.textColor, contextMenuColors.textColor)) {
            return false;
        }
        if (!Color2.areEqual(this.iconColor, contextMenuColors.iconColor)) {
            return false;
        }
        if (!Color2.areEqual(this.disabledTextColor, contextMenuColors.disabledTextColor)) {
            return false;
        }
        return Color2.areEqual(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        // The background's hash is multiplied by 31, and the text, icon and disabled text colors
        // are folded in through BooleanHasher.mixLong with the same factor. The disabled icon's
        // hash is added last.
        int hashCode = Long.hashCode(this.backgroundColor) * 31;
        int i = Color2.defaultHash;
        return Long.hashCode(this.disabledIconColor) +
                BooleanHasher.mixLong(
                        BooleanHasher.mixLong(
                                BooleanHasher.mixLong(
                                        hashCode,
                                        31,
                                        this.textColor),
                                31,
                                this.iconColor),
                        31,
                        this.disabledTextColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call is handed one color and the label of the field after it, so the labels chain
        // from background through disabled icon; the last color goes through Color2.asString
        // before the closing parenthesis.
        FragmentUtils.appendFormattedLong(this.backgroundColor, ", textColor=", sb);
        FragmentUtils.appendFormattedLong(this.textColor, ", iconColor=", sb);
        FragmentUtils.appendFormattedLong(this.iconColor, ", disabledTextColor=", sb);
        FragmentUtils.appendFormattedLong(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) Color2.asString(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
