// Stand-in for the vivo union SDK (sign-in and billing), which no registry serves.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openid, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
