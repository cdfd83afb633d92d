// Stand-in for AndroidAutoSize's AutoSizeCompat (screen density adaptation); written from the app's calls only.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {

    // 全局设计图宽度（dp）
    private static final float DESIGN_WIDTH_IN_DP = 360;

    /**
     * Sets the density of the given resources so that the screen width is the design width in dp.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        float fontRatio = dm.scaledDensity / dm.density;
        float density = dm.widthPixels / DESIGN_WIDTH_IN_DP;
        dm.density = density;
        dm.scaledDensity = density * fontRatio;
        dm.densityDpi = (int) (density * 160);
    }
}
