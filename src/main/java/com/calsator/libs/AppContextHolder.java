package com.calsator.libs;

import android.content.Context;

/**
 * SDK 的入口：保存应用 Context 和广告服务器地址。App 在使用任何加载器之前调用 {@link #init}。
 */
public class AppContextHolder {

    private static Context context;
    private static String serverAddress;

    /**
     * 初始化 SDK。serverAddress 是广告服务器的地址（例如 "http://host:port"），由 App 传入。
     */
    public static void init(Context context, String serverAddress) {
        AppContextHolder.context = context.getApplicationContext();
        AppContextHolder.serverAddress = serverAddress;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerAddress() {
        return serverAddress;
    }
}
