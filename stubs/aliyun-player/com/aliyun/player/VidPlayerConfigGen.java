// Stand-in for the Aliyun VOD player SDK's VidPlayerConfigGen: keeps the preview time it is given.
package com.aliyun.player;

public class VidPlayerConfigGen {
    public int previewTime;

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }
}
