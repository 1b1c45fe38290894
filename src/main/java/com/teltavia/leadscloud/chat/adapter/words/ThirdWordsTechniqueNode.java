/*
 * Third level of the expandable reply-phrase tree, holding child nodes and the reply type they
 * belong to.
 */
package com.teltavia.leadscloud.chat.adapter.words;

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
        // It starts collapsed, so its children stay hidden until expanded, unlike the first level,
        // which opens expanded.
        setExpanded(false);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }


    public ReplyType getReplyType() {
        return replyType;
    }
}
