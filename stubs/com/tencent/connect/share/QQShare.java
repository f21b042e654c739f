// Stand-in for the Tencent Open SDK (the QQ app's share service): starts the QQ app for a result, and answers
// the listener from the result that the host forwards.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int REQUEST_QQ_SHARE = 1;
    public static final int REQUEST_QZONE_SHARE = 2;

    private final QQToken mToken;
    private final int mRequestCode;
    private volatile IUiListener mListener;

    public QQShare(Context context, QQToken token) {
        this(token, REQUEST_QQ_SHARE);
    }

    public QQShare(QQToken token, int requestCode) {
        mToken = token;
        mRequestCode = requestCode;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        for (String key : new String[] {SHARE_TO_QQ_TITLE, SHARE_TO_QQ_TARGET_URL}) {
            if (TextUtils.isEmpty(params.getString(key))) {
                listener.onError(new UiError(key + " is missing"));
                return;
            }
        }
        mListener = listener;
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra("appId", mToken.getAppId()).putExtras(params);
        activity.startActivityForResult(intent, mRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IUiListener listener = mListener;
        if (requestCode != mRequestCode || listener == null) {
            return;
        }
        mListener = null;
        if (resultCode == Activity.RESULT_OK) {
            Bundle response = data == null ? null : data.getExtras();
            // Passes the result's extras as a Bundle, or an empty one when there are none, whereas
            // the Tencent Open SDK passes a JSON object.
            listener.onComplete(response == null ? new Bundle() : response);
        } else {
            listener.onCancel();
        }
    }
}
