/*
 * Holds the load results of the two native ad slots together.
 */
package app.mysales

import advertisement.model.AdState

class NativeAdPair(
    val firstNativeResult: AdState,
    val secondNativeResult: AdState
)
