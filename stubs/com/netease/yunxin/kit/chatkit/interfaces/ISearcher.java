// Stand-in for the NetEase Yunxin kit (com.netease.yunxin.kit): text search used by the chat kit's message search.
package com.netease.yunxin.kit.chatkit.interfaces;

import com.netease.nimlib.sdk.search.model.RecordHitInfo;

public interface ISearcher {
    /** Where query occurs in target, or null. */
    RecordHitInfo search(String target, String query);
}
