/*
 * Declares the album destination's navigation arguments and registers its screen. albumScreen adds
 * Screen.Album.route with two arguments keyed by ALBUM_NAME and BS_ENTRY_TARGET; their builder
 * lambdas, LambdaDispatcher codes 0 and 1, call albumNameArgument and entryTargetArgument, which
 * set each argument's type through navArgument.a.
 */
package app.dispatch

import android.annotation.SuppressLint
import navhost.composableScreen
import navigation.Screen
import navigation.ScreenArgument

object NavArguments {

    fun albumNameArgument(navArgument: e9.i_2): Unit {
        return albumName(navArgument)
    }

    fun entryTargetArgument(navArgument: e9.i_2): Unit {
        return entryTarget(navArgument)
    }

    private fun entryTarget(navArgument: e9.i_2): Unit {
        navArgument.a(ScreenArgument.BS_ENTRY_TARGET.type)
        return Unit
    }

    private fun albumName(navArgument: e9.i_2): Unit {
        navArgument.a(ScreenArgument.ALBUM_NAME.type)
        return Unit
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    fun androidx.navigation.NavGraphBuilder.albumScreen() {
        composableScreen(
            Screen.Album.route,
            listOf(*arrayOf<e9.g_2>(
                    androidx.navigation.navArgument(ScreenArgument.ALBUM_NAME.key, LambdaDispatcher(0)),
                    androidx.navigation.navArgument(ScreenArgument.BS_ENTRY_TARGET.key, LambdaDispatcher(1))
                )),
            content = n_2.a.b()
        )
    }
}
