// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.sug.SuggestionResult (the SDK is not served and needs its servers).
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    /** Matching places (empty when none). */
    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    /** One suggested place: its name (key), address and point; passed between screens as a Parcelable. */
    public static class SuggestionInfo implements Parcelable {
        /**
         * Only key, address and pt exist here; the SDK's SuggestionInfo also has fields such as
         * city, district and uid, which this stub neither holds nor parcels.
         */
        public String key;
        public String address;
        public LatLng pt;

        SuggestionInfo(String key, String address, LatLng pt) {
            this.key = key;
            this.address = address;
            this.pt = pt;
        }

        protected SuggestionInfo(Parcel in) {
            key = in.readString();
            address = in.readString();
            if (in.readByte() != 0) pt = new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(address);
            dest.writeByte((byte) (pt != null ? 1 : 0));
            if (pt != null) {
                dest.writeDouble(pt.latitude);
                dest.writeDouble(pt.longitude);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel in) {
                return new SuggestionInfo(in);
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
