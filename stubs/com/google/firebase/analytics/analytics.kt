// Stand-in for Firebase Analytics, which no registry here serves: properties and events are kept and logged on this device, nothing is sent.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

/** The analytics client of the default Firebase app. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
