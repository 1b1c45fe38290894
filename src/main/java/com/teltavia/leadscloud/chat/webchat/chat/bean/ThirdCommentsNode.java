/*
 * Leaf tree node holding a Record. getChildNode always returns null, so this is the deepest level
 * and cannot expand.
 */
package com.teltavia.leadscloud.chat.webchat.chat.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.Record;

import java.util.List;

public class ThirdCommentsNode extends BaseNode {
    private Record record;

    public ThirdCommentsNode(Record record) {
        this.record = record;
    }

    public Record getRecord() {
        return record;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
