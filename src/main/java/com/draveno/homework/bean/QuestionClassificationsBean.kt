/*
 * Represents a question-classification tree node that can travel through an Android Parcel.
 * writeToParcel writes groupid, id, the child count, each child recursively, then name and nums.
 * Creator reads the values back in that same order, so the two must change together.
 */
package com.draveno.homework.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.collections.emptyList

data class QuestionClassificationsBean(
        val groupid: Int,
        val id: Int,
        var list: List<QuestionClassificationsBean>,
        var name: String,
        val nums: Int
) : Parcelable {

    /**
     * The no-argument constructor builds a leaf with zero numbers, no children and a blank name.
     */
    constructor() : this(0, 0, emptyList(), "", 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupid)
        parcel.writeInt(id)
        parcel.writeInt(list.size) // 写入列表大小
        for (item in list) {
            item.writeToParcel(parcel, flags) // 递归序列化列表中的每个元素
        }
        parcel.writeString(name)
        parcel.writeInt(nums)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuestionClassificationsBean> {
        override fun createFromParcel(parcel: Parcel): QuestionClassificationsBean {
            val groupid = parcel.readInt()
            val id = parcel.readInt()
            // The child count sizes the list and sets how many recursive reads follow; for
            // example, 2 means two nested nodes are read before name.
            val listSize = parcel.readInt()
            val list = ArrayList<QuestionClassificationsBean>(listSize).apply {
                for (i in 0 until listSize) {
                    add(CREATOR.createFromParcel(parcel))
                }
            }
            // This throws a NullPointerException if the parcel holds a null string at this
            // position.
            val name = parcel.readString()!!
            val nums = parcel.readInt()
            return QuestionClassificationsBean(groupid, id, list, name, nums)
        }

        override fun newArray(size: Int): Array<QuestionClassificationsBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionClassificationsBean> = Creator()
    }
}
