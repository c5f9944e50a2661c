/*
 * Adds one event to the event list for each SDK stage the host runs.
 */
package gbsdk.optional.devtools

class StageDispatcher {
    fun onApplicationCreate() = addStage("onApplicationCreate")

    fun onPrepare() = addStage("onPrepare")

    fun onInitIntercepted() = addStage("onInitIntercepted")

    fun onInit() = addStage("onInit")

    private fun addStage(name: String) {
        DevToolsDataCenter.instance.addEventInfo(EventInfo(formatTime(System.currentTimeMillis()), STAGE_TYPE, true, name))
    }

    companion object {
        const val STAGE_TYPE = "SDK阶段"
        val instance = StageDispatcher()
    }
}
