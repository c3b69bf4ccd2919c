// Stand-in for the ShareTrace install-attribution SDK: its answer.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int errorCode, String message);
}
