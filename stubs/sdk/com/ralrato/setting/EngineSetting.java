// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): the engine settings, kept as given.
package com.ralrato.setting;

import android.content.Context;

import com.ralrato.listener.OnInitEngineListener;

public class EngineSetting {
    private static EngineSetting instance;

    public OnInitEngineListener onInitEngineListener;
    public String engineType = "cloud";
    public String serverAddress;
    public String sdkCfgAddr;
    public int connectTimeout;
    public int serverTimeout;
    public String nativeResourcePath;
    public String nativeCNResourcePath;
    public boolean vadEnabled;
    public boolean sdkLogEnabled;
    public int logLevel;
    public boolean autoDetectNetwork;
    public String provisionPath;

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setOnInitEngineListener(OnInitEngineListener listener) {
        onInitEngineListener = listener;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setSdkCfgAddr(String sdkCfgAddr) {
        this.sdkCfgAddr = sdkCfgAddr;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setServerTimeout(int serverTimeout) {
        this.serverTimeout = serverTimeout;
    }

    public void setNativeResourcePath(String nativeResourcePath) {
        this.nativeResourcePath = nativeResourcePath;
    }

    public void setNativeCNResourcePath(String nativeCNResourcePath) {
        this.nativeCNResourcePath = nativeCNResourcePath;
    }

    public void setVADEnabled(boolean vadEnabled) {
        this.vadEnabled = vadEnabled;
    }

    public void setSDKLogEnabled(boolean sdkLogEnabled) {
        this.sdkLogEnabled = sdkLogEnabled;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setAutoDetectNetwork(boolean autoDetectNetwork) {
        this.autoDetectNetwork = autoDetectNetwork;
    }

    public void setProvisionPath(String provisionPath) {
        this.provisionPath = provisionPath;
    }
}
