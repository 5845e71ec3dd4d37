/*
 * Converts between a JSON object of token fields and Auth, in both directions. fromJson reads each
 * known key into a nullable local and skips unknown keys. It builds Auth only after the object is
 * closed, so all eight keys must be present and none may be null. toJson writes the same eight
 * keys in a fixed order. One String adapter and one Int adapter are fetched from the Moshi
 * instance at construction and shared by every call.
 */
package ru.fendatra.network.auth.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Auth>() {
  /**
   * The position of each key here is the index selectName returns, and the branches in fromJson
   * depend on it: "token_type" is at 4, so it fills tokenType, and reordering this list without
   * changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
      "refresh_expires_in", "refresh_token", "token_type", "not-before-policy", "session_state",
      "scope")

  /**
   * Shared by all five String properties, not only accessToken.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * Shared by the three Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  override fun toString(): String = "GeneratedJsonAdapter(Auth)"

  /**
   * A null local means the key has not been read yet; if a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Auth {
    var accessToken: String? = null
    var expiresIn: Int? = null
    var refreshExpiresIn: Int? = null
    var refreshToken: String? = null
    var tokenType: String? = null
    var notBeforePolicy: Int? = null
    var sessionState: String? = null
    var scope: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with unexpectedNull, while an absent key is
        // caught only after the loop with missingProperty.
        0 -> accessToken =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token",
                reader)
        1 -> expiresIn =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in",
                reader)
        2 -> refreshExpiresIn =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshExpiresIn",
                "refresh_expires_in", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refresh_token", reader)
        4 -> tokenType =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type",
                reader)
        5 -> notBeforePolicy = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notBeforePolicy", "not-before-policy", reader)
        6 -> sessionState = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sessionState", "session_state", reader)
        7 -> scope = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("scope", "scope", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, including any nested object or array, leaves the reader on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are absent the error names the first
    // of them, starting with access_token.
    return Auth(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        refreshExpiresIn = refreshExpiresIn ?: throw Util.missingProperty("refreshExpiresIn",
            "refresh_expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        notBeforePolicy = notBeforePolicy ?: throw Util.missingProperty("notBeforePolicy",
            "not-before-policy", reader),
        sessionState = sessionState ?: throw Util.missingProperty("sessionState", "session_state",
            reader),
        scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
    )
  }

  /**
   * Every Auth property is non-null, so each call that passes this check writes all eight keys.
   */
  override fun toJson(writer: JsonWriter, value_: Auth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_expires_in")
    intAdapter.toJson(writer, value_.refreshExpiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("not-before-policy")
    intAdapter.toJson(writer, value_.notBeforePolicy)
    writer.name("session_state")
    stringAdapter.toJson(writer, value_.sessionState)
    writer.name("scope")
    stringAdapter.toJson(writer, value_.scope)
    writer.endObject()
  }
}
