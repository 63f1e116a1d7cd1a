// Stand-in for the vivo union SDK (sign-in and billing), which no registry serves.
package com.vivo.unionsdk.open;

public interface GameTaskCallback {
    void onGameTaskStart(String taskId);

    void onGameTaskFail(String taskId, int reason);

    void onGameTaskEnd(String taskId, int reason);
}
