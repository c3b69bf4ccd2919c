/*
 * A pickable question bank in the picker's flat list, with item type 1. Its select flag is the
 * pick state that SelectQuestionAdapter flips on tap and reads back in getSelectData.
 */
package com.draveno.homework.exam.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A question bank that can be picked for brushing; it knows its group.
 */
public class BrushQuestionBean1 implements MultiItemEntity {

    public static final int TYPE = 1;
    private String id;
    private String name;
    /**
     * Flipped in place by a tap; getSelectData gathers the ids of the banks where it is true.
     */
    private boolean select;
    /**
     * Kept out of serialization, so writing a bank to JSON does not nest its group, and through
     * the group its sibling banks, again.
     */
    @JSONField(serialize = false)
    private BrushQuestionBean0 group;

    @Override
    public int getItemType() {
        return TYPE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setGroup(BrushQuestionBean0 group) {
        this.group = group;
    }
}
