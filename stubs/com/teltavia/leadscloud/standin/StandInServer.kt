// Stand-in for the app's backend servers (the Retrofit hosts of lib/http/RetrofitFactory, the upload
// hosts of lib/fileUpload/UpLoadImage): one local HTTP server on 127.0.0.1, in memory, that answers
// every host's paths on one port in the envelope of lib/http/ApiResponse.
package com.teltavia.leadscloud.standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Starts on [port] (0 picks a free one; by default the port of a stand-in already named in the
 * setting, so Retrofit clients the app built earlier in this JVM keep reaching it). [start] sets the
 * app's setting [SETTING] to [baseUrl]. Each server holds its own freshly seeded [data].
 */
class StandInServer @JvmOverloads constructor(private val requestedPort: Int = portOfSetting()) {

    val data = StandInData()

    private val routes = HashMap<String, Route>()
    private val socketRoutes = HashMap<String, (StandInWebSocket) -> Unit>()
    private var http: HttpServer? = null
    private var front: StandInFront? = null

    init {
        // Each part of the app registers its routes in its own file.
        loginRoutes()
        workbenchRoutes()
        crmRoutes()
        crmListRoutes()
        crmFormRoutes()
        emailRoutes()
        whatsAppRoutes()
        personalRoutes()
        cardRoutes()
        webChatRoutes()
    }

    val port: Int
        get() = front?.port ?: error("stand-in server not started")

    /** Base URL the app's setting takes, e.g. http://127.0.0.1:40123/ */
    val baseUrl: String
        get() = "http://127.0.0.1:$port/"

    fun start(): StandInServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        http = server
        // The port's front answers WebSocket upgrades (StandInSocket.kt) and passes the rest to [server].
        front = StandInFront(requestedPort, server.address.port) { path ->
            socketRoutes.entries.firstOrNull { path.startsWith(it.key) }?.value
        }
        System.setProperty(SETTING, baseUrl)
        return this
    }

    fun stop() {
        front?.stop()
        front = null
        http?.stop(0)
        http = null
    }

    /** Registers [handler] for [path] (no leading slash), for any HTTP method. */
    fun route(path: String, auth: Auth, handler: (StandInRequest) -> Reply) {
        routes[path.trim('/')] = Route(auth, handler)
    }

    /** Registers [handler] for WebSocket upgrades on paths starting with [prefix] (no leading slash). */
    fun socketRoute(prefix: String, handler: (StandInWebSocket) -> Unit) {
        socketRoutes[prefix.trim('/')] = handler
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val request = StandInRequest.read(exchange)
            // A path ending in a path parameter matches the route registered as "prefix/*".
            val route = routes[request.path] ?: routes[request.path.substringBeforeLast('/') + "/*"]
            val reply = when {
                route == null -> Reply.fail("404", "no such path: ${request.path}", httpStatus = 404)
                else -> authorize(route.auth, request) ?: route.handler(request)
            }
            send(exchange, reply)
        } catch (e: Exception) {
            send(exchange, Reply.fail("500", e.toString(), httpStatus = 500))
        } finally {
            exchange.close()
        }
    }

    /**
     * Looks up the session of the Authorization header. Returns the failure to send, or null to go
     * on: no token on a session route is 401, a token the server doesn't know (never issued, logged
     * out or ended) is 403; the app logs out on both.
     */
    private fun authorize(auth: Auth, request: StandInRequest): Reply? {
        val token = request.header("Authorization")
        if (token.isNullOrEmpty()) {
            return if (auth == Auth.SESSION) Reply.fail(CODE_401, request.text("未登录", "Not logged in")) else null
        }
        if (auth == Auth.NONE) return null
        request.session = data.sessions[token]
            ?: return Reply.fail(CODE_403, request.text("登录已失效", "Login has expired"))
        return null
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        // A file (a download) goes out as its bytes, without the envelope.
        val file = reply.data as? ByteArray
        if (file != null) {
            exchange.responseHeaders.set("Content-Type", "application/octet-stream")
            exchange.sendResponseHeaders(reply.httpStatus, file.size.toLong())
            exchange.responseBody.use { it.write(file) }
            return
        }
        val envelope = LinkedHashMap<String, Any?>()
        envelope["code"] = reply.code
        envelope["message"] = reply.message
        envelope["messageShow"] = reply.messageShow
        envelope["data"] = reply.data
        val bytes = gson.toJson(envelope).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(reply.httpStatus, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Route(val auth: Auth, val handler: (StandInRequest) -> Reply)

    /** What a route asks of the Authorization header. */
    enum class Auth {
        /** Not read. */
        NONE,

        /** May be absent; when sent it must name a live session. */
        OPTIONAL,

        /** Must name a live session. */
        SESSION
    }

    companion object {
        /** The app's setting: a Java system property holding the stand-in's base URL. */
        const val SETTING = "leadscloud.server"

        const val CODE_OK = "1"
        const val CODE_401 = "401"
        const val CODE_403 = "403"

        val gson = GsonBuilder().serializeNulls().create()

        private fun portOfSetting(): Int {
            val url = System.getProperty(SETTING) ?: return 0
            val uri = runCatching { URI(url) }.getOrNull() ?: return 0
            return if (uri.host == "127.0.0.1" && uri.port > 0) uri.port else 0
        }
    }
}

/** One answer: the envelope's fields and the HTTP status (200 unless no route matched). */
class Reply(
    val code: String,
    val message: String,
    val messageShow: String,
    val data: Any?,
    val httpStatus: Int = 200
) {
    companion object {
        fun ok(data: Any? = null, code: String = StandInServer.CODE_OK) = Reply(code, "", "", data)

        fun fail(code: String, message: String, httpStatus: Int = 200) =
            Reply(code, message, message, null, httpStatus)
    }
}

/**
 * One request: path without leading slash, query, form fields, JSON body, headers. [param] finds a
 * field in the JSON body, then the form, then the query (the app sends its fields in any of them).
 */
class StandInRequest(
    val method: String,
    val path: String,
    private val headers: Map<String, String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val json: JsonElement?,
    val body: String = ""
) {
    /** Set by the auth check when the request carries a live session token. */
    var session: Session? = null

    fun header(name: String): String? = headers[name.lowercase()]

    fun param(name: String): String? {
        val body = json
        if (body != null && body.isJsonObject) {
            val value = body.asJsonObject.get(name)
            if (value != null && !value.isJsonNull) {
                return if (value.isJsonPrimitive) value.asString else value.toString()
            }
        }
        return form[name] ?: query[name]
    }

    /** "en" when the app's language header or field says so, otherwise "zh". */
    val language: String
        get() = if ((header("language") ?: param("language") ?: param("lang")) == "en") "en" else "zh"

    fun text(zh: String, en: String) = if (language == "en") en else zh

    companion object {
        fun read(exchange: HttpExchange): StandInRequest {
            val uri = exchange.requestURI
            val headers = HashMap<String, String>()
            exchange.requestHeaders.forEach { (key, values) ->
                if (key != null && values.isNotEmpty()) headers[key.lowercase()] = values[0]
            }
            val body = exchange.requestBody.use { it.readBytes() }.toString(StandardCharsets.UTF_8)
            val contentType = headers["content-type"] ?: ""
            var form: Map<String, String> = emptyMap()
            var json: JsonElement? = null
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                form = decodeFields(body)
            } else if (body.isNotBlank() && contentType.startsWith("application/json")) {
                json = JsonParser.parseString(body)
            }
            return StandInRequest(
                exchange.requestMethod,
                (uri.rawPath ?: "").trim('/'),
                headers,
                decodeFields(uri.rawQuery ?: ""),
                form,
                json,
                body
            )
        }

        private fun decodeFields(text: String): Map<String, String> {
            val fields = LinkedHashMap<String, String>()
            text.split('&').filter { it.isNotEmpty() }.forEach { pair ->
                val at = pair.indexOf('=')
                val key = if (at < 0) pair else pair.substring(0, at)
                val value = if (at < 0) "" else pair.substring(at + 1)
                fields[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
            }
            return fields
        }
    }
}
