// Stand-in for the AppCan engine (the host that loads the plug-in): the plug-in base class, which hands
// results to the page as script calls on its view. Not the engine's code.
package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;
import android.content.Intent;

import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {

    protected EBrowserView mBrwView;

    /**
     * The context is not kept here, unlike AppCan's EUExBase, which stores it in mContext for
     * plug-ins.
     */
    public EUExBase(Context context, EBrowserView view) {
        mBrwView = view;
    }

    public void jsCallback(String name, int opCode, int dataType, int data) {
        callScript(name, opCode + "," + dataType + "," + data);
    }

    public void jsCallback(String name, int opCode, int dataType, String data) {
        callScript(name, opCode + "," + dataType + ",'" + data + "'");
    }

    private void callScript(String name, String args) {
        mBrwView.loadUrl("javascript:if(" + name + "){" + name + "(" + args + ");}");
    }

    protected abstract boolean clean();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
