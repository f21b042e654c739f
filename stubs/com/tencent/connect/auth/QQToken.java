// Stand-in for the Tencent Open SDK (the QQ app's sign-in service): the app's token, holding its app id.
package com.tencent.connect.auth;

public class QQToken {

    private final String mAppId;

    QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
