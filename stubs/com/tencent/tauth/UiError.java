// Stand-in for the Tencent Open SDK (the QQ app's share service): a share's error.
package com.tencent.tauth;

public class UiError {

    /**
     * This stub holds only a message; the SDK's UiError also carries an error code and a detail.
     */
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
