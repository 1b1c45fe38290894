/*
 * Expandable tree node for the BaseNode adapter library. It wraps one DepartmentUserItem together
 * with its child nodes and a depth value. Every node starts expanded, so its children show without
 * a tap.
 */
package com.teltavia.leadscloud.crm.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavia.leadscloud.common.bean.DepartmentUserItem;

import java.util.List;

public class SelectDepartmentNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private DepartmentUserItem item;
    private int deep;

    public SelectDepartmentNode(List<BaseNode> childNode, DepartmentUserItem item, int deep) {
        this.childNode = childNode;
        this.item = item;
        this.deep = deep;
        // Starts open, so the whole subtree is visible at first display.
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

    public DepartmentUserItem getItem() {
        return item;
    }

}
