/*
 * A Retrofit converter factory that writes request objects as JSON and checks every response
 * envelope before decoding it. Each response body is read once as a string and parsed as
 * ApiResponse to test its code. It is then decoded again with the adapter for the type Retrofit
 * asked for. A failed envelope, or a syntax error while decoding, becomes MJSONException, which
 * the result helpers turn into ApiException and global code handling.
 */
package com.teltavia.leadscloud.lib.http

import com.welmetix.utils.GsonUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import kotlin.jvm.JvmOverloads
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

class MJsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmOverloads
        fun create(gson: Gson? = GsonUtil.GsonBuilder()): MJsonConverterFactory {
            if (gson == null) throw NullPointerException("json == null");
            return MJsonConverterFactory(gson)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {

        // The unchecked cast lets one converter class serve every request type.
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return GsonRequestBodyConverter(gson, adapter)

    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {

        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return GsonResponseBodyConverter(gson, adapter)
    }


    internal inner class GsonRequestBodyConverter(val gson: Gson, val adapter: TypeAdapter<Any>) :
        Converter<Any, RequestBody> {
        override fun convert(value: Any): RequestBody? {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            jsonWriter.close()
            // The body is UTF-8 JSON, labelled with contentJsonType.
            return RequestBody.create(contentJsonType, buffer.readByteString())
        }

    }

    inner class GsonResponseBodyConverter(val gson: Gson, val adapter: TypeAdapter<Any?>) :
        Converter<ResponseBody, Any> {


        fun parseBody(body: ResponseBody): Any? {
            // string() consumes the body, so the later decode reads from this saved text rather
            // than from the stream.
            val jsonAll = body.string()

            // Gson returns null for an empty body, which the check below treats as a failure.
            val httpResult = gson.fromJson(jsonAll, ApiResponse::class.java)

            val contentType: MediaType? = body.contentType()

            val charset = if (contentType != null) contentType.charset(UTF_8) else UTF_8

            val inputStream = jsonAll.byteInputStream()

            val jsonReader = gson.newJsonReader(InputStreamReader(inputStream, UTF_8))
            // Lenient reading accepts minor JSON deviations such as unquoted names.
            jsonReader.isLenient = true
            try {
                // A missing envelope, or one failing isSuccessFulResult, is thrown with its code
                // and messages. A session-expired code, for example, then reaches
                // NetExceptionHandle through the result helpers.
                if (httpResult == null || !httpResult.isSuccessFulResult()) {
                    val errorCode = httpResult?.code.elseNull { "" }
                    val errorMsg = httpResult?.message.elseNull { "" }
                    val messageShow = httpResult?.messageShow.elseNull { "" }
                    throw MJSONException(errorCode ?: "", errorMsg, messageShow)
                } else {
                    // Decodes the full text, envelope included, into the type Retrofit requested.
                    return adapter.read(jsonReader)
                }
            } catch (e: JsonSyntaxException) {
                val errorCode = httpResult?.code.elseNull { "" }
                val errorMsg = httpResult?.message.elseNull { "" }
                val messageShow = httpResult?.messageShow.elseNull { "" }
                throw MJSONException(errorCode ?: "", errorMsg, messageShow)
            } finally {
                // Runs on every path, including the thrown ones.
                body.close()
            }
        }

        override fun convert(value: ResponseBody): Any? {
            return parseBody(value)
        }


    }
}
