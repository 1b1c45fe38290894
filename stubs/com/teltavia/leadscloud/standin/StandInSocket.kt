// Stand-in for the backend's WebSocket endpoints (the WhatsApp push socket that chat/whatsapp/ws/WsManager
// opens on the host of the app's setting): a front on the stand-in's port. A connection whose first request
// asks for a WebSocket upgrade on a path registered with StandInServer.socketRoute is answered here
// (RFC 6455 text frames, ping/pong, close); every other connection is passed through to the HTTP server.
package com.teltavia.leadscloud.standin

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** One open WebSocket of a client; [onText] gets each text frame, [onClose] runs once when it ends. */
class StandInWebSocket internal constructor(val path: String, private val socket: Socket, private val input: InputStream) {
    var onText: (String) -> Unit = {}
    var onClose: () -> Unit = {}

    @Volatile
    var isOpen = true
        private set

    /** Sends [text] as one unmasked text frame. */
    fun send(text: String) = frame(0x1, text.toByteArray(Charsets.UTF_8))

    fun close() {
        if (!isOpen) return
        runCatching { frame(0x8, byteArrayOf(0x03, 0xE8.toByte())) }
        end()
    }

    @Synchronized
    private fun frame(opcode: Int, payload: ByteArray) {
        val out: OutputStream = socket.getOutputStream()
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> {
                out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xFF)
            }
            else -> {
                out.write(127)
                for (shift in 56 downTo 0 step 8) out.write(((payload.size.toLong() shr shift) and 0xFF).toInt())
            }
        }
        out.write(payload)
        out.flush()
    }

    private fun end() {
        if (!isOpen) return
        isOpen = false
        runCatching { socket.close() }
        onClose()
    }

    internal fun readLoop() {
        try {
            while (isOpen) {
                val b0 = input.read()
                val b1 = input.read()
                if (b0 < 0 || b1 < 0) break
                var length = (b1 and 0x7F).toLong()
                if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
                else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
                // Unmasked client frames are taken as they come, while RFC 6455 has a server close
                // the connection when a client frame is not masked.
                val mask = if (b1 and 0x80 != 0) ByteArray(4) { input.read().toByte() } else null
                val payload = ByteArray(length.toInt())
                var read = 0
                while (read < payload.size) {
                    val n = input.read(payload, read, payload.size - read)
                    if (n < 0) throw java.io.EOFException()
                    read += n
                }
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // Only the opcode bits of the first byte are read, so the FIN bit is ignored. A
                // fragmented text message reaches onText as separate pieces, and continuation
                // (0x0) and binary (0x2) frames are dropped, where an RFC 6455 endpoint joins the
                // fragments and delivers binary messages.
                when (b0 and 0x0F) {
                    0x1 -> onText(String(payload, Charsets.UTF_8))
                    0x8 -> { runCatching { frame(0x8, payload) }; break }
                    0x9 -> frame(0xA, payload)
                }
            }
        } catch (_: Exception) {
        }
        end()
    }
}

/** The listening front: [sockets] gives the handler for a WebSocket path, or null to pass it through. */
internal class StandInFront(port: Int, private val backendPort: Int, private val sockets: (String) -> ((StandInWebSocket) -> Unit)?) {
    private val loopback = InetAddress.getLoopbackAddress()
    private val server = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(loopback, port)) }
    private val open = CopyOnWriteArrayList<Socket>()

    val port: Int get() = server.localPort

    init {
        thread(isDaemon = true, name = "stand-in front $port") {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                open += client
                thread(isDaemon = true) { runCatching { serve(client) }; open -= client; runCatching { client.close() } }
            }
        }
    }

    fun stop() {
        runCatching { server.close() }
        open.forEach { runCatching { it.close() } }
    }

    private fun serve(client: Socket) {
        val input = client.getInputStream()
        val head = ByteArrayOutputStream()
        while (!head.toString(Charsets.ISO_8859_1.name()).endsWith("\r\n\r\n") && head.size() < 65536) {
            val b = input.read()
            if (b < 0) break
            head.write(b)
        }
        val lines = head.toString(Charsets.ISO_8859_1.name()).split("\r\n")
        val path = lines.first().split(' ').getOrNull(1)?.substringBefore('?')?.trim('/') ?: ""
        val headers = lines.drop(1).filter { ':' in it }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val handler = if (headers["upgrade"].equals("websocket", ignoreCase = true)) sockets(path) else null
        if (handler != null) {
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + WS_GUID).toByteArray())
            )
            client.getOutputStream().apply {
                write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
                flush()
            }
            val ws = StandInWebSocket(path, client, input)
            handler(ws)
            ws.readLoop()
            return
        }
        Socket(loopback, backendPort).use { backend ->
            open += backend
            backend.getOutputStream().write(head.toByteArray())
            val up = thread(isDaemon = true) {
                runCatching { input.copyTo(backend.getOutputStream()) }
                runCatching { backend.shutdownOutput() }
            }
            runCatching { backend.getInputStream().copyTo(client.getOutputStream()) }
            runCatching { client.shutdownOutput() }
            up.join(1000)
            open -= backend
        }
    }

    private companion object {
        const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
