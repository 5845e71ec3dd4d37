/*
 * Packs many two-argument function values into one class. Each SwitchedLambda holds a one-argument
 * callback and an integer kind, and invoke picks the forwarder function that receives the callback
 * together with both arguments, based on kind. Arguments arrive as Any? and are cast in each
 * branch to the types that branch needs: MaterialType, Int, String, Composer or DismissValue. A
 * caller must therefore build each instance with the kind that matches the arguments it will later
 * pass. Only kind 16 computes a value itself; every other branch returns its forwarder's result
 * unchanged.
 */
package app.compose.lambdas

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ThresholdConfig
import androidx.compose.runtime.Composer
import app.actions.kebabForwarder
import app.actions.leadingActionForwarder
import app.actions.trailingActionForwarder
import app.cards.cardLogoForwarder
import app.cards.cardStarForwarder
import app.cards.cardSubForwarder
import app.cards.cardTimestampForwarder
import app.cards.filterChipForwarder
import app.cards.journeyBadgeForwarder
import app.chips.outlinedChipForwarder
import app.materials4.MaterialType
import app.menu.menuBottomChipForwarder
import app.picker.indexedLabelForwarder
import app.picker.indexedTitleForwarder
import app.picker.materialPickerForwarder
import app.picker.materialSelectForwarder
import app.rating.ratingDotForwarder
import app.sheet.sheetRowForwarder
import app.stats.sectionHeaderForwarder
import app.stats.statTileForwarder
import app.welnevio.fabColorMorphForwarder
import app.welnevio.fabMorphForwarder
import app.welnevio.welneVioBrandRowForwarder
import app.welnevio.welneVioEmptyDayForwarder
import app.welnevio.welneVioExpandingFabForwarder
import app.welnevio.welneVioFloatingDotsForwarder

/**
 * Implements (Any?, Any?) -> Any?, so an instance can be used wherever a two-argument function
 * value is expected; callback and kind are fixed at construction.
 */
@OptIn(ExperimentalMaterialApi::class)
class SwitchedLambda(val callback: (Any?) -> Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? {
        // A mismatched argument fails its cast with ClassCastException before any forwarder runs;
        // for example, kind 1 called with a String as a fails at a as Int.
        return when (kind) {
            0 -> materialRowForwarder(callback, a as MaterialType, b as Int)
            1 -> bannerForwarder(a as Int, b as String, callback)
            2 -> pillRowForwarder(callback, a as MaterialType, b as Int)
            3 -> dayCardForwarder(a as Int, b as String, callback)
            4 -> cardLogoForwarder(a as Int, b as String, callback)
            5 -> cardSubForwarder(a as Int, b as String, callback)
            6 -> cardStarForwarder(a as Int, b as String, callback)
            7 -> cardTimestampForwarder(a as Int, b as String, callback)
            8 -> journeyBadgeForwarder(a as Int, b as String, callback)
            9 -> filterChipForwarder(a as Int, b as String, callback)
            10 -> fabMorphForwarder(a as Int, b as String, callback)
            11 -> fabColorMorphForwarder(a as Int, b as String, callback)
            12 -> welneVioEmptyDayForwarder(a as Int, b as String, callback)
            13 -> welneVioBrandRowForwarder(a as Int, b as String, callback)
            // Kinds 14, 15, 25, 26 and the else branch take a Composer and an Int and put the
            // callback first when they call their forwarder.
            14 -> welneVioFloatingDotsForwarder(callback, a as Composer, b as Int)
            15 -> welneVioExpandingFabForwarder(callback, a as Composer, b as Int)
            // Kind 16 reads a and b as the from and to DismissValue of a swipe and asks callback
            // for the ThresholdConfig of the matching DismissDirection.
            16 -> {
                // Derives the swipe direction from the (from, to) pair and returns its threshold.
                val from = a as DismissValue
                val to = b as DismissValue
                var direction: DismissDirection? = null
                // This condition is false only when both values are Default, and then direction
                // stays null.
                if (from != to || from != DismissValue.Default) {
                    // A pair that has already settled, with from equal to to, keeps the direction
                    // it was dismissed in: DismissedToEnd twice gives StartToEnd.
                    if (from == to && from == DismissValue.DismissedToEnd) {
                        direction = DismissDirection.StartToEnd
                    } else if (from == to && from == DismissValue.DismissedToStart) {
                        direction = DismissDirection.EndToStart
                    } else {
                        val default = DismissValue.Default
                        // For a move between states, the direction follows whichever side is not
                        // Default; both Default to DismissedToEnd and DismissedToEnd to Default
                        // give StartToEnd.
                        if (from == default && to == DismissValue.DismissedToEnd) {
                            direction = DismissDirection.StartToEnd
                        } else if (from == default && to == DismissValue.DismissedToStart) {
                            direction = DismissDirection.EndToStart
                        } else if (from == DismissValue.DismissedToEnd && to == default) {
                            direction = DismissDirection.StartToEnd
                        } else if (from == DismissValue.DismissedToStart && to == default) {
                            direction = DismissDirection.EndToStart
                        }
                    }
                }
                // Any pair left unmatched, such as both Default or DismissedToEnd with
                // DismissedToStart, reaches here with null, so the !! throws NullPointerException;
                // otherwise the callback's result is cast to ThresholdConfig.
                callback(direction!!) as ThresholdConfig
            }
            17 -> leadingActionForwarder(a as Int, b as String, callback)
            18 -> trailingActionForwarder(a as Int, b as String, callback)
            19 -> kebabForwarder(a as Int, b as String, callback)
            20 -> materialPickerForwarder(callback, a as MaterialType, b as Int)
            21 -> indexedLabelForwarder(a as Int, b as String, callback)
            22 -> materialSelectForwarder(callback, a as MaterialType, b as Int)
            23 -> indexedTitleForwarder(a as Int, b as String, callback)
            24 -> sheetRowForwarder(callback, a as String, b as String)
            25 -> outlinedChipForwarder(callback, a as Composer, b as Int)
            26 -> menuBottomChipForwarder(callback, a as Composer, b as Int)
            27 -> statTileForwarder(callback, a as MaterialType, b as Int)
            // After this branch, any unlisted kind, including negative values and values above 28,
            // falls to the else branch, which casts a to Composer and b to Int for
            // ratingDotForwarder.
            28 -> sectionHeaderForwarder(a as Int, b as String, callback)
            else -> ratingDotForwarder(callback, a as Composer, b as Int)
        }
    }
}
