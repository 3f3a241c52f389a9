// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (the image picker library is not served here).
package com.zhihu.matisse.engine;

/** The image loader the picker is given; the stand-in picker lists file names and loads no thumbnails. */
public interface ImageEngine {
}
