package com.vk.push.core.utils

import android.os.Binder
import com.vk.push.core.domain.model.CallingAppIds

/**
 * Get [CallingAppIds] - ids of the app which sent the current request
 *
 * @return created [CallingAppIds]
 */
internal fun Binder.getCallingIds() = CallingAppIds(Binder.getCallingUid(), Binder.getCallingPid())
