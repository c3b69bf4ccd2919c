/*
 * Turns stored answer strings into the text shown to the user.
 */
package com.draveno.homework.busniess;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draveno.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkHelper {

    /**
     * The right answer as shown: option letters for choices ("1,3" is "A,C"), the blanks' texts
     * for a fill-in, the text itself otherwise.
     */
    public static String getAnswerTip2(String answer, int type, boolean tag) {
        // A null or empty answer returns an empty string before type is checked.
        if (TextUtils.isEmpty(answer)) {
            return "";
        }
        // Type 4 answers are a JSON array of strings joined with "、", so ["x","y"] shows as "x、y".
        if (type == 4) {
            return TextUtils.join("、", JSON.parseArray(answer, String.class));
        }
        // Only types 1, 2 and 5 hold comma-separated option indexes, and every other type returns
        // the answer unchanged.
        if (type != 1 && type != 2 && type != 5) {
            return answer;
        }
        List<String> letters = new ArrayList<>();
        for (String index : answer.split(",")) {
            // Index n becomes the nth letter: " 2" is trimmed to 2, and 'A' + 2 - 1 gives 'B'.
            letters.add(String.valueOf((char) ('A' + StringUtil.toInt(index.trim()) - 1)));
        }
        return TextUtils.join(",", letters);
    }

    /**
     * Nothing of a homework screen is kept between screens here.
     */
    public static void clear() {
    }
}
