/*
 * The module's in-process event bus: callbacks register for a topic, and a post calls each of
 * them on the posting thread, in the order they registered.
 */
package gbsdk.optional.devtools

import android.content.Context

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class EventBus {
    private val callbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<(Any) -> Unit>>()

    // Delivery is synchronous, so the bus keeps nothing from the context.
    fun init(context: Context?) {
    }

    fun register(topic: String, callback: (Any) -> Unit) {
        callbacks.computeIfAbsent(topic) { CopyOnWriteArrayList() }.add(callback)
    }

    // The callbacks take Any, so a null payload reaches them as an empty map.
    fun post(topic: String, data: Any?) {
        callbacks[topic]?.forEach { it(data ?: emptyMap<Any, Any>()) }
    }

    companion object {
        val instance = EventBus()
    }
}
