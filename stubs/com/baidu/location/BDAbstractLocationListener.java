// Stand-in for the Baidu Location SDK's com.baidu.location.BDAbstractLocationListener (the SDK is not served and is a device service).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
