/*
 * Interface with one method that returns an int default-image value.
 */
package com.welmetix.glide;

public interface DefaultImage {
    int getDefaultIm();
}
