// Stand-in for the game SDK's logout callback.
package com.kiwi.sdk.core.api.callback;

public interface KiwiLogoutCallback {
    void onLogout();
}
