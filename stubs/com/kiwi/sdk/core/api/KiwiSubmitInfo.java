// Stand-in for the game SDK's role data: the builder's fields, kept in order for the log.
package com.kiwi.sdk.core.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class KiwiSubmitInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    @Override
    public String toString() {
        return fields.toString();
    }

    public static class SubmitBuilder {
        private final KiwiSubmitInfo info = new KiwiSubmitInfo();

        private SubmitBuilder put(String key, Object value) {
            info.fields.put(key, value);
            return this;
        }

        public SubmitBuilder submitRoleId(String v) { return put("roleId", v); }
        public SubmitBuilder submitRoleName(String v) { return put("roleName", v); }
        public SubmitBuilder submitRoleLevel(int v) { return put("roleLevel", v); }
        public SubmitBuilder submitServerId(String v) { return put("serverId", v); }
        public SubmitBuilder submitServerName(String v) { return put("serverName", v); }
        public SubmitBuilder submitType(String v) { return put("type", v); }

        public KiwiSubmitInfo build() {
            return info;
        }
    }
}
