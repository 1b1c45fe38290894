// Stand-in for the phone's camera (CameraX over the device's camera; camera-core can't run on a JVM):
// a shot is a copy of the picture file named by the system property leadscloud.camera.picture, which
// a setting or a test sets to the picture the camera "sees".
package com.teltavia.leadscloud.standin

import java.io.File

object StandInCamera {

    /** The setting: a Java system property holding the path of the picture in front of the camera. */
    const val SETTING = "leadscloud.camera.picture"

    /** The picture in front of the camera, or null when the setting names no readable file. */
    fun picture(): File? {
        val path = System.getProperty(SETTING)
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        return if (file.isFile && file.canRead()) file else null
    }

    /**
     * Takes a picture into [outputDir]: the file keeps the picture's name. Throws
     * IllegalStateException when nothing is in front of the camera.
     */
    fun takePicture(outputDir: File): File {
        val source = picture() ?: throw IllegalStateException("No picture in front of the camera ($SETTING)")
        outputDir.mkdirs()
        val output = File(outputDir, source.name)
        source.copyTo(output, overwrite = true)
        return output
    }
}
