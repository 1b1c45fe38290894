/*
 * Expandable tree node holding a Record and the child node list exactly as passed. Like the
 * first-level comment node, the constructor marks it expanded, so its children are visible at
 * once.
 */
package com.teltavia.leadscloud.chat.webchat.chat.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.Record;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SecondCommentsNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private Record record;

    public SecondCommentsNode(List<BaseNode> childNode, Record record) {
        this.childNode = childNode;
        this.record = record;
        setExpanded(true);
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return childNode;
    }

    public Record getRecord() {
        return record;
    }
}
