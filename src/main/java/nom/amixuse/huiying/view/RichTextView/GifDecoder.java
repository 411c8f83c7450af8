/*
 * read copies the whole stream into memory, hands the bytes to Glide's StandardGifDecoder, then
 * walks the frames once, keeping a copy of each frame and its delay in two parallel lists. Index i
 * of frames and index i of delays describe the same frame. The getters only index these lists, so
 * they are meant to be called after read.
 */
package nom.amixuse.huiying.view.RichTextView;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF stream up front (Glide's gif decoder does the decoding), so a frame
 * and its delay can be read by index.
 */
public class GifDecoder {
    public List<Bitmap> frames = new ArrayList<>();
    public List<Integer> delays = new ArrayList<>();

    public void read(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            // Reads in 4 KB chunks until the end of the stream; an IOException returns with no
            // frames kept.
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        // This provider allocates fresh bitmaps and arrays and ignores releases, leaving reuse to
        // the garbage collector.
        StandardGifDecoder decoder = new StandardGifDecoder(new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            public void release(Bitmap bitmap) {
            }

            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            public void release(byte[] bytes) {
            }

            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            public void release(int[] array) {
            }
        });
        decoder.read(out.toByteArray());
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance moves to frame i before getNextFrame renders it, so the first pass through
            // the loop renders frame 0.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            // A null frame stops the loop, so fewer frames than the decoder's count may be kept.
            if (frame == null) {
                break;
            }
            frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
            // The delay is taken as the decoder reports it, in milliseconds.
            delays.add(decoder.getDelay(i));
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFrame(int index) {
        return frames.get(index);
    }

    public int getDelay(int index) {
        return delays.get(index);
    }
}
