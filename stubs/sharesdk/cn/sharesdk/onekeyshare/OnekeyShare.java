// Stand-in for ShareSDK's OnekeyShare: keeps the share's fields; show() reports as its platform would with no client app (WeChat: error, others: cancel; no platform chosen: cancel).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * show() ignores its context, opens no share panel and shares nothing: the callback gets an error
 * for WeChat platforms, otherwise a cancel, even with no platform set.
 */
public class OnekeyShare {
    public final HashMap<String, Object> params = new HashMap<>();
    public String platform;
    public boolean ssoDisabled;
    public PlatformActionListener callback;

    public void setPlatform(String platform) { this.platform = platform; }
    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }
    public void setTitle(String v) { params.put("title", v); }
    public void setTitleUrl(String v) { params.put("titleUrl", v); }
    public void setText(String v) { params.put("text", v); }
    public void setImageUrl(String v) { params.put("imageUrl", v); }
    public void setImagePath(String v) { params.put("imagePath", v); }
    public void setUrl(String v) { params.put("url", v); }
    public void setSite(String v) { params.put("site", v); }
    public void setSiteUrl(String v) { params.put("siteUrl", v); }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target == null) target = new Platform("");
        target.setPlatformActionListener(callback);
        target.share();
    }
}
