/*
 * The lists the dev tools show. Each store posts a copy of its whole list to its LiveData on every
 * change, so observers on the main thread see it from any producer thread.
 */
package gbsdk.optional.devtools

import android.arch.lifecycle.MutableLiveData

import com.bytedance.ttgame.tob.common.host.framework.alog.LogInfo

/**
 * Producers and observers share one instance. The mutable list is guarded by its own lock, and
 * observers only ever get copies.
 */
class ListStore<T> {
    private val list = mutableListOf<T>()
    val liveData = MutableLiveData<List<T>>()

    fun add(item: T) = synchronized(list) {
        list.add(item)
        // postValue hands the copy to the main thread, so value stays null until the main looper
        // runs; this is why the tests idle it first. If several posts land before then, only the
        // last copy is delivered, and it already holds every item.
        liveData.postValue(list.toList())
    }

    /**
     * Replaces the whole list, as each settings check yields a fresh set of entries. An empty
     * input posts an empty list, not null.
     */
    fun set(items: List<T>) = synchronized(list) {
        list.clear()
        list.addAll(items)
        liveData.postValue(list.toList())
    }
}

/**
 * Only errors and events live here. Logs, requests, crashes and settings each have their own
 * holder below.
 */
class DevToolsDataCenter {
    private val errorInfos = ListStore<ErrorInfo>()
    private val eventInfos = ListStore<EventInfo>()

    fun errorInfoData(): MutableLiveData<List<ErrorInfo>> = errorInfos.liveData

    fun eventInfoData(): MutableLiveData<List<EventInfo>> = eventInfos.liveData

    fun addErrorInfo(errorInfo: ErrorInfo) = errorInfos.add(errorInfo)

    fun addEventInfo(eventInfo: EventInfo) = eventInfos.add(eventInfo)

    companion object {
        val instance = DevToolsDataCenter()
    }
}

// The host's log module hands its records in here.
object LogStore {
    private val logInfos = ListStore<LogInfo>()

    fun getLogInfoLiveData(): MutableLiveData<List<LogInfo>> = logInfos.liveData

    fun addLogInfo(logInfo: LogInfo) = logInfos.add(logInfo)
}

class NetworkInfoStore {
    private val networkInfos = ListStore<NetworkInfo>()

    fun getNetworkInfoLiveData(): MutableLiveData<List<NetworkInfo>> = networkInfos.liveData

    fun addNetworkInfo(networkInfo: NetworkInfo) = networkInfos.add(networkInfo)

    companion object {
        val instance = NetworkInfoStore()
    }
}

object DevToolsRepository {
    private val crashInfos = ListStore<CrashInfo>()

    fun getCrashInfoList(): MutableLiveData<List<CrashInfo>> = crashInfos.liveData

    fun addCrashInfo(crashInfo: CrashInfo) = crashInfos.add(crashInfo)
}

class SettingsRepository {
    private val settings = ListStore<SettingsEntity>()

    fun settingsLiveData(): MutableLiveData<List<SettingsEntity>> = settings.liveData

    fun setSettings(entities: List<SettingsEntity>) = settings.set(entities)

    companion object {
        val instance = SettingsRepository()
    }
}
