/*
 * Bridges web-page calls to JPush push control and to QQ and Qzone sharing. The constructor starts
 * JPush and registers a receiver that passes the extras of custom push messages to the page
 * through a JS callback. registerQQ stores an app id in a static field shared by every instance.
 * The two share methods return early until that id is set, then build their SDK objects lazily and
 * run the share on a new thread, reporting errors and completion through callbacks.
 * onActivityResult forwards results to whichever SDK objects exist, and clean drops them and
 * unregisters the receiver.
 */
package com.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Arrays;

import aijh.apk.Manifest;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class UexTestObject extends EUExBase {

	private Context mContext = null;
	private Activity mActivity = null;
	public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
	public static boolean isForeground = true;
	
	private Tencent mTencent =null;
	private QQShare mQQShare=null;
	/**
	 * Static, so every instance reuses it; it is built from whatever APPID holds at the first QQ
	 * share and is only rebuilt after clean sets it to null.
	 */
	private static QQAuth mQQAuth = null;
	
	/**
	 * Set by registerQQ and shared by all instances; while it is null or empty, both share methods
	 * do nothing.
	 */
	private static String APPID;
    public UexTestObject(Context context, EBrowserView view) {
        super(context, view);
        mContext = context;
        // The cast throws ClassCastException if the plugin is created with a context that is not
        // an Activity.
        mActivity  = (Activity)context;
        // JPush is started with the application context before the receiver is registered.
        JPushInterface.init(mContext.getApplicationContext());
        registerMessageReceiver();
    }
  //获取推送状态
    public void getPushStatus(String[] parm) {
    	boolean stopped = JPushInterface.isPushStopped(mContext.getApplicationContext());
    	if (stopped==true) {
    		//正常状态停止了-ret==0表示推送停止
    		jsCallback("uexAddy.cbGetPushStatus", 0, 2, 0);
    	}else {
    		//正常状态没有停止-ret==1表示推送开启
    		jsCallback("uexAddy.cbGetPushStatus", 0, 2, 1);
    	}
    	
	    
	}
    //设置推送状态
    public void setPushStatus(String[] parm) {
    	if (parm.length==0) {
    		return;
		}
    	// A non-numeric argument throws NumberFormatException; any value other than 0 or 1 changes
    	// nothing.
    	int flag = Integer.parseInt(parm[0]);
    	// Reading the current state first means a call that asks for the state push is already in
    	// does not call JPush again.
    	boolean stopped = JPushInterface.isPushStopped(mContext.getApplicationContext());
    	if (flag==0) {
    		//关闭推送
			if (stopped==false) {
				JPushInterface.stopPush(mContext.getApplicationContext());
			}
		}else {
			if (flag==1) {
				//恢复推送
				if (stopped==true) {
					JPushInterface.resumePush(mContext.getApplicationContext());
				}
			}
		}
	}
  //for receive customer msg from jpush server
	private MessageReceiver mMessageReceiver;
	/**
	 * A broadcast reaches MessageReceiver only if its action equals this string exactly.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.test.MESSAGE_RECEIVED_ACTION";
	//注册推送消息监听
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts, where this receiver is placed ahead of
        // lower-priority ones.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Only senders holding the JPUSH_MESSAGE permission can deliver to this receiver; the null
        // handler means onReceive runs on the main thread.
        mContext.registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
    }
    
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
				// Only the extras string is sent to the page, and it may be null when the intent
				// carries none.
				jsCallback("uexAddy.cbGetPushInfo", 0, 0, extras);
            }
        }
    }
  //注册qqap
    public void registerQQ(String[] parm) {
    	// An empty array leaves any earlier APPID in place.
    	if (parm.length<1) {
    	}else {
    		APPID=parm[0];
		}
	}
  //分享到QQ好友
    public void shareToQQ(String[] parm) {
    	if (APPID==null||"".equals(APPID)) {
			return;
		}
    	// The share object is built at most once per instance, even if the argument check below
    	// then returns.
    	if (mQQShare==null) {
    		if (mQQAuth==null) {
    			mQQAuth = QQAuth.createInstance(APPID, mContext.getApplicationContext());
			}
			mQQShare=new QQShare(mContext, mQQAuth.getQQToken());
		}
    	if (parm.length<3) {
			return;
		}
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, parm[0]);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, parm[1]);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,parm[2]);
        // Image URL and app name are optional; with four arguments parm[3] becomes the image URL
        // and the app name is null.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, parm.length > 3 ? parm[3] : null);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, parm.length > 4 ? parm[4] : null);
        
        final Activity activity = mActivity;
        if (mQQShare != null) {
            final IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
					jsCallback("uexAddy.cbshareToQQ", 0, 0, e.errorMessage);
                }

                @Override
                public void onComplete(Object response) {
					jsCallback("uexAddy.cbshareToQQ", 0, 0, response.toString());
                }

                @Override
                public void onCancel() {

                }

            };
            final QQShare share = mQQShare;
            // The share call runs off the calling thread; results come back only through the
            // listener's onError and onComplete.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    share.shareToQQ(activity, params, listener);
                }
            }).start();
        }
	}
  //分享到QQ空间
    public void shareToQzone(String[] parm) {
    	if (APPID==null||"".equals(APPID)) {
			return;
		}
    	if (mTencent==null) {
			mTencent = Tencent.createInstance(APPID, mContext);
		}
    	if (parm.length<3) {
			return;
		}
    	final ArrayList<String> imgUrList = new ArrayList<>();
    	// Images are read only when there are exactly four arguments: "a.png,b.png" gives two
    	// URLs, while five or more arguments send an empty list.
    	if (parm.length==4) {
    		String[] imgs =parm[3].split(",");
			imgUrList.addAll(Arrays.asList(imgs));
		}
    	
    	final Bundle params = new Bundle();
    	params.putInt("req_type", 1);
    	params.putString("title", parm[0]);
    	params.putString("summary", parm[1]);
    	params.putString("targetUrl", parm[2]);
    	params.putStringArrayList("imageUrl", imgUrList);
    	final Activity activity = mActivity;
    	if (mTencent != null) {
            final IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
					jsCallback("uexAddy.cbshareToQzone", 0, 0, e.errorMessage);
                }

                @Override
                public void onComplete(Object response) {
                    
					jsCallback("uexAddy.cbshareToQzone", 0, 0, response.toString()); 
                	
                }

                @Override
                public void onCancel() {
                    
                }

            };
            final Tencent tencent = mTencent;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    tencent.shareToQzone(activity, params, listener);
                }
            }).start();
    	}
	}

    @Override
    protected boolean clean() {
    	// mQQAuth is static, so setting it to null here also makes other instances build it again
    	// on their next QQ share.
    	if (mTencent !=null) {
    		mTencent=null;
		}
    	if (mQQShare !=null) {
    		mQQShare=null;
		}
    	if (mQQAuth !=null) {
    		mQQAuth=null;
		}
    	if (mMessageReceiver !=null) {
    		// The field is set to null after unregistering, so a second clean does not unregister
    		// the same receiver again.
    		mContext.unregisterReceiver(mMessageReceiver);
    		mMessageReceiver=null;
		}
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to both SDK objects, so whichever one started the share can handle
        // its own request code.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        if (mQQShare !=null) {
        	mQQShare.onActivityResult(requestCode, resultCode, data);
		}
    }
}
