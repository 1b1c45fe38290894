/*
 * Expandable tree node holding a ReplyType and the child node list as passed. It starts collapsed,
 * like the second level, so its leaf children show only after the adapter expands it.
 */
package com.teltavia.leadscloud.chat.webchat.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.ReplyType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ThirdWordsTechniqueNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private ReplyType replyType;

    public ThirdWordsTechniqueNode(List<BaseNode> childNode, ReplyType replyType) {
        this.childNode = childNode;
        this.replyType = replyType;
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
