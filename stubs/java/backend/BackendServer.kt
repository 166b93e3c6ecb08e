/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * (JDK HttpServer) that answers the app's API from the data file backend.json, which it ships.
 *
 * Each answer in the file is found by path, first as "path?name=value" for each request parameter,
 * then as the bare path. A POST is kept (writes) and answered the same way; when the file has no
 * answer for it, the answer's data is what was written. A GET that the file does not know answers 404.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer(port: Int = 0) {

    private val answers: JsonObject = javaClass.getResourceAsStream("/backend.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }

    /** Every POST kept: path, then its parameters. */
    val writes = mutableListOf<Pair<String, Map<String, String>>>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    /** The base URL the app is to use (GlobalConfig.baseUrl). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Puts [json] as the answer for [key] ("path" or "path?name=value"), as the file would. */
    fun setAnswer(key: String, json: String) {
        synchronized(answers) { answers.add(key, JsonParser.parseString(json)) }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val params = parse(exchange.requestURI.rawQuery) + parse(exchange.requestBody.readBytes().decodeToString())
        val post = exchange.requestMethod == "POST"
        if (post) synchronized(writes) { writes += path to params }
        val found = synchronized(answers) {
            params.entries.firstNotNullOfOrNull { (name, value) -> answers.get("$path?$name=$value") } ?: answers.get(path)
        }
        val echo = JsonObject().apply {
            addProperty("code", 200)
            add("data", JsonObject().apply { params.forEach { (name, value) -> addProperty(name, value) } })
        }
        val body = (found ?: echo.takeIf { post })?.toString()?.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
    }

    private fun parse(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { '=' in it }.associate {
            val (name, value) = it.split('=', limit = 2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
