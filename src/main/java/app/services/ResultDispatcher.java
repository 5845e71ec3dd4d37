/*
 * One Function0 class stands in for thirty lambda branches. The type given at construction picks
 * which static invoke$lambda$N target receives the wrapped $action. Type 2 is handled inline: it
 * runs the action and returns Boolean.TRUE. Every other branch returns its target's result, and
 * any type outside 0 to 28, negatives included, goes to FormattedText.
 */
package app.services;

import autocomplete.AutocompleteDropdown;

import comments.CommentsCompose;
import comments.CommentsToolbar;
import comments.EditBar;
import comments.MessageCard;
import comments.MessageList;
import comments.SnackbarCoordinator;

import grid.GridSelector;

import html.HtmlParser;

import layout.LayoutHelper;

import menu.DropdownMenu;

import modes.DisabledState;
import modes.DropdownList;
import modes.ModeSelector;

import kotlin.jvm.functions.Function0;

import stages.StageRunner;

import text.FormattedText;
import text.TextBlock;
import text.TextLabel;

public final class ResultDispatcher implements Function0 {
    public final int type;
    /**
     * The only captured value, passed unchanged to each target; for type 2 it is invoked directly,
     * so a null here throws NullPointerException there.
     */
    public final Function0 $action;

    /**
     * The action comes first and the type second; type is not range-checked.
     */
    public ResultDispatcher(Function0 action, int type) {
        this.type = type;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return StyleParser.invoke$lambda$0($action);
            case 1:
                return LayoutHelper.invoke$lambda$0($action);
            case 2:
                {
                    // The action's own return value is discarded, so type 2 always yields true.
                    $action.invoke();
                    return Boolean.TRUE;
                }
            case 3:
                return HtmlParser.invoke$lambda$0($action);
            case 4:
                return StageRunner.invoke$lambda$0($action);
            case 5:
                return SnackbarCoordinator.invoke$lambda$0($action);
            case 6:
                return MessageList.invoke$lambda$0($action);
            // Types 6 to 13 map in order to MessageList lambdas 0 to 7, so type n calls
            // invoke$lambda$(n - 6); for example, type 9 calls invoke$lambda$3.
            case 7:
                return MessageList.invoke$lambda$1($action);
            case 8:
                return MessageList.invoke$lambda$2($action);
            case 9:
                return MessageList.invoke$lambda$3($action);
            case 10:
                return MessageList.invoke$lambda$4($action);
            case 11:
                return MessageList.invoke$lambda$5($action);
            case 12:
                return MessageList.invoke$lambda$6($action);
            case 13:
                return MessageList.invoke$lambda$7($action);
            // Types 14 and 15 map to MessageCard lambdas 0 and 1.
            case 14:
                return MessageCard.invoke$lambda$0($action);
            case 15:
                return MessageCard.invoke$lambda$1($action);
            case 16:
                return CommentsCompose.invoke$lambda$0($action);
            // Types 17 and 18 map to CommentsToolbar lambdas 0 and 1, and types 19 and 20 to
            // EditBar lambdas 0 and 1.
            case 17:
                return CommentsToolbar.invoke$lambda$0($action);
            case 18:
                return CommentsToolbar.invoke$lambda$1($action);
            case 19:
                return EditBar.invoke$lambda$0($action);
            case 20:
                return EditBar.invoke$lambda$1($action);
            case 21:
                return GridSelector.invoke$lambda$0($action);
            case 22:
                return ModeSelector.invoke$lambda$0($action);
            case 23:
                return DisabledState.invoke$lambda$0($action);
            case 24:
                return DropdownList.invoke$lambda$0($action);
            case 25:
                return DropdownMenu.invoke$lambda$0($action);
            case 26:
                return AutocompleteDropdown.invoke$lambda$0($action);
            case 27:
                return TextLabel.invoke$lambda$0($action);
            case 28:
                return TextBlock.invoke$lambda$0($action);
            // Also receives every type above 28 and below 0.
            default:
                return FormattedText.invoke$lambda$0($action);
        }
    }
}
