// Stand-in for the game SDK's result callback (sign-in, init, role data, update URL, exit).
package com.kiwi.sdk.core.api.callback;

public interface KiwiCallback {
    void onSuccess(String msg);

    void onFail(int code, String msg);
}
