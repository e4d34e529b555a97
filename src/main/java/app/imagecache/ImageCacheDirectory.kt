/*
 * Builds the image cache directory path: a relative "image_cache" goes under the given picture
 * directory, while a path with a root part would be returned unchanged.
 */
package app.imagecache

import java.io.File
import util.BindingAdapters

abstract class ImageCacheDirectory: BindingAdapters() {
    companion object {
        @JvmStatic
        fun resolveImageCacheDir(pictureDir: File): File {
            val cacheDir = File("image_cache")
            val path = cacheDir.path
            val separatorChar = File.separatorChar

            // Length of the root part of the path (drive, UNC share or leading separator)
            val firstSeparator = path.indexOf(separatorChar, 0)
            // Two leading separators mean a UNC root, which ends after the separator following the
            // share name.
            val rootLength = if (firstSeparator == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        if (shareEnd >= 0) shareEnd + 1 else path.length
                    } else 1
                } else 1
            } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
                firstSeparator + 1
            } else if (firstSeparator == -1 && path.endsWith(':')) {
                path.length
            } else 0

            if (rootLength > 0)
                return cacheDir

            // With "image_cache" there is no separator or colon, so the root length is 0 and, for
            // example, "/data/pics" yields "/data/pics/image_cache".
            return File(pictureDir.toString() resolveWithCWD "$cacheDir")
        }

        /**
         * Adds a separator only when the left side is non-empty and lacks a trailing one, so
         * "/data/" gives "/data/image_cache" and "" gives "image_cache".
         */
        private infix fun String.resolveWithCWD(other: String) =
            if (isEmpty() || endsWith(File.separatorChar)) "$this$other"
            else "$this${File.separatorChar}$other"
    }
}
