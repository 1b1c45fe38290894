/*
 * Leaf tree node holding a ReplyType. Its child list is always null, so the node adapter treats it
 * as an end point that cannot expand.
 */
package com.teltavia.leadscloud.chat.webchat.chat.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.ReplyType;

import java.util.List;

public class FourthWordsTechniqueNode extends BaseNode {
    private ReplyType replyType;

    public FourthWordsTechniqueNode(ReplyType replyType) {
        this.replyType = replyType;
    }

    public ReplyType getReplyType() {
        return replyType;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
