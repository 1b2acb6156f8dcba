/*
 * Pairs an image vector with an int of flags.
 */
package ui.imagecache

import q1.f_2

data class ImageVectorEntry(val imageVector: f_2, val configFlags: Int)
