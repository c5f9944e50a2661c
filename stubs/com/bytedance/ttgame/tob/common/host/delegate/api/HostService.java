// Stand-in for the host SDK's host service: holds the constant map that the host fills at start.
package com.bytedance.ttgame.tob.common.host.delegate.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostService {
    private final Map<String, Object> hostConstantMap = new ConcurrentHashMap<>();

    public Map<String, Object> getHostConstantMap() {
        return hostConstantMap;
    }
}
