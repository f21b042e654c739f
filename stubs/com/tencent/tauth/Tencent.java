// Stand-in for the Tencent Open SDK (the QQ app's share service): shares to Qzone as QQShare does to QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;

public class Tencent {

    private final QQShare mQzoneShare;

    private Tencent(QQShare qzoneShare) {
        mQzoneShare = qzoneShare;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(new QQShare(QQAuth.createInstance(appId, context).getQQToken(), QQShare.REQUEST_QZONE_SHARE));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        mQzoneShare.shareToQQ(activity, params, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mQzoneShare.onActivityResult(requestCode, resultCode, data);
    }
}
