// Stand-in for the app's API server (api.recipes.example, with the ID host id.retail.example and the
// config host config.recipes.example): an HTTPS server on this machine, keeping its state in memory,
// seeded from data.json beside this file. The test JVM reaches it by its host names through the hosts
// file and trust store that pom.xml's surefire argLine names (made by scripts/prepare-build.sh).
package recipeserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonNull

/** A request as the routes see it: path parameters, query, form fields and the body. */
class Request(
    val method: String,
    val host: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: Map<String, List<String>>,
    val body: String,
    val raw: ByteArray = body.toByteArray(),
) {
    fun param(name: String): String = pathParams.getValue(name)
    fun intParam(name: String): Int = param(name).toInt()
    fun query(name: String): String? = query[name]?.firstOrNull()
    fun queryAll(name: String): List<String> = query[name].orEmpty()
    fun intQuery(name: String): Int? = query(name)?.toIntOrNull()
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    /** Fields of an application/x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy { parseQuery(body).mapValues { it.value.first() } }
    val json: JsonElement by lazy { if (body.isBlank()) JsonNull else RecipeServer.json.parseToJsonElement(body) }
}

class Response(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap(), val bytes: ByteArray = body.toByteArray())

fun ok(body: JsonElement) = Response(200, body.toString())
fun noContent() = Response(204, "")
fun notFound(what: String = "not found") = Response(404, """{"message":"$what"}""")
fun badRequest(what: String) = Response(400, """{"message":"$what"}""")

/** Routes of one part of the API. */
interface Routes {
    fun register(router: Router, seed: JsonObject)
}

class Router {
    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Response)
    private val routes = mutableListOf<Route>()

    /** A path such as "datamart/recipes/{recipe_id}"; a {name} segment matches any one segment. */
    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }
    fun get(path: String, handler: (Request) -> Response) = route("GET", path, handler)
    fun post(path: String, handler: (Request) -> Response) = route("POST", path, handler)
    fun put(path: String, handler: (Request) -> Response) = route("PUT", path, handler)
    fun patch(path: String, handler: (Request) -> Response) = route("PATCH", path, handler)
    fun delete(path: String, handler: (Request) -> Response) = route("DELETE", path, handler)

    fun dispatch(method: String, path: String, make: (Map<String, String>) -> Request): Response? {
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        for (route in routes) {
            if (route.method != method || route.segments.size != parts.size) continue
            val params = HashMap<String, String>()
            val matches = route.segments.indices.all { i ->
                val seg = route.segments[i]
                if (seg.startsWith("{") && seg.endsWith("}")) { params[seg.substring(1, seg.length - 1)] = parts[i]; true }
                else seg == parts[i]
            }
            if (matches) return route.handler(make(params))
        }
        return null
    }
}

internal fun parseQuery(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val out = LinkedHashMap<String, MutableList<String>>()
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
        val value = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        out.getOrPut(key) { mutableListOf() } += value
    }
    return out
}

object RecipeServer {
    val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true }

    /** The parts of the API; each keeps its own state, seeded from its section of data.json. */
    private val parts: List<Routes> = listOf(ContentRoutes, UserRoutes, StoreRoutes, AuthRoutes, ConfigRoutes, VarioqubRoutes)

    private var server: HttpsServer? = null

    /**
     * Starts the server on port 443 of the address that the hosts file gives the API's host name,
     * with the key store that scripts/prepare-build.sh made. Each Robolectric sandbox loads its own
     * copy of this class: a copy that starts stops the one that holds the port (the JVM's system
     * properties name it), so the tests of each sandbox talk to a server of their own.
     */
    @JvmStatic
    @Synchronized
    fun startOnce() {
        val props = System.getProperties()
        if (server != null && props[OWNER] === this) return
        (props[STOP] as? Runnable)?.run()
        server = null
        val dir = File(System.getProperty("recipeserver.dir", "target/recipeserver"))
        val data = File(System.getProperty("recipeserver.data", "stubs/recipeserver/data.json"))
        val seed = json.parseToJsonElement(data.readText()) as JsonObject
        val router = Router()
        parts.forEach { it.register(router, seed) }

        val password = "recipeserver".toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(File(dir, "server.p12")).use { load(it, password) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val address = InetAddress.getByName("api.recipes.example")
        val https = HttpsServer.create(InetSocketAddress(address, 443), 0)
        https.httpsConfigurator = HttpsConfigurator(tls)
        https.executor = Executors.newSingleThreadExecutor { Thread(it, "recipeserver").apply { isDaemon = true } }
        https.createContext("/") { exchange -> handle(router, exchange) }
        https.start()
        server = https
        props[OWNER] = this
        props[STOP] = Runnable { stop() }
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
    }

    private const val OWNER = "recipeserver.owner"
    private const val STOP = "recipeserver.stop"

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(router: Router, exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            val raw = exchange.requestBody.readBytes()
            val host = exchange.requestHeaders.getFirst("Host")?.substringBefore(':').orEmpty()
            router.dispatch(exchange.requestMethod, uri.rawPath) { params ->
                Request(exchange.requestMethod, host, uri.rawPath, params, parseQuery(uri.rawQuery), exchange.requestHeaders, raw.toString(Charsets.UTF_8), raw)
            } ?: notFound("no route for ${exchange.requestMethod} ${uri.rawPath}")
        } catch (e: Exception) {
            System.err.println("recipeserver: ${exchange.requestMethod} ${exchange.requestURI}: $e")
            Response(500, """{"message":"server error"}""")
        }
        if (response.status != 200) System.err.println("recipeserver: ${exchange.requestMethod} ${exchange.requestURI} -> ${response.status}")
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (response.status == 204 || bytes.isEmpty()) {
            exchange.sendResponseHeaders(response.status, -1)
        } else {
            exchange.sendResponseHeaders(response.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }
}
