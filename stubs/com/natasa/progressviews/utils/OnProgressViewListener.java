// Part of the replacement for the progressviews library: told of the progress as the animation
// fills the arc, onProgressUpdate, and when it is full, onFinish.
package com.natasa.progressviews.utils;

public interface OnProgressViewListener {

    void onProgressUpdate(float progress);

    void onFinish();
}
