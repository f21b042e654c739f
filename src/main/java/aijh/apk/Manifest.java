/*
 * Holds the permission string that guards the plugin's push message broadcasts.
 */
package aijh.apk;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mopou.fujianpaper.permission.JPUSH_MESSAGE";
    }
}
