// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): range of a search hit in a text, start inclusive and end exclusive.
package com.netease.nimlib.sdk.search.model;

public class RecordHitInfo {
    public final int start;
    public final int end;

    public RecordHitInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
