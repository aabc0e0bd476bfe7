/*
 * Blurs a bitmap with a two-pass stack blur of radius 25 and returns the result as a new mutable
 * copy. The first pass runs along each row and stores averaged red, green and blue values in three
 * separate arrays. The second pass runs down each column over those arrays and writes the final
 * colours back into the pixel buffer. Both passes share one 51-slot ring buffer, a lookup table
 * that turns weighted sums into averages, and an array of clamped edge offsets.
 */
package sdk.ads.common.base.runtime.util;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

/**
 * @类名 : FastBlur
 * @描述 : 模糊算法工具类
 */
public class FastBlur {

    public static Bitmap blur(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Working on a mutable copy leaves the caller's bitmap unchanged and allows the setPixels
        // call at the end.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Sized to the longer side because the row pass fills it with column offsets and the
        // column pass later overwrites it with row offsets.
        int[] edgeOffsets = new int[Math.max(width, height)];
        // lookup table that divides a weighted sum by 26 * 26
        int[] divTable = new int[173056];
        // The weights run 1, 2, …, 26, …, 2, 1 over the 51 samples and add up to 676, so a
        // weighted sum divided by 676 is the average. The largest sum, 255 × 676 = 172380, stays
        // below the table size 256 × 676. For a uniform grey of 200, the sum is 135200 and the
        // table yields 200.
        for (int i = 0; i < 173056; i++) {
            divTable[i] = i / 676;
        }
        // ring buffer of 51 RGB entries, radius 25
        int[][] stack = (int[][]) Array.newInstance(int.class, 51, 3);
        int index = 0;
        int rowStart = 0;
        // horizontal pass
        for (int y = 0; y < height; y++) {
            // For each row, sum is the weighted window total, out holds the plain total of the
            // centre and the 25 samples to its left, and in holds the 25 samples to its right.
            int blueIn = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int blueOut = 0;
            int greenOut = 0;
            int redOut = 0;
            int greenIn = 0;
            int redIn = 0;
            for (int offset = -25; offset <= 25; offset++) {
                // Offsets before the row start read the first pixel and offsets past the end read
                // the last, so the edges are padded by repeating border pixels.
                int pixel = pixels[index + Math.min(maxX, Math.max(offset, 0))];
                int[] entry = stack[offset + 25];
                entry[0] = (pixel & 0xFF0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 255;
                int weight = 26 - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // Offset 0, the centre, counts on the out side together with the left half.
                if (offset > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            int stackPointer = 25;
            for (int x = 0; x < width; x++) {
                // Writes the average for the current centre before the window slides.
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                // Sliding one step lowers the weight of the centre and every left-side sample by
                // one, which equals subtracting out. The slot 25 behind the centre holds the
                // oldest sample, which leaves the window.
                int redRemaining = redSum - redOut;
                int greenRemaining = greenSum - greenOut;
                int blueRemaining = blueSum - blueOut;
                int[] oldEntry = stack[((stackPointer - 25) + 51) % 51];
                int redOutRemaining = redOut - oldEntry[0];
                int greenOutRemaining = greenOut - oldEntry[1];
                int blueOutRemaining = blueOut - oldEntry[2];
                // The clamped index of the pixel entering on the right depends only on x, so it is
                // computed on the first row and reused for all others. Near the right edge it
                // stays at maxX.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + 25 + 1, maxX);
                }
                int nextPixel = pixels[rowStart + edgeOffsets[x]];
                // The freed slot is refilled with the entering pixel, so the ring buffer holds
                // exactly the 51 samples of the current window.
                oldEntry[0] = (nextPixel & 0xFF0000) >> 16;
                oldEntry[1] = (nextPixel & 0xff00) >> 8;
                oldEntry[2] = nextPixel & 255;
                int redInNext = redIn + oldEntry[0];
                int greenInNext = greenIn + oldEntry[1];
                int blueInNext = blueIn + oldEntry[2];
                redSum = redRemaining + redInNext;
                greenSum = greenRemaining + greenInNext;
                blueSum = blueRemaining + blueInNext;
                stackPointer++;
                stackPointer %= 51;
                // The sample that becomes the new centre moves from the in total to the out total.
                int[] nextEntry = stack[stackPointer % 51];
                redOut = redOutRemaining + nextEntry[0];
                greenOut = greenOutRemaining + nextEntry[1];
                blueOut = blueOutRemaining + nextEntry[2];
                redIn = redInNext - nextEntry[0];
                greenIn = greenInNext - nextEntry[1];
                blueIn = blueInNext - nextEntry[2];
                index++;
            }
            rowStart += width;
        }
        // vertical pass
        for (int x = 0; x < width; x++) {
            // rowOffset starts 25 rows above the column and is clamped to row 0 while negative,
            // which pads the top edge with the first row.
            int rowOffset = width * -25;
            int offset = -25;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int blueIn = 0;
            int blueOut = 0;
            int greenOut = 0;
            int redOut = 0;
            int greenIn = 0;
            int redIn = 0;
            while (offset <= 25) {
                int sample = Math.max(0, rowOffset) + x;
                int[] entry = stack[offset + 25];
                entry[0] = reds[sample];
                entry[1] = greens[sample];
                entry[2] = blues[sample];
                int weight = 26 - Math.abs(offset);
                redSum += reds[sample] * weight;
                greenSum += greens[sample] * weight;
                blueSum += blues[sample] * weight;
                if (offset > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                // Stopping the advance once offset reaches maxY holds the sample on the last row,
                // which pads the bottom edge. For a 10-pixel-tall image, offsets 9 to 25 all read
                // row 9.
                if (offset < maxY) {
                    rowOffset += width;
                }
                offset++;
            }
            int columnIndex = x;
            int stackPointer = 25;
            for (int y = 0; y < height; y++) {
                // -16777216 is 0xFF000000, so the original alpha byte is kept while the three
                // blurred channels replace the colour bits.
                pixels[columnIndex] = (divTable[redSum] << 16) | (pixels[columnIndex] & -16777216) | (divTable[greenSum] << 8) | divTable[blueSum];
                int redRemaining = redSum - redOut;
                int greenRemaining = greenSum - greenOut;
                int blueRemaining = blueSum - blueOut;
                int[] oldEntry = stack[((stackPointer - 25) + 51) % 51];
                int redOutRemaining = redOut - oldEntry[0];
                int greenOutRemaining = greenOut - oldEntry[1];
                int blueOutRemaining = blueOut - oldEntry[2];
                // Stores the start index of the row entering from below, clamped to the last row.
                // The first column overwrites the row-pass values before they are read in the same
                // step.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + 26, maxY) * width;
                }
                int nextIndex = edgeOffsets[y] + x;
                oldEntry[0] = reds[nextIndex];
                oldEntry[1] = greens[nextIndex];
                oldEntry[2] = blues[nextIndex];
                int redInNext = redIn + oldEntry[0];
                int greenInNext = greenIn + oldEntry[1];
                int blueInNext = blueIn + oldEntry[2];
                redSum = redRemaining + redInNext;
                greenSum = greenRemaining + greenInNext;
                blueSum = blueRemaining + blueInNext;
                stackPointer++;
                stackPointer %= 51;
                int[] nextEntry = stack[stackPointer];
                redOut = redOutRemaining + nextEntry[0];
                greenOut = greenOutRemaining + nextEntry[1];
                blueOut = blueOutRemaining + nextEntry[2];
                redIn = redInNext - nextEntry[0];
                greenIn = greenInNext - nextEntry[1];
                blueIn = blueInNext - nextEntry[2];
                columnIndex += width;
            }
        }
        // The copy, not the input, receives the blurred pixels and is returned.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
}
