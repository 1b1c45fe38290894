// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): outcome of the local content check: operator 0 pass, 1 send with replaced content, 2 refuse, 3 send marked.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
