/*
 * Leaf of the reply-phrase tree, carrying only a reply type and no child nodes.
 */
package com.teltavia.leadscloud.chat.adapter.words;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.ReplyType;

import java.util.List;

public class FourthWordsTechniqueNode extends BaseNode {
    private ReplyType replyType;

    public FourthWordsTechniqueNode(ReplyType replyType) {

        this.replyType = replyType;
    }




    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Null means this entry has no children to show or expand.
        return null;
    }


    public ReplyType getReplyType() {
        return replyType;
    }
}
