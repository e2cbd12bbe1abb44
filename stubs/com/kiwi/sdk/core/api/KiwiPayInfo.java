// Stand-in for the game SDK's pay order: the builder's fields, kept in order for the log.
package com.kiwi.sdk.core.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class KiwiPayInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    @Override
    public String toString() {
        return fields.toString();
    }

    public static class PayBuilder {
        private final KiwiPayInfo info = new KiwiPayInfo();

        private PayBuilder put(String key, Object value) {
            info.fields.put(key, value);
            return this;
        }

        public PayBuilder payOrderId(String v) { return put("orderId", v); }
        public PayBuilder payMoney(float v) { return put("money", v); }
        public PayBuilder payOrderName(String v) { return put("orderName", v); }
        public PayBuilder payExt(String v) { return put("ext", v); }
        public PayBuilder payRoleId(String v) { return put("roleId", v); }
        public PayBuilder payRoleName(String v) { return put("roleName", v); }
        public PayBuilder payRoleLevel(int v) { return put("roleLevel", v); }
        public PayBuilder payServerId(String v) { return put("serverId", v); }
        public PayBuilder payServerName(String v) { return put("serverName", v); }
        public PayBuilder payRoleVip(int v) { return put("roleVip", v); }
        public PayBuilder payRoleBalance(int v) { return put("roleBalance", v); }

        public KiwiPayInfo build() {
            return info;
        }
    }
}
