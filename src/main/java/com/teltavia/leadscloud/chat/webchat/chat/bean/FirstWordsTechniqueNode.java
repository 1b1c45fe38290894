/*
 * Expandable tree node for the library's node-based adapter. It holds a ReplyType and the child
 * node list exactly as passed. It starts expanded, so the adapter lists its children right away,
 * while the second and third levels start collapsed.
 */
package com.teltavia.leadscloud.chat.webchat.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.ReplyType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FirstWordsTechniqueNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private ReplyType replyType;

    public FirstWordsTechniqueNode(List<BaseNode> childNode, ReplyType replyType) {
        this.childNode = childNode;
        this.replyType = replyType;
        setExpanded(true);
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
