// Stand-in for the Tencent Open SDK (the QQ app's share service): a share's answer.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
