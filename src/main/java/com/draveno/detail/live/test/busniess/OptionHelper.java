/*
 * Works on a QuestionBean's options in place: isRight and isFullBankRight read the picks and
 * entries, and isFullBankRight also writes each blank's right flag, so grading a blank question
 * changes its options. getAnswer builds the string to submit, in one of three shapes chosen by
 * type.
 */
package com.draveno.detail.live.test.busniess;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.live.test.bean.QuestionBean;
import com.draveno.detail.live.test.bean.QuestionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Grading and the answer string of a question.
 */
public class OptionHelper {

    /**
     * Marks each blank right when the entry matches its correct text; right when all blanks are.
     */
    public static boolean isFullBankRight(QuestionBean questionBean) {
        List<QuestionOption> optionList = questionBean.getOptionList();
        // Starts false for a null or empty list, so a blank question with no blanks is never
        // right.
        boolean allRight = ListUtil.haveData(optionList);
        for (int i = 0; i < ListUtil.size(optionList); i++) {
            QuestionOption option = optionList.get(i);
            // Entry and correct text are compared after trimming, so " abc " matches "abc"; a null
            // entry is always wrong.
            option.setRight(option.getName() != null && TextUtils.equals(option.getName().trim(), StringUtil.getNotNullString(option.getTitle()).trim()));
            // The loop never stops early, so every blank gets its flag even after a miss.
            allRight &= option.isRight();
        }
        return allRight;
    }

    /**
     * Whether the answer as it stands is fully right: every option picked exactly when it is
     * correct, every blank matching, or the written text equal to the answer.
     */
    public static boolean isRight(QuestionBean questionBean) {
        switch (questionBean.getType()) {
            case 3:
                String self = questionBean.getSelfAnswer();
                // An empty written answer is never right.
                return !TextUtils.isEmpty(self) && TextUtils.equals(self.trim(), StringUtil.getNotNullString(questionBean.getAnswer()).trim());
            case 4:
                return isFullBankRight(questionBean);
            default:
                List<QuestionOption> optionList = questionBean.getOptionList();
                boolean picked = false;
                for (int i = 0; i < ListUtil.size(optionList); i++) {
                    QuestionOption option = optionList.get(i);
                    // Any option whose pick differs from its correctness fails at once: with
                    // options 1 and 3 correct, picking 1 alone fails at option 3.
                    if (option.isSelect() != option.isRight()) {
                        return false;
                    }
                    picked |= option.isSelect();
                }
                // With nothing picked the answer is wrong, even when no option is marked correct.
                return picked;
        }
    }

    /**
     * The user's answer: picked option indexes joined by commas, the blanks' entries as a JSON
     * array, or the written text.
     */
    public static String getAnswer(QuestionBean questionBean) {
        int type = questionBean.getType();
        if (type == 3) {
            return questionBean.getSelfAnswer();
        }
        List<QuestionOption> optionList = questionBean.getOptionList();
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < ListUtil.size(optionList); i++) {
            QuestionOption option = optionList.get(i);
            if (type == 4) {
                // Every blank adds an entry, even an empty one, so the entries keep the blanks'
                // order.
                parts.add(StringUtil.getNotNullString(option.getName()));
            } else if (option.isSelect()) {
                parts.add(String.valueOf(option.getIndex()));
            }
        }
        // Picked indexes 1 and 3 give "1,3"; with none picked the result is an empty string.
        return type == 4 ? JSON.toJSONString(parts) : TextUtils.join(",", parts);
    }
}
