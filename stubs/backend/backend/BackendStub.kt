// Stand-in for the app's REST backend: an HTTP server on 127.0.0.1:18080 (OkHttp MockWebServer)
// whose dispatcher serves the app's paths from BackendState. The service addresses in
// src/main/res/values/network.xml point here.
package backend

import okhttp3.mockwebserver.MockWebServer
import java.net.BindException
import java.net.InetAddress

object BackendStub {
    const val HOST = "127.0.0.1"
    const val PORT = 18080

    private var server: MockWebServer? = null

    /** The live state; [reset] puts back the seed. */
    @Volatile
    var state: BackendState = BackendState.fromSeedResource()
        private set

    /**
     * Starts the server once per process; later calls return the running one. While another
     * process (a second test run) holds the port, waits for it, up to ten minutes.
     */
    @Synchronized
    fun start(): MockWebServer {
        server?.let { return it }
        val deadline = System.currentTimeMillis() + 600_000
        while (true) {
            try {
                return MockWebServer().also {
                    it.dispatcher = BackendDispatcher { state }
                    it.start(InetAddress.getByName(HOST), PORT)
                    server = it
                    MessengerHub.start()
                }
            } catch (busy: BindException) {
                if (System.currentTimeMillis() > deadline) throw busy
                Thread.sleep(1_000)
            }
        }
    }

    /** Drops every change the calls made and reloads the seed data. */
    @Synchronized
    fun reset() {
        state = BackendState.fromSeedResource()
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** The base address of one service, as network.xml gives it (e.g. "account"). */
    fun address(service: String) = "http://$HOST:$PORT/$service/"

    /** Runs the stand-in alone until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("backend stand-in listening on http://$HOST:$PORT/")
        Thread.currentThread().join()
    }
}
