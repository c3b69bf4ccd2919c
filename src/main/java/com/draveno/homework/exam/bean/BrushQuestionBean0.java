/*
 * A header entry for the bank picker that carries the group name and its banks; its item type 0
 * selects the group layout in SelectQuestionAdapter.
 */
package com.draveno.homework.exam.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A group of question banks (a header row) with its banks.
 */
public class BrushQuestionBean0 implements MultiItemEntity {

    /**
     * Must differ from BrushQuestionBean1.TYPE, because the adapter picks a layout by this value.
     */
    public static final int TYPE = 0;
    private String name;
    private List<BrushQuestionBean1> list;

    @Override
    public int getItemType() {
        return TYPE;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BrushQuestionBean1> getList() {
        return list;
    }

    public void setList(List<BrushQuestionBean1> list) {
        this.list = list;
    }
}
