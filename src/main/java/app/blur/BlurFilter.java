/*
 * Blurs a packed ARGB int array in place with a stack blur whose weights fall off linearly from
 * the centre sample, leaving each pixel's alpha byte unchanged. blurPixels dispatches to blurRows,
 * blurColumns or both, and in the two-pass case the column pass reads what the row pass wrote into
 * the same array. Each pass slides a circular stack of 2*kernelSize+1 RGB samples along a line and
 * keeps a weighted total plus incoming and outgoing totals. This makes each output pixel cost a
 * fixed number of steps whatever the radius, and samples beyond a line's ends repeat the first or
 * last pixel.
 */
package app.blur;

//------------------
// BlurFilter
//------------------
/**
 * Pixel level implementation of a triangle-weighted stack blur, horizontal, vertical or both.
 */
public final class BlurFilter
{

    /**
     * Blurs pixels on an image in the horizontal, vertical or both directions
     * using the specified <code>kernelSize</code>.
     *
     * @param pixels The pixel source to blur from.
     * @param width The width of the image in pixels.
     * @param height The height of the image in pixels.
     * @param kernelSize The size of each pixel's effect on its neighbours.
     * @param direction 0 blurs rows (horizontal), 1 blurs columns (vertical), any other value blurs both.
     */
    public static void blurPixels(int[] pixels, int width, int height, int kernelSize, int direction) {
        if (direction == 0) {
            blurRows(pixels, width, height, kernelSize);
        }
        else if (direction == 1) {
            blurColumns(pixels, width, height, kernelSize);
        }
        else {
            // In 2D blur, the data must be stored to hold the array of pixels after the
            // initial horizontal filter.
            blurRows(pixels, width, height, kernelSize);      // HORIZONTAL
            blurColumns(pixels, width, height, kernelSize);    // VERTICAL
        }
    }

    /**
     * Walks each row left to right and writes each result back into pixel at once. The sample
     * entering the window is read kernelSize+1 columns ahead of the write position.
     */
    private static void blurRows(int[] pixel, int width, int height, int kernelSize) {
        int wm = width - 1;
        int area = width * height;
        // Stack length: kernelSize 2 gives 5 samples covering offsets -2..2.
        int ds = kernelSize + kernelSize + 1;

        int[] r = new int[area];
        int[] g = new int[area];
        int[] b = new int[area];
        int[] xPos = new int[Math.max(width, height)];

        // The shift binds after the addition, so div becomes (kernelSize+1) squared, the total of
        // the triangle weights. For kernelSize 2 the weights 1,2,3,2,1 sum to 9.
        int div = ds + 1 >> 1;
        div *= div;

        // Lookup table from a weighted sum to its average. The largest sum is 255*div, so 256*div
        // entries always cover it, and each division is done once per value rather than per pixel.
        int temp = 256 * div;
        int[] divideBy = new int[temp];

        for (int i = 0; i < temp; i++)
            divideBy[i] = i / div;

        // Circular stack, one row per sample, with columns holding R, G and B.
        int[][] matrix = new int[ds][3];
        int rs = kernelSize + 1;

        int divSum = 0, rSum = 0, gSum = 0, bSum = 0, rInSum = 0,
                gInSum = 0, bInSum = 0, rOutSum = 0, gOutSum = 0, bOutSum = 0;

        int index, rgb, yi = 0, yw = 0, stackPointer;
        int row = 0;

        while (row < height) {
            rSum = gSum = bSum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;

            // Fills the stack for offsets -kernelSize..kernelSize around column 0, clamping
            // indices to 0..wm so positions left of the edge repeat the first pixel. Samples at
            // offset 0 and to the left go into the outgoing totals, those to the right into the
            // incoming totals.
            for (divSum = -kernelSize; divSum <= kernelSize; divSum++) {
                index = yi + Math.min(wm, Math.max(divSum, 0));
                rgb = pixel[index];
                matrix[divSum + kernelSize][0] = (rgb & 0xff0000) >> 16;
                matrix[divSum + kernelSize][1] = (rgb & 0x00ff00) >> 8;
                matrix[divSum + kernelSize][2] = (rgb & 0x0000ff);

                // Triangle weight kernelSize+1-|offset|; for kernelSize 2 this gives 1,2,3,2,1.
                temp = rs - Math.abs(divSum);

                rSum += matrix[divSum + kernelSize][0] * temp;
                gSum += matrix[divSum + kernelSize][1] * temp;
                bSum += matrix[divSum + kernelSize][2] * temp;

                if (divSum > 0) {
                    rInSum += matrix[divSum + kernelSize][0];
                    gInSum += matrix[divSum + kernelSize][1];
                    bInSum += matrix[divSum + kernelSize][2];
                }
                else {
                    rOutSum += matrix[divSum + kernelSize][0];
                    gOutSum += matrix[divSum + kernelSize][1];
                    bOutSum += matrix[(divSum + kernelSize)][2];
                }
            }

            stackPointer = kernelSize;

            int column = 0;

            while (column < width) {
                r[yi] = divideBy[rSum];
                g[yi] = divideBy[gSum];
                b[yi] = divideBy[bSum];

                // Keeps the original alpha and replaces only RGB with the averaged channels.
                pixel[yi] = pixel[yi] & 0xff000000
                        | divideBy[rSum] << 16
                        | divideBy[gSum] << 8
                        | divideBy[bSum];

                // Stepping right lowers the weight of every sample at or left of centre by one, so
                // their plain total comes off the weighted sum.
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                // Slot of the oldest sample, at offset -kernelSize, which leaves the window; its
                // slot is reused for the new right-most sample.
                temp = (stackPointer - kernelSize + ds) % ds;

                rOutSum -= matrix[temp][0];
                gOutSum -= matrix[temp][1];
                bOutSum -= matrix[temp][2];

                // Incoming column indices are the same for every row, so they are computed on row
                // 0 and reused. Near the edge they clamp to wm: width 10 and kernelSize 2 at
                // column 8 give min(11, 9) = 9.
                if (row == 0)
                    xPos[column] = Math.min(column + kernelSize + 1, wm);

                rgb = pixel[yw + xPos[column]];

                matrix[temp][0] = (rgb & 0xff0000) >> 16;
                matrix[temp][1] = (rgb & 0x00ff00) >> 8;
                matrix[temp][2] = rgb & 0x0000ff;

                rInSum += matrix[temp][0];
                gInSum += matrix[temp][1];
                bInSum += matrix[temp][2];

                // Every sample right of centre gains one weight step, which completes the shift of
                // the triangle.
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                // The next sample becomes the centre. It moves from the incoming to the outgoing
                // total because it now has the peak weight and loses weight from the next step on.
                stackPointer = (stackPointer + 1) % ds;

                temp = (stackPointer) % ds;

                rOutSum += matrix[temp][0];
                gOutSum += matrix[temp][1];
                bOutSum += matrix[temp][2];

                rInSum -= matrix[temp][0];
                gInSum -= matrix[temp][1];
                bInSum -= matrix[temp][2];

                yi++;
                column++;
            }

            yw += width;
            row++;
        }
    }

    /**
     * Runs the same sliding stack down each column. All channels are first copied into r, g and b,
     * so every read uses values from before this pass while results go into pixel.
     */
    private static void blurColumns(int[] pixel, int width, int height, int kernelSize) {
        int hm = height - 1;
        int area = width * height;
        int ds = kernelSize + kernelSize + 1;

        int[] r = new int[area];
        int[] g = new int[area];
        int[] b = new int[area];
        int[] yPos = new int[Math.max(width, height)];

        int div = ds + 1 >> 1;
        div *= div;

        int temp = 256 * div;
        int[] divideBy = new int[temp];

        for (int i = 0; i < temp; i++)
            divideBy[i] = i / div;

        int[][] matrix = new int[ds][3];
        int rs = kernelSize + 1;

        int divSum = 0, rSum = 0, gSum = 0, bSum = 0, rInSum = 0, gInSum = 0, bInSum = 0,
                rOutSum = 0, gOutSum = 0, bOutSum = 0;

        int index, yp, yi, stackPointer;

        for (int i = 0; i < area; i++) {
            r[i] = (pixel[i] & 0xff0000) >> 16;
            g[i] = (pixel[i] & 0xff00) >> 8;
            b[i] = pixel[i] & 0xff;
        }

        int column = 0;

        while (column < width) {
            rSum = gSum = bSum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;

            // yp starts kernelSize rows above the top, and max(0, yp) repeats row 0 for those
            // samples. yp stops advancing at row hm, so samples past the bottom repeat the last
            // row: height 3 with kernelSize 4 loads rows 0,0,0,0,0,1,2,2,2.
            yp = -kernelSize * width;

            for (divSum = -kernelSize; divSum <= kernelSize; divSum++) {
                yi = Math.max(0, yp) + column;

                matrix[divSum + kernelSize][0] = r[yi];
                matrix[divSum + kernelSize][1] = g[yi];
                matrix[divSum + kernelSize][2] = b[yi];

                temp = rs - Math.abs(divSum);

                rSum += r[yi] * temp;
                gSum += g[yi] * temp;
                bSum += b[yi] * temp;

                if (divSum > 0) {
                    rInSum += matrix[divSum + kernelSize][0];
                    gInSum += matrix[divSum + kernelSize][1];
                    bInSum += matrix[divSum + kernelSize][2];
                }
                else {
                    rOutSum += matrix[divSum + kernelSize][0];
                    gOutSum += matrix[divSum + kernelSize][1];
                    bOutSum += matrix[(divSum + kernelSize)][2];
                }

                if (divSum < hm) {
                    yp += width;
                }
            }

            yi = column;
            stackPointer = kernelSize;

            int row = 0;

            while (row < height) {
                pixel[yi] = pixel[yi] & 0xff000000
                        | divideBy[rSum] << 16
                        | divideBy[gSum] << 8
                        | divideBy[bSum];

                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                temp = (stackPointer - kernelSize + ds) % ds;

                rOutSum -= matrix[temp][0];
                gOutSum -= matrix[temp][1];
                bOutSum -= matrix[temp][2];

                // Incoming row offsets are computed while handling column 0 and reused for later
                // columns; rs is kernelSize+1, the first row beyond the window.
                if (column == 0)
                    yPos[row] = Math.min(row + rs, hm) * width;

                index = column + yPos[row];
                matrix[temp][0] = r[index];
                matrix[temp][1] = g[index];
                matrix[temp][2] = b[index];

                rInSum += matrix[temp][0];
                gInSum += matrix[temp][1];
                bInSum += matrix[temp][2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                stackPointer = (stackPointer + 1) % ds;
                temp = stackPointer;

                rOutSum += matrix[temp][0];
                gOutSum += matrix[temp][1];
                bOutSum += matrix[temp][2];

                rInSum -= matrix[temp][0];
                gInSum -= matrix[temp][1];
                bInSum -= matrix[temp][2];

                yi += width;
                row++;
            }
            column++;
        }
    }
}
