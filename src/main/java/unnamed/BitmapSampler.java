/*
 * Picks a power-of-two BitmapFactory sample factor that shrinks the measured image until it fits
 * the requested size, or the static maxWidth/maxHeight limits (2048 when unset) when these are
 * below 1024.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapSampler {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int mWidth = maxWidth > 0 ? maxWidth : maxTextureWidth;
        int mHeight = maxHeight > 0 ? maxHeight : maxTextureHeight;

        // the requested size is replaced only by a limit below 1024
        reqWidth = 1024 > mWidth ? mWidth : reqWidth;
        reqHeight = 1024 > mHeight ? mHeight : reqHeight;

        if (height > reqHeight || width > reqWidth) {
            // Doubling keeps the factor a power of two. For a 3000x2000 image and a 1024x1024
            // request: 1 gives 3000, 2 gives 1500, and 4 gives 750x500, so 4 is returned.
            while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static int maxHeight;
    public static int maxWidth;

    private static final int maxTextureWidth = 2048;
    private static final int maxTextureHeight = 2048;
}
