/*
 * Converts Profile to and from a JSON object with Moshi. fromJson matches each name against the
 * options table, stores the value in a local nullable and builds Profile after endObject. The five
 * optional strings pass null through. The four required fields throw on an explicit null during
 * the loop, and on an absent key when the object is built. toJson writes all nine keys in the
 * class's field order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
 public override fun toString(): String = "GeneratedJsonAdapter(Profile)"
 /**
  * A name's position in this list is the index used by the when branches below, so the two must
  * stay in step.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("birthday", "first_name", "gender", "last_name",
     "mail", "mobile_phone", "pdagreement", "permission_marketing", "x5id")

 /**
  * Nullable view used for the five optional strings, so a JSON null becomes a null field rather
  * than an error.
  */
 private val stringAdapter: JsonAdapter<String?> =
     moshi.adapter(String::class.java, emptySet(), "birthday")
 /**
  * Same String type as stringAdapter, but the callers turn a null result into an unexpectedNull
  * error.
  */
 private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobilePhone")
 private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "permissionMarketing")
 private val x5idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x5id")

 public override fun fromJson(reader: JsonReader): Profile {
  reader.beginObject()
  var birthday: String? = null
  var firstName: String? = null
  var gender: String? = null
  var lastName: String? = null
  var mail: String? = null
  var mobilePhone: String? = null
  var pdAgreement: String? = null
  var permissionMarketing: Boolean? = null
  var x5id: Int? = null
  ParseForever@ while (reader.hasNext()) {
   when (reader.selectName(options)) {
    // Unknown name: skip it together with its value.
    -1 -> {
     reader.skipName()
     reader.skipValue()
    }
    0 -> birthday = stringAdapter.fromJson(reader)
    1 -> firstName = stringAdapter.fromJson(reader)
    2 -> gender = stringAdapter.fromJson(reader)
    3 -> lastName = stringAdapter.fromJson(reader)
    4 -> mail = stringAdapter.fromJson(reader)
    // If a key appears twice, its last value wins, because each branch just reassigns the local.
    5 -> mobilePhone = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobilePhone",
        "mobile_phone", reader)

    6 -> pdAgreement = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pdAgreement",
        "pdagreement", reader)

    7 -> permissionMarketing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissionMarketing",
        "permission_marketing", reader)

    8 -> x5id = x5idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x5id", "x5id", reader)
   }
  }
  reader.endObject()
  // A null left from the loop here means the key never appeared, so for example an object without
  // x5id throws missingProperty for x5id.
  return Profile(
      birthday = birthday,
      firstName = firstName,
      gender = gender,
      lastName = lastName,
      mail = mail,
      mobilePhone = mobilePhone ?: throw Util.missingProperty("mobilePhone", "mobile_phone",
          reader),
      pdAgreement = pdAgreement ?: throw Util.missingProperty("pdAgreement", "pdagreement", reader),
      permissionMarketing = permissionMarketing ?: throw Util.missingProperty("permissionMarketing",
          "permission_marketing", reader),
      x5id = x5id ?: throw Util.missingProperty("x5id", "x5id", reader)
  )
 }

 public override fun toJson(writer: JsonWriter, value_: Profile?): Unit {
  if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  writer.beginObject()
  // Null optional fields are passed on as null; whether the key then appears in the output depends
  // on the writer's serializeNulls setting.
  writer.name("birthday")
  stringAdapter.toJson(writer, value_.birthday)
  writer.name("first_name")
  stringAdapter.toJson(writer, value_.firstName)
  writer.name("gender")
  stringAdapter.toJson(writer, value_.gender)
  writer.name("last_name")
  stringAdapter.toJson(writer, value_.lastName)
  writer.name("mail")
  stringAdapter.toJson(writer, value_.mail)
  writer.name("mobile_phone")
  nonNullStringAdapter.toJson(writer, value_.mobilePhone)
  writer.name("pdagreement")
  nonNullStringAdapter.toJson(writer, value_.pdAgreement)
  writer.name("permission_marketing")
  booleanAdapter.toJson(writer, value_.permissionMarketing)
  writer.name("x5id")
  x5idAdapter.toJson(writer, value_.x5id)
  writer.endObject()
 }
}
