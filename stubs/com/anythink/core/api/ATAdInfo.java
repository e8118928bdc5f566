// Stand-in for the AnyThink ad SDK's impression info: the extra values an ad network reports.
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    private final Map<String, Object> extInfoMap;

    public ATAdInfo(Map<String, Object> extInfoMap) {
        this.extInfoMap = extInfoMap;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    @Override
    public String toString() {
        return "ATAdInfo" + extInfoMap;
    }
}
