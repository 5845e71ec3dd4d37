/*
 * Supplies a Tracker obtained from a_2 by its class, cast to Tracker.
 */
package ru.x5.food.feature_profile

import J8.a_2

import analytics.Tracker

object TrackerFactory : () -> Tracker {
    override fun invoke(): Tracker = a_2.b().a.b.a(null, null, Tracker::class) as Tracker
}
