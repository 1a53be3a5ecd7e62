package com.cyradex.liberte.activity.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.cyradex.liberte.activity.utils.GifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

/**
 * GifDecoder on a 2x2, two-frame GIF written byte by byte below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GifDecoderTest {

    /**
     * Stored as ints because literals like 0xFF do not fit a Java byte.
     */
    private static final int[] GIF = {
            'G', 'I', 'F', '8', '9', 'a',
            // logical screen 2x2, global table of 4 colours, background 0, aspect 0
            0x02, 0x00, 0x02, 0x00, 0x91, 0x00, 0x00,
            0xFF, 0x00, 0x00,   // 0 red
            0x00, 0xFF, 0x00,   // 1 green
            0x00, 0x00, 0xFF,   // 2 blue
            0xFF, 0xFF, 0xFF,   // 3 white
            // NETSCAPE2.0: loop 3 times
            0x21, 0xFF, 0x0B, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 0x03, 0x01, 0x03, 0x00, 0x00,
            // frame 1: control (leave in place, 10/100 s), whole screen, pixels 0 1 / 2 3
            0x21, 0xF9, 0x04, 0x04, 0x0A, 0x00, 0x00, 0x00,
            0x2C, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x02, 0x00, 0x00,
            // LZW, min code size 2: clear, 0, 1, 2 (3 bits), 3, end (4 bits)
            0x02, 0x03, 0x44, 0x34, 0x05, 0x00,
            // frame 2: control (colour 3 transparent, 20/100 s), right column, pixels 3 / 0
            0x21, 0xF9, 0x04, 0x01, 0x14, 0x00, 0x03, 0x00,
            0x2C, 0x01, 0x00, 0x00, 0x00, 0x01, 0x00, 0x02, 0x00, 0x00,
            // LZW: clear, 3, 0, end (3 bits)
            0x02, 0x02, 0x1C, 0x0A, 0x00,
            0x3B
    };

    @Test
    public void decodesFramesDelaysAndLoopCount() {
        byte[] bytes = new byte[GIF.length];
        for (int i = 0; i < GIF.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF becomes -1, the byte the stream must deliver.
            bytes[i] = (byte) GIF[i];
        }
        GifDecoder decoder = new GifDecoder();

        assertEquals(GifDecoder.STATUS_OK, decoder.read(new ByteArrayInputStream(bytes)));
        assertEquals(2, decoder.getFrameCount());
        assertEquals(3, decoder.getLoopCount());
        // Delays are written in hundredths of a second, so 10 and 20 read back as 100 and 200 ms.
        assertEquals(100, decoder.getDelay(0));
        assertEquals(200, decoder.getDelay(1));

        Bitmap first = decoder.getFrame(0);
        assertEquals(2, first.getWidth());
        assertEquals(Color.RED, first.getPixel(0, 0));
        assertEquals(Color.GREEN, first.getPixel(1, 0));
        assertEquals(Color.BLUE, first.getPixel(0, 1));
        assertEquals(Color.WHITE, first.getPixel(1, 1));

        // The second image covers the right column: its transparent top pixel keeps frame 1's green
        Bitmap second = decoder.getFrame(1);
        // Frame 1 is left in place and frame 2 covers only the right column, so the left column is
        // unchanged. Bottom right turns red from frame 2's pixel 0.
        assertEquals(Color.RED, second.getPixel(0, 0));
        assertEquals(Color.GREEN, second.getPixel(1, 0));
        assertEquals(Color.BLUE, second.getPixel(0, 1));
        assertEquals(Color.RED, second.getPixel(1, 1));
    }
}
