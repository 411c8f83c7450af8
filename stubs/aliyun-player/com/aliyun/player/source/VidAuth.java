// Stand-in for the Aliyun VOD player SDK's VidAuth play source: keeps what it is given.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

public class VidAuth {
    public String vid, region, playAuth, title, quality;
    public boolean forceQuality;
    public VidPlayerConfigGen playConfig;

    public void setVid(String vid) { this.vid = vid; }
    public void setRegion(String region) { this.region = region; }
    public void setPlayAuth(String playAuth) { this.playAuth = playAuth; }
    public void setTitle(String title) { this.title = title; }
    public void setPlayConfig(VidPlayerConfigGen playConfig) { this.playConfig = playConfig; }

    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }
}
