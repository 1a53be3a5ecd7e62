package com.cyradex.liberte.activity.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an animated GIF (GIF87a / GIF89a) into full-size frames, their delays and the loop
 * count. read decodes every frame at once; each frame is the whole logical screen after that
 * image has been drawn over the previous ones, following the disposal methods and transparency.
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * LZW codes are at most 12 bits wide, so the string table never holds more than 2^12 entries.
     */
    private static final int MAX_CODES = 4096;
    // Delay given to frames whose control block says 0, as browsers do
    private static final int DEFAULT_DELAY = 100;

    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    // NETSCAPE2.0 repetitions, 0 = forever; without that block the animation plays once
    private int loopCount = 1;

    private byte[] data;
    private int pos;

    /**
     * Reads and decodes the whole stream, then closes it. Frames decoded before a format error
     * are kept.
     * @return STATUS_OK, STATUS_FORMAT_ERROR or STATUS_OPEN_ERROR
     */
    public int read(InputStream is) {
        frames.clear();
        delays.clear();
        // Reset first so a reused decoder never mixes frames or a loop count from an earlier
        // stream.
        loopCount = 1;
        if (is == null) {
            return STATUS_OPEN_ERROR;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The whole stream is buffered first; decoding then works on absolute offsets into
            // data.
            byte[] chunk = new byte[16384];
            int n;
            while ((n = is.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            data = buffer.toByteArray();
        } catch (IOException e) {
            return STATUS_OPEN_ERROR;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        pos = 0;
        try {
            return decode() ? STATUS_OK : STATUS_FORMAT_ERROR;
        } catch (RuntimeException e) {
            // Truncated data ends in an index out of bounds
            return STATUS_FORMAT_ERROR;
        } finally {
            // The raw bytes are dropped once decoding ends, whatever the outcome; only the frames
            // are kept.
            data = null;
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    public int getLoopCount() {
        return loopCount;
    }

    public Bitmap getFrame(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n) : null;
    }

    /**
     * @return the display time of frame n in milliseconds, or -1 for no such frame
     */
    public int getDelay(int n) {
        return n >= 0 && n < delays.size() ? delays.get(n) : -1;
    }

    private boolean decode() {
        // A stream shorter than 6 bytes throws here and becomes a format error. Only the "GIF"
        // prefix is checked, not the version.
        String signature = new String(data, 0, 6);
        if (!signature.startsWith("GIF")) {
            return false;
        }
        pos = 6;
        // Logical screen descriptor
        int width = readShort();
        int height = readShort();
        int packed = readByte();
        pos += 2; // background colour index, pixel aspect ratio: the canvas starts transparent
        // The packed field gives the table size as 2^(n+1). For example, 7 gives 256 entries and 0
        // gives 2.
        int[] globalTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : null;

        // All-zero ARGB, so the canvas starts fully transparent.
        int[] canvas = new int[width * height];
        // Graphic control of the next image
        int disposal = 0, delay = 0, transIndex = -1;
        // What the previous image asks to be done before the next one is drawn
        int lastDisposal = 0, lastX = 0, lastY = 0, lastW = 0, lastH = 0;
        int[] restore = null;

        while (pos < data.length) {
            int block = readByte();
            if (block == 0x2C) {
                // Image descriptor
                int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
                int ipacked = readByte();
                int[] table = (ipacked & 0x80) != 0 ? readColorTable(2 << (ipacked & 7)) : globalTable;
                if (table == null) {
                    return false;
                }
                byte[] pixels = decodeLzw(iw * ih);

                // The previous image's disposal must run before the snapshot below is taken, so
                // the snapshot holds what this image is drawn over.
                if (lastDisposal == 2) {
                    fill(canvas, width, height, lastX, lastY, lastW, lastH);
                } else if (lastDisposal == 3 && restore != null) {
                    System.arraycopy(restore, 0, canvas, 0, canvas.length);
                }
                // Disposal 3 restores the canvas as it was before this image. The copy is taken
                // before drawing and applied before the next image.
                restore = disposal == 3 ? canvas.clone() : null;

                boolean interlaced = (ipacked & 0x40) != 0;
                for (int row = 0; row < ih; row++) {
                    // Rows and columns falling outside the logical screen are clipped. The
                    // transparent index and indexes past the table leave the canvas pixel as it
                    // was.
                    int y = iy + (interlaced ? interlacedRow(row, ih) : row);
                    if (y >= height) {
                        continue;
                    }
                    for (int col = 0; col < iw; col++) {
                        int x = ix + col;
                        int index = pixels[row * iw + col] & 0xff;
                        if (x < width && index != transIndex && index < table.length) {
                            canvas[y * width + x] = table[index];
                        }
                    }
                }
                frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
                // GIF delays are in hundredths of a second. For example, 5 gives 50 ms, and 0
                // falls back to DEFAULT_DELAY.
                delays.add(delay > 0 ? delay * 10 : DEFAULT_DELAY);

                lastDisposal = disposal;
                lastX = ix;
                lastY = iy;
                lastW = iw;
                lastH = ih;
                disposal = 0;
                delay = 0;
                transIndex = -1;
            } else if (block == 0x21) {
                int label = readByte();
                if (label == 0xF9) {
                    // Graphic control extension: size 4, packed, delay (1/100 s), transparent index
                    readByte();
                    int gpacked = readByte();
                    disposal = (gpacked >> 2) & 7;
                    delay = readShort();
                    int index = readByte();
                    transIndex = (gpacked & 1) != 0 ? index : -1;
                    skipSubBlocks();
                } else if (label == 0xFF) {
                    // Application extension: NETSCAPE2.0 carries the loop count in sub-block 1
                    int size = readByte();
                    String app = new String(data, pos, size);
                    pos += size;
                    if (app.equals("NETSCAPE2.0")) {
                        int subSize;
                        while ((subSize = readByte()) > 0) {
                            int start = pos;
                            // Sub-block 1 holds the id byte and a 16-bit little-endian count,
                            // hence at least 3 bytes. pos is reset from start, so shorter or
                            // longer sub-blocks are stepped over intact.
                            if (readByte() == 1 && subSize >= 3) {
                                loopCount = readShort();
                            }
                            pos = start + subSize;
                        }
                    } else {
                        skipSubBlocks();
                    }
                } else {
                    // Comment, plain text and unknown extensions
                    skipSubBlocks();
                }
            } else if (block == 0x3B) {
                // Bytes after the trailer are ignored.
                return true;
            } else {
                // An unknown block introducer ends decoding; frames already added stay available.
                return false;
            }
        }
        // No trailer: fine if at least one image came through
        return !frames.isEmpty();
    }

    /**
     * Variable-length LZW decoding of one image's sub-blocks into colour indexes. Missing pixels
     * (short data) stay 0.
     */
    private byte[] decodeLzw(int pixelCount) {
        byte[] pixels = new byte[pixelCount];
        int minCodeSize = readByte();
        byte[] lzw = readSubBlocks();

        // For example, minCodeSize 8 gives clear 256, end 257, first free code 258, and codes
        // start 9 bits wide.
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        int codeSize = minCodeSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int available = clear + 2;
        int oldCode = -1;
        int first = 0;
        short[] prefix = new short[MAX_CODES];
        byte[] suffix = new byte[MAX_CODES];
        // The longest string is a chain of MAX_CODES entries plus the extra first byte of the
        // code-being-defined case.
        byte[] stack = new byte[MAX_CODES + 1];
        // The bound keeps a minCodeSize above 12 inside the table.
        for (int i = 0; i < clear && i < MAX_CODES; i++) {
            suffix[i] = (byte) i;
        }

        int datum = 0, bits = 0, in = 0, out = 0;
        while (out < pixelCount) {
            // Codes are packed least significant bit first and may straddle byte boundaries.
            while (bits < codeSize && in < lzw.length) {
                datum |= (lzw[in++] & 0xff) << bits;
                bits += 8;
            }
            // Data ran out in the middle of a code, so the remaining pixels stay 0.
            if (bits < codeSize) {
                break;
            }
            int code = datum & codeMask;
            datum >>= codeSize;
            bits -= codeSize;

            if (code == clear) {
                codeSize = minCodeSize + 1;
                codeMask = (1 << codeSize) - 1;
                available = clear + 2;
                oldCode = -1;
                continue;
            }
            // A code beyond the next free slot cannot be decoded, so it ends the image like the
            // end code.
            if (code == end || code > available) {
                break;
            }
            // The first code after a clear is a root code and is emitted as is.
            if (oldCode == -1) {
                pixels[out++] = suffix[code];
                oldCode = code;
                first = code;
                continue;
            }
            int inCode = code;
            int top = 0;
            if (code == available) {
                // The code being defined: previous string + its own first byte
                stack[top++] = (byte) first;
                code = oldCode;
            }
            // Walking the prefix links ends on a root code, whose suffix is its own value. The
            // string comes out reversed, hence the stack.
            while (code > end) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            // Once the table is full, no entries are added and the code width stays at 12 bits
            // until a clear code.
            if (available < MAX_CODES) {
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // The width grows when the next free code needs another bit. For example,
                // available reaching 512 turns the 9-bit mask 511 into 1023 and the width into 10.
                if ((available & codeMask) == 0 && available < MAX_CODES) {
                    codeSize++;
                    codeMask += available;
                }
            }
            oldCode = inCode;
            // Bytes beyond pixelCount are dropped.
            while (top > 0 && out < pixelCount) {
                pixels[out++] = stack[--top];
            }
        }
        return pixels;
    }

    /**
     * Row of the image that the n-th decoded row belongs to: passes start at 0, 4, 2, 1 and step
     * 8, 8, 4, 2.
     */
    private static int interlacedRow(int n, int height) {
        // For example, height 10 gives rows 0,8 in pass 1, then 4, then 2,6, then 1,3,5,7,9.
        int pass1 = (height + 7) / 8;
        if (n < pass1) {
            return n * 8;
        }
        n -= pass1;
        int pass2 = (height + 3) / 8;
        if (n < pass2) {
            return 4 + n * 8;
        }
        n -= pass2;
        int pass3 = (height + 1) / 4;
        if (n < pass3) {
            return 2 + n * 4;
        }
        return 1 + (n - pass3) * 2;
    }

    /**
     * Disposal 2: the area of the image goes back to the (transparent) background.
     */
    private static void fill(int[] canvas, int width, int height, int x, int y, int w, int h) {
        for (int row = y; row < y + h && row < height; row++) {
            for (int col = x; col < x + w && col < width; col++) {
                // 0 is transparent; the cleared area is clipped to the canvas.
                canvas[row * width + col] = 0;
            }
        }
    }

    private int[] readColorTable(int size) {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            int r = readByte(), g = readByte(), b = readByte();
            // Colour table entries are always fully opaque; transparency comes only from
            // transIndex.
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private byte[] readSubBlocks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size;
        while ((size = readByte()) > 0) {
            out.write(data, pos, size);
            pos += size;
        }
        return out.toByteArray();
    }

    private void skipSubBlocks() {
        int size;
        while ((size = readByte()) > 0) {
            pos += size;
        }
    }

    private int readByte() {
        // Reading past the end throws, which read reports as a format error.
        return data[pos++] & 0xff;
    }

    private int readShort() {
        // GIF numbers are little-endian.
        return readByte() | (readByte() << 8);
    }
}
