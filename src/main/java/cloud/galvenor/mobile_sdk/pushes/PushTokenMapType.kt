/*
 * Subclasses Gson's TypeToken so the full generic type Map<String, PushToken> survives erasure and
 * can be handed to Gson.
 */
package cloud.galvenor.mobile_sdk.pushes

import push.PushToken

import com.google.gson.reflect.TypeToken

internal class PushTokenMapType : TypeToken<Map<String, PushToken>>()
