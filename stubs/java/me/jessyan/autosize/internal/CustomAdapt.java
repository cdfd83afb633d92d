// Stand-in for AndroidAutoSize's CustomAdapt (per-activity design size); written from the app's calls only.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /**
     * true: adapt by screen width; false: by screen height.
     */
    boolean isBaseOnWidth();

    /**
     * The design size in dp along the adapted side.
     */
    float getSizeInDp();
}
