// Stand-in for RePlugin's RePluginConfig (com.qihoo360.replugin). The stand-in has no plugin
// class loaders, signature checks or logs, so these settings have nothing to steer.
package com.qihoo360.replugin;

public class RePluginConfig {
    public RePluginConfig setUseHostClassIfNotFound(boolean value) {
        return this;
    }

    public RePluginConfig setVerifySign(boolean value) {
        return this;
    }

    public RePluginConfig setPrintDetailLog(boolean value) {
        return this;
    }
}
