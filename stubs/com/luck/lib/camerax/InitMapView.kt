// Stand-in for InitMapView of the modified PictureSelector camerax module (not published): the Baidu
// map and location SDK set-up that InitializePhotoClockMethod runs once the user has agreed.
package com.luck.lib.camerax

import android.app.Application
import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer

object InitMapView {
    @JvmStatic
    fun initMap(app: Application) {
        // Consent first: PhotoClockActivity creates its LocationClient without setting it itself.
        LocationClient.setAgreePrivacy(true)
        SDKInitializer.initialize(app)
    }
}
