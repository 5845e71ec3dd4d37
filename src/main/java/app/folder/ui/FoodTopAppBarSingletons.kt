/*
 * Holds fixed composable lambdas: an empty row slot, and a folder view rendered in update mode
 * from literal state.
 */
package app.folder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import createfolder.CreateUpdateFolderViewState as FolderViewState
import androidx.compose.foundation.layout.RowScope

object FoodTopAppBarSingletons {

    @Suppress("ktlint:standard:function-naming")
    private var `lambda-1`: @Composable RowScope.() -> Unit = {}

    @Suppress("ktlint:standard:backing-property-naming")
    val _lambda_1: @Composable RowScope.() -> Unit
        get() = `lambda-1`

    /**
     * Builds the view state from hard-coded literals and passes an empty trailing lambda.
     */
    @Suppress("ktlint:standard:function-naming")
    private var `lambda-2`: @Composable () -> Unit = {
        CreateUpdateFolderView(
            FolderViewState(FolderViewState.FolderMode.UPDATE, "123", TextFieldValue("Qwerty")),
        ) {}
    }
}
