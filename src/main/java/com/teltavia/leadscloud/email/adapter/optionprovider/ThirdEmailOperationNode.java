/*
 * Holds the data for one third-level folder row, a leaf of the folder tree: title, id, box type,
 * selection flag and selection position. Only the box type and the selection position can change
 * after construction.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邮件子文件夹的子节点
 */
public class ThirdEmailOperationNode extends BaseExpandNode {
    private String title;
    private String id;
    private String boxType = "";
    private boolean isSelect;
    private int selectPosition = 0;

    /**
     * Calls setExpanded(true) like the other levels, although getChildNode always returns null.
     */
    public ThirdEmailOperationNode(String title, String id, String boxType, boolean isSelect) {
        this.title = title;
        this.id = id;
        this.boxType = boxType;
        this.isSelect = isSelect;
        //默认展开
        setExpanded(true);
    }

    /**
     * Title-only form: id stays null, boxType empty and isSelect false.
     */
    public ThirdEmailOperationNode(String title) {
        this.title = title;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getId() {
        return id;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Always null, so the tree treats this node as having no children.
     */
    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return null;
    }
}
