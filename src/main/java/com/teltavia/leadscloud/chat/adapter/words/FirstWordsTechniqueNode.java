/*
 * Top level of an expandable tree of reply phrases. It holds its child nodes and the reply type
 * they belong to, and it starts expanded.
 */
package com.teltavia.leadscloud.chat.adapter.words;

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
        // It is expanded at construction so its children show at once, while the second and third
        // levels start collapsed.
        setExpanded(true);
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
