/*
 * Records the requests the host's network layer reports as finished, once started.
 */
package gbsdk.optional.devtools

import java.util.concurrent.atomic.AtomicBoolean

class NetworkMonitor {
    private val started = AtomicBoolean(false)

    fun start() {
        started.set(true)
    }

    // A request succeeds when the http code is 2xx and the response code is 0.
    fun onRequestFinished(method: String, path: String, httpCode: Int, code: Int, logId: String, spendTime: Long, responseSize: Long) {
        if (!started.get()) {
            return
        }
        NetworkInfoStore.instance.addNetworkInfo(NetworkInfo(formatTime(System.currentTimeMillis()), method, path, httpCode, code, logId,
            "${spendTime}ms", "${responseSize}B", httpCode in 200..299 && code == 0))
    }

    companion object {
        val instance = NetworkMonitor()
    }
}
