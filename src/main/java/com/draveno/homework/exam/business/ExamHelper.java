/*
 * Turns server question JSON into ExamQuestionBean objects ready for display and answer checking,
 * and turns the user's answer back into JSON. parseExamList copies the top-level fields and the
 * nested "answer" object into each bean, builds the options by question type and attaches a stem.
 * It then calls setRemoteAnswerToData, which applies any saved user answer through
 * covertFullBlankAbout for fill-in-blank and covertSelectAbout for choice and true/false types.
 * createAnswer and createAddWrongAnswer share one static JSONObject that each clears before
 * writing, so its contents last only until the next call.
 */
package com.draveno.homework.exam.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.JsonUtil;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.live.test.bean.QuestionBean;
import com.draveno.detail.live.test.bean.QuestionOption;
import com.draveno.detail.live.test.bean.QuestionStemBean;
import com.draveno.detail.live.test.bean.SelfAnswerBean;
import com.draveno.detail.live.test.busniess.OptionHelper;
import com.draveno.homework.exam.bean.ExamQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class ExamHelper {
    /**
     * Scratch object for createAnswer and createAddWrongAnswer, created on first use and cleared
     * at the start of each call.
     */
    private static JSONObject mJsonObject;

    public static List<ExamQuestionBean> parseExamList(JSONArray jsonArray) {

        // A null or empty array reports a debug exception and returns null, unlike the list
        // overload, which returns an empty list.
        if (!ListUtil.haveData(jsonArray)) {
            DebugUtil.sendException("jsonArray==" + null
            );
            return null;
        }
        // Copies the elements into a List<JSONObject> so the list overload does the actual
        // parsing.
        int size = jsonArray.size();
        List<JSONObject> jsonObjects = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            jsonObjects.add(object);
        }


        return parseExamList(jsonObjects);
    }

    public static List<ExamQuestionBean> parseExamList(List<JSONObject> jsonObjects) {
        // Null or empty input returns a new empty list rather than null.
        if (!ListUtil.haveData(jsonObjects)) {
            return new ArrayList<>(1);
        }
        List<ExamQuestionBean> data = new ArrayList<>();
        for (JSONObject jsonObject : jsonObjects) {
            // Items without an "answer" object are skipped entirely, so the result can be shorter
            // than the input.
            JSONObject answerJson = jsonObject.getJSONObject("answer");
            if (answerJson == null) {
                continue;
            }
            int type = jsonObject.getIntValue("type");
            int isFav = jsonObject.getIntValue("isfav");
            int isWrong = jsonObject.getIntValue("iswrong");
            float score = jsonObject.getFloatValue("score");
            String analysis = jsonObject.getString("parsing");
            String id = jsonObject.getString("id");
            String qid = jsonObject.getString("qid");
            String title = jsonObject.getString("title");


            String imagePath = answerJson.getString("t_img");
            String audio = answerJson.getString("t_audio");
            String videoPath = answerJson.getString("t_video");
            String videoPathPlaceImage = answerJson.getString("t_video_img");

            // "rs_user" holds the user's saved answer; when it is absent the bean gets a null user
            // answer and the review fields below stay unset.
            SelfAnswerBean selfAnswerBean = jsonObject.getObject("rs_user", SelfAnswerBean.class);
            // The bean starts from the "answer" object; the top-level fields set next take
            // precedence.
            ExamQuestionBean questionBean = answerJson.toJavaObject(ExamQuestionBean.class);
            questionBean.setIsWrong(isWrong);
            questionBean.setUserAnswer(selfAnswerBean);
            questionBean.setScore(score);
            questionBean.setId(id);
            questionBean.setQid(qid);
            questionBean.setAnalysis(analysis);
            questionBean.setType(type);
            questionBean.setIsfav(isFav);
            if (selfAnswerBean != null) {
                questionBean.setComment(selfAnswerBean.getReview());
                questionBean.setCommentAudio(selfAnswerBean.getReviewVoice());
                questionBean.setCommentAudioLength(selfAnswerBean.getReviewVoiceLength());
            }
            List<String> answers = JsonUtil.getData(answerJson.getJSONArray("ans"), String.class);

            // 判断题
            if (type == 0) {
                // True/false questions get two fixed options: A "正确" with index 1 and B "错误" with
                // index 0. An answer of "1" marks A right; any other value, such as "0" or null,
                // marks B right.
                List<QuestionOption> optionList = new ArrayList<>(2);
                QuestionOption trueQuestionOption = new QuestionOption();
                optionList.add(trueQuestionOption);
                trueQuestionOption.setName("A");
                trueQuestionOption.setIndex(1);
                trueQuestionOption.setTitle("正确");
                QuestionOption falseQuestionOption = new QuestionOption();
                falseQuestionOption.setName("B");
                falseQuestionOption.setTitle("错误");
                falseQuestionOption.setIndex(0);
                optionList.add(falseQuestionOption);

                String answer = questionBean.getAnswer();
                if (TextUtils.equals(answer, "1")) {
                    trueQuestionOption.setRight(true);
                } else {
                    falseQuestionOption.setRight(true);
                }
                questionBean.setOptionList(optionList);
            } else if (type == 4) {
                // 填空题
                String answer = answerJson.getJSONArray("ans").toJSONString();
                // The answer becomes the JSON text of the "ans" array, for example ["cat","dog"].
                questionBean.setAnswer(answer);

                List<QuestionOption> optionList = questionBean.getOptionList();
                int size = ListUtil.size(optionList);
                // Blanks take their correct text from "ans" by position. Later,
                // covertFullBlankAbout writes the user's entries into the option names, so titles
                // hold the key and names hold the user's input.
                for (int i = 0; i < size; i++) {
                    QuestionOption option = optionList.get(i);
                    String tag = ListUtil.safeGetData(answers, i);
                    option.setTitle(tag);
                }
                questionBean.setOptionList(optionList);
            } else {
                List<QuestionOption> optionList = questionBean.getOptionList();


                // The i-th entry of "ans" becomes the title of the i-th option; positions with no
                // matching option are skipped, so extra entries are ignored.
                int size = ListUtil.size(answers);
                for (int i = 0; i < size; i++) {
                    String tag = answers.get(i);
                    QuestionOption option = ListUtil.safeGetData(optionList ,i);
                    if (option==null) {
                        continue;
                    }
                    option.setTitle(tag);
                }
            }


            // The bean is added before its stem is set; the list holds the same reference, so the
            // stem still appears on it.
            data.add(questionBean);
            QuestionStemBean questionStem = new QuestionStemBean();
            questionStem.setTitle(title);
            questionStem.setType(type);
            questionStem.setThumb(imagePath);
            questionStem.setAudioUrl(audio);
            questionStem.setVideoUrl(videoPath);
            questionStem.setVideoThumbUrl(videoPathPlaceImage);
            questionBean.setStem(questionStem);
        }

        // User answers are applied in a second pass, after every bean has been built.
        setRemoteAnswerToData(data);
        return data;
    }

    /**
     * For each bean with a user answer, rs becomes selfAnswer and isok==1 sets the right flag.
     * Type 4 then goes to fill-in-blank handling and types 0, 1, 2 and 5 to choice handling; any
     * other type, such as 3, gets no option marking.
     */
    public static void setRemoteAnswerToData(List<? extends QuestionBean> userAnswerList) {
        for (QuestionBean questionBean : userAnswerList) {
            SelfAnswerBean userAnswer = questionBean.getUserAnswer();

            // Stays null when there is no user answer; the convert helpers below are still called
            // with that null.
            String answer = null;
            if (userAnswer != null) {
                answer = userAnswer.getRs();
                questionBean.setSelfAnswer(userAnswer.getRs());
                questionBean.setRight(userAnswer.getIsok() == 1);
            }
            String remoteAnswer = questionBean.getAnswer();
            int type = questionBean.getType();

            switch (type) {

                case 4:
                    covertFullBlankAbout(answer, questionBean);
                    break;
                case 5:
                case 0:
                case 1:
                case 2:
                    ExamHelper.covertSelectAbout(answer, remoteAnswer, questionBean);
                    break;
            }
        }
    }

    /**
     * 填空
     */
    public static void covertFullBlankAbout(String answer, QuestionBean questionBean) {
        // The user's answer is read as JSON array text, and each entry becomes the name of the
        // option at the same position. OptionHelper.isFullBankRight is then called on the bean.
        JSONArray jsonArray = JSON.parseArray(answer);
        List<String> answerList = JsonUtil.getData(jsonArray, String.class);

        List<QuestionOption> optionList = questionBean.getOptionList();
        int size = ListUtil.size(optionList);

        for (int i = 0; i < size; i++) {
            QuestionOption option = optionList.get(i);
            String tag = ListUtil.safeGetData(answerList, i);
            option.setName(tag);
        }
        OptionHelper.isFullBankRight(questionBean);
    }

    /**
     * 选择
     *
     * @param selfAnswer    用户答案
     * @param correctAnswer 答案
     */
    public static void covertSelectAbout(String selfAnswer, String correctAnswer, QuestionBean questionBean) {

        // A comma means several indexes. A trailing comma is then added so each index can be
        // matched as "n,". For example, "1,3" becomes "1,3,", option index 3 tests "3," and is
        // right, and index 2 tests "2," and is not.
        boolean isMuti = StringUtil.contains(correctAnswer, ",");

        correctAnswer = (isMuti ? correctAnswer + "," : correctAnswer);
        boolean isSelfMuti = StringUtil.contains(selfAnswer, ",");
        selfAnswer = (isSelfMuti ? selfAnswer + "," : selfAnswer);


        // The loop runs up to getOptionIndex() rather than the list size, and marks both the right
        // and the selected flag on each option it visits.
        int size = questionBean.getOptionIndex();
        List<QuestionOption> optionList = questionBean.getOptionList();
        for (int i = 0; i < size; i++) {
            QuestionOption option = optionList.get(i);
            String index = String.valueOf(option.getIndex());
            //答案里 是否含有
            if (isMuti) {
                option.setRight(StringUtil.contains(correctAnswer, index + ","));
            } else {
                // A single answer is compared exactly, so "2" marks only the option with index 2.
                option.setRight(StringUtil.equals(correctAnswer, index));
            }
            //判断用户答案
            if (isSelfMuti) {
                option.setSelect(StringUtil.contains(selfAnswer, index + ","));
            } else {
                option.setSelect(StringUtil.equals(selfAnswer, index));
            }
        }
    }

    /**
     * Builds {"qid","img":"","rs"}. A null answer is first turned into a non-null string; for type
     * 4, rs is that text parsed as an array of strings, and for other types it is the plain
     * string.
     */
    public static String createAnswer(int qid, ExamQuestionBean examQuestionBean) {
        if (mJsonObject == null) {
            mJsonObject = new JSONObject();
        }
        mJsonObject.clear();
        mJsonObject.put("qid", qid);
        mJsonObject.put("img", "");
        int type = examQuestionBean.getType();
        String answer = OptionHelper.getAnswer(examQuestionBean);
        answer = StringUtil.getNotNullString(answer);

        if (type == 4) {
            mJsonObject.put("rs", JSON.parseArray(answer, String.class));
        } else {
            mJsonObject.put("rs", answer);
        }
        return mJsonObject.toJSONString();
    }

    public static String createAddWrongAnswer(ExamQuestionBean answerBean) {
        if (mJsonObject == null) {
            mJsonObject = new JSONObject();
        }
        mJsonObject.clear();
        // Only "rs" with the user's selfAnswer is written; the earlier clear ensures that no qid
        // or img left by createAnswer is carried over.
        mJsonObject.put("rs", answerBean.getSelfAnswer());
        return mJsonObject.toJSONString();
    }
}
