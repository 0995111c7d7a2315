// Part of the replacement for the progressviews library: told of the progress as the animation
// fills the arc, a(float), and when it is full, a().
package com.natasa.progressviews.utils;

public interface OnProgressViewListener {

    void a(float progress);

    void a();
}
