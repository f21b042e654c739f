// Stand-in for the AppCan engine (the host that loads the plug-in): the page's view. Not the engine's code.
package org.zywx.wbpalmstar.engine;

import android.content.Context;
import android.webkit.WebView;

public class EBrowserView extends WebView {

    public EBrowserView(Context context) {
        super(context);
    }
}
