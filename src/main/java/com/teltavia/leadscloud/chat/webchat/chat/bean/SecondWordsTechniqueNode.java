/*
 * Expandable tree node holding a ReplyType and the child node list as passed. Unlike the
 * first-level node, it starts collapsed, so its children stay hidden until the adapter expands it.
 */
package com.teltavia.leadscloud.chat.webchat.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.ReplyType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondWordsTechniqueNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private ReplyType replyType;

    public SecondWordsTechniqueNode(List<BaseNode> childNode, ReplyType replyType) {
        this.childNode = childNode;
        this.replyType = replyType;
        // Starts collapsed, so only this node's own row shows at first.
        setExpanded(false);
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return childNode;
    }

    public ReplyType getReplyType() {
        return replyType;
    }
}
