/*
 * Feeds hand-built question JSON to ExamHelper.parseExamList and checks how each question type
 * becomes an ExamQuestionBean. Options are built from "ans" and "optionList", right answers are
 * marked from "answer", the user's choice from rs_user, and stem, comment and favourite flags are
 * copied across. The same beans then go through ExamHelper.createAnswer,
 * ExamHelper.createAddWrongAnswer and OptionHelper.getAnswer to check the answer strings sent
 * back.
 */
package com.draveno.homework.exam.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.detail.live.test.bean.QuestionOption;
import com.draveno.homework.exam.bean.ExamQuestionBean;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;

import java.util.List;

public class ExamHelperTest extends AppTestBase {

    /**
     * Three options with indexes 1 to 3, used by the single-choice and multiple-choice questions.
     */
    private static final String OPTIONS = "[{'name':'A','index':1},{'name':'B','index':2},{'name':'C','index':3}]";

    /**
     * id and type share the same number. A null answer is written as JSON null, and rs_user is
     * added only when rs is given.
     */
    private static JSONObject question(int type, String answer, String ans, String options, String rs, int isok) {
        JSONObject q = JSON.parseObject("{'id':'" + type + "','type':" + type + ",'title':'t" + type + "','score':2,'isfav':1,'parsing':'p'}");
        q.put("answer", JSON.parseObject("{'answer':" + (answer == null ? "null" : "'" + answer + "'") + ",'ans':" + ans + ",'optionList':" + options + ",'t_img':'i'}"));
        if (rs != null) {
            q.put("rs_user", JSON.parseObject("{'rs':'" + rs + "','isok':" + isok + ",'review':'good'}"));
        }
        return q;
    }

    @Test
    public void parsesAndMarksEachQuestionType() {
        // The order of the input is kept (types 0, 1, 2, 4, 3). The last object has no answer
        // block and does not appear in the result, leaving 5 beans.
        List<ExamQuestionBean> list = ExamHelper.parseExamList(java.util.Arrays.asList(
                question(0, "0", "[]", "[]", "1", 0),
                question(1, "2", "['x','y','z']", OPTIONS, "2", 1),
                question(2, "1,3", "['x','y','z']", OPTIONS, null, 0),
                question(4, null, "['C20','C30']", "[{'index':1},{'index':2}]", "[\"C20\",\"C25\"]", 0),
                question(3, "2", "[]", "[]", null, 0),
                JSON.parseObject("{'id':'9','type':1}")));
        assertEquals(5, list.size());

        ExamQuestionBean judge = list.get(0);
        // The judge question (type 0) gets two generated options. An answer of "0" marks the
        // second as right, and an rs of "1" selects the first, so isok 0 gives false.
        QuestionOption a = judge.getOptionList().get(0);
        QuestionOption b = judge.getOptionList().get(1);
        assertEquals("正确", a.getTitle());
        assertTrue(b.isRight() && !a.isRight());
        assertTrue(a.isSelect() && !b.isSelect());
        assertFalse(judge.getIsRight());
        assertEquals("t0", judge.getStem().getTitle());
        assertEquals("i", judge.getStem().getThumb());
        assertEquals("good", judge.getComment());
        assertEquals(1, judge.getIsfav());

        ExamQuestionBean single = list.get(1);
        // Option titles come from "ans" by position, so the option at position 1 is titled "y".
        assertEquals("y", single.getOptionList().get(1).getTitle());
        assertTrue(single.getOptionList().get(1).isSelect() && single.getOptionList().get(1).isRight());
        assertTrue(single.isRight());
        assertTrue(single.isRight2());

        ExamQuestionBean multiple = list.get(2);
        // With no rs_user, getIsRight stays null instead of false.
        assertNull(multiple.getIsRight());
        // An answer of "1,3" marks the options with index 1 and index 3 as right.
        assertTrue(multiple.getOptionList().get(0).isRight() && !multiple.getOptionList().get(1).isRight() && multiple.getOptionList().get(2).isRight());
        multiple.getOptionList().get(0).setSelect(true);
        // isRight2 compares the current selection with the right options. It holds only once both
        // index 1 and index 3 are selected.
        assertFalse(multiple.isRight2());
        multiple.getOptionList().get(2).setSelect(true);
        assertTrue(multiple.isRight2());
        assertEquals("1,3", com.draveno.detail.live.test.busniess.OptionHelper.getAnswer(multiple));

        ExamQuestionBean blanks = list.get(3);
        // For blanks, the answer is the "ans" array as a JSON string. Each blank compares the
        // user's text at its position: C20 matches, C25 does not match C30.
        assertEquals("[\"C20\",\"C30\"]", blanks.getAnswer());
        assertEquals("C20", blanks.getOptionList().get(0).getName());
        assertTrue(blanks.getOptionList().get(0).isRight());
        assertFalse(blanks.getOptionList().get(1).isRight());
        // qid comes from the argument, img is empty, and rs is the user's array.
        assertEquals(JSON.parseObject("{'qid':4,'img':'','rs':['C20','C25']}"), JSON.parseObject(ExamHelper.createAnswer(4, blanks)));

        ExamQuestionBean written = list.get(4);
        // The written question's answer is "2", and " 2 " still counts as right. Both answer
        // strings keep the untrimmed text.
        written.setSelfAnswer(" 2 ");
        assertTrue(written.isRight2());
        assertEquals("{\"rs\":\" 2 \"}", ExamHelper.createAddWrongAnswer(written));
        assertEquals(JSON.parseObject("{'qid':5,'img':'','rs':' 2 '}"), JSON.parseObject(ExamHelper.createAnswer(5, written)));

        // An empty array gives null, not an empty list.
        assertNull(ExamHelper.parseExamList(new com.alibaba.fastjson.JSONArray()));
    }
}
