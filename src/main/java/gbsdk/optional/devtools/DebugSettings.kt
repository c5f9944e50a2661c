/*
 * Debug state the dev tools find at prepare: whether a debugger is attached.
 */
package gbsdk.optional.devtools

import java.util.concurrent.atomic.AtomicBoolean

class DebugSettings {
    val debuggerAttached = AtomicBoolean(false)

    companion object {
        val instance = DebugSettings()
    }
}
