package com.welmetix.utils

import android.os.Parcel
import com.luck.picture.lib.entity.LocalMedia as SelectorLocalMedia

/**
 * A picked image or video: PictureSelector's entity under the name the app imports.
 */
class LocalMedia : SelectorLocalMedia {
    constructor() : super()

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        /** A copy of the selector's [media] with all its fields. */
        @JvmStatic
        fun from(media: SelectorLocalMedia): LocalMedia {
            if (media is LocalMedia) return media
            val parcel = Parcel.obtain()
            try {
                media.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                return LocalMedia(parcel)
            } finally {
                parcel.recycle()
            }
        }
    }
}
