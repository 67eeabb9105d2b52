// Stand-in back end: the plain files (media, subtitles) on a loopback port of their own, answered
// with the header names file servers send ("Content-Length", "Content-Range", "Accept-Ranges").
// BackendStandIn's HTTP server writes "Content-length", and the JVM's HttpURLConnection (the one a
// Robolectric run uses, unlike Android's) keeps header names as sent, so Aria, which reads
// "Content-Length", would see no length and fail the download.
package server

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

internal class MediaFileServer(private val files: Map<String, () -> ByteArray>) {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = socket.localPort

    init {
        thread(isDaemon = true, name = "media-files") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: java.io.IOException) { break }
                thread(isDaemon = true) { client.use { answer(it) } }
            }
        }
    }

    /** GET or HEAD of one file, the whole of it or the "Range: bytes=a-b" asked for (b optional). */
    private fun answer(client: Socket) {
        val reader = client.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        val request = reader.readLine()?.split(' ') ?: return
        val headers = generateSequence { reader.readLine()?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').lowercase() to it.substringAfter(':').trim() }
        val out = client.getOutputStream()
        val bytes = files[request.getOrNull(1).orEmpty().substringBefore('?').trimStart('/')]?.invoke()
        if (bytes == null) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return
        }
        val range = Regex("bytes=(\\d+)-(\\d*)").find(headers["range"].orEmpty())
        val from = range?.groupValues?.get(1)?.toIntOrNull()?.coerceAtMost(bytes.size) ?: 0
        val to = range?.groupValues?.get(2)?.toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
        val part = bytes.copyOfRange(from, (to + 1).coerceAtLeast(from))
        val status = if (range != null) "206 Partial Content" else "200 OK"
        val type = if (request[1].contains(".m3u8")) "application/vnd.apple.mpegurl" else "application/octet-stream"
        val head = "HTTP/1.1 $status\r\nContent-Type: $type\r\nContent-Length: ${part.size}\r\n" +
            "Accept-Ranges: bytes\r\n" + (if (range != null) "Content-Range: bytes $from-$to/${bytes.size}\r\n" else "") +
            "Connection: close\r\n\r\n"
        out.write(head.toByteArray())
        if (request[0] != "HEAD") out.write(part)
        out.flush()
    }

    fun stop() = socket.close()
}
