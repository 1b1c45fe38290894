/*
 * Stores the Application in a companion field, then passes it to InitMapView.initMap.
 */
package com.luck.lib.camerax

import android.app.Application

class InitializePhotoClockMethod {

    companion object {
        lateinit var mApp: Application

        fun initialize(app: Application) {
            this.mApp = app
            InitMapView.initMap(app)
        }
    }
}
