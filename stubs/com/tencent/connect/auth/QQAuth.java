// Stand-in for the Tencent Open SDK (the QQ app's sign-in service): holds the app's token; signs in nobody.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

    private final QQToken mToken;

    private QQAuth(String appId) {
        mToken = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
