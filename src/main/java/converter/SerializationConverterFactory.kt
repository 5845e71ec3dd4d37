/*
 * Supplies Retrofit with request and response converters built from kotlinx.serialization
 * serializers, looked up by the reflected Java type in the configured format's serializers module.
 */
package converter

import animation.RegionHolder
import app.serialization.ContentPolymorphicEncoder
import ge.NewsItem
import kotlinx.serialization.serializer
import media.ContentType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import qe.ButtonText
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class SerializationConverterFactory(
    val json: ContentType,
    val config: RegionHolder
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {

        // Throws ClassCastException unless config.format is a ContentPolymorphicEncoder, and the
        // lookup throws if the module has no serializer for type.
        val serializer = (config.format as ContentPolymorphicEncoder).serializersModule.serializer(type)
        return NewsItem(json, serializer, config)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {

        // Responses use the same lookup, but the content type is not passed on.
        val serializer = (config.format as ContentPolymorphicEncoder).serializersModule.serializer(type)
        return ButtonText(serializer, config)
    }
}
