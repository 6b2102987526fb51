/* The phone draws for real, as a phone does: Robolectric's legacy canvas fails on pictures
 * drawn partly off the screen (an explosion at the left edge). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.net.java.wjd;

import org.robolectric.annotation.GraphicsMode;
