package oms.mmc.ziwei.host

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Brings up the stand-in back-end server (stubs/server) once per JVM, on this machine. The app reaches it through
 * the JVM settings that the build passes (-Djdk.net.hosts.file maps the app's hosts to 127.0.0.1,
 * -Djavax.net.ssl.trustStore trusts its certificate); the app's URLs stay as they are.
 */
object StandInServer {
    private var process: Process? = null

    @Synchronized
    fun start() {
        if (process != null || healthy()) return
        val dir = File(System.getProperty("standin.dir", "stubs/server"))
        val certs = File(System.getProperty("standin.certs", "build/app/target/standin"))
        val store = File(certs, "store-${ProcessHandle.current().pid()}.json").apply { delete() }
        process = ProcessBuilder("node", File(dir, "server.js").path)
            .apply {
                environment()["STANDIN_CERT"] = File(certs, "cert.pem").path
                environment()["STANDIN_KEY"] = File(certs, "key.pem").path
                environment()["STANDIN_STORE"] = store.path
                environment()["STANDIN_HOST"] = System.getProperty("standin.ip", "127.0.0.1")
            }
            .redirectErrorStream(true)
            .redirectOutput(File(certs, "server.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        repeat(100) {
            if (healthy()) return
            Thread.sleep(100)
        }
        error("the stand-in server did not come up; see ${File(certs, "server.log")}")
    }

    /** Puts the server's store back to its seed, so that each test starts from the same data. */
    fun reset() {
        admin("POST", "reset", "{}")
    }

    /** The server's test-only admin API: GET, PUT (replace) or POST (append/merge) a collection of its store. */
    fun admin(method: String, collection: String, json: String? = null): String {
        start()
        val connection = URL("https://api.example/__standin/$collection").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun healthy(): Boolean = try {
        (URL("https://api.example/__standin/health").openConnection() as HttpURLConnection).run {
            connectTimeout = 500
            readTimeout = 2000
            responseCode == 200
        }
    } catch (e: Exception) {
        false
    }
}
