/*
 * Expandable tree node that wraps either an EventType or a SaleStageItem, depending on which
 * constructor built it. It also holds child nodes and a depth value. Both constructors start the
 * node expanded.
 */
package com.teltavia.leadscloud.crm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.EventType;
import com.teltavia.leadscloud.common.bean.SaleStageItem;

import java.util.List;

public class SelectDynamicTypeNode extends BaseExpandNode{
    private List<BaseNode> childNode;
    private EventType item;
    private SaleStageItem stageItem;

    private int deep;


    public SelectDynamicTypeNode(List<BaseNode> childNode, EventType item, int deep) {
        this.childNode = childNode;
        this.item = item;
        this.deep = deep;
        setExpanded(true);
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public Integer getDeep() {
        return deep;
    }

    /**
     * Null when the node was built with the SaleStageItem constructor.
     */
    public EventType getItem() {
        return item;
    }

    /**
     * Null when the node was built with the EventType constructor, since only the other
     * constructor sets stageItem.
     */
    public SaleStageItem getStageItem() {
        return stageItem;
    }

    /**
     * Leaves item null. Callers tell the two kinds apart by which getter returns non-null.
     */
    public SelectDynamicTypeNode(List<BaseNode> childNode, SaleStageItem stageItem, int deep) {
        this.childNode = childNode;
        this.stageItem = stageItem;
        this.deep = deep;
        setExpanded(true);
    }
}
