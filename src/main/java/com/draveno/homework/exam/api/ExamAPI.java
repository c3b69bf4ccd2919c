/*
 * Wraps the exam, question-bank and wrong-book server actions as static methods that each return
 * an RxJava Observable. Most methods build a parameter map with MapBuilder, name the remote action
 * by a dotted string, and pass both to the shared request manager from RequestFactory. The request
 * style (commit, get, valueGet, singleRequest or originalRequest) is chosen by the shape of the
 * reply the caller needs. Question lists from Topic.GetList go through ExamHelper.parseExamList,
 * so callers get ExamQuestionBean objects with options and stems filled in. No state is kept
 * between calls; the only session data read is the uid and token from CommonAppConfig in the
 * question-bank lookups.
 */
package com.draveno.homework.exam.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.entity.SingleData;
import com.draveno.homework.bean.ChapterExercisesBean;
import com.draveno.homework.bean.PersonalData1Bean;
import com.draveno.homework.bean.QuestionClassificationsBean;
import com.draveno.homework.bean.QuestionInfoBean;
import com.draveno.homework.exam.bean.BrushQuestionBean0;
import com.draveno.homework.exam.bean.BrushQuestionBean1;
import com.draveno.homework.exam.bean.CertificateBean;
import com.draveno.homework.exam.bean.ExamBean;
import com.draveno.homework.exam.bean.ExamQuestionBean;
import com.draveno.homework.exam.bean.ExamTitleBean;
import com.draveno.homework.exam.business.ExamHelper;
import com.draveno.inside.busniess.data.ProjectDataHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class ExamAPI {
    /**
     * Sends the user's answer for one test under "testsid" and "result" as a commit request; the
     * answer string is passed through unchanged.
     */
    public static Observable<Boolean> setAnswer(String testsId, String answer) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testsid", testsId)
                .put("result", answer)
                .build();
        return RequestFactory.getRequestManager()
                .commit("Tests.SetAnswer", map, true);
    }


    /**
     * Only the test id is sent to end the test.
     */
    public static Observable<Boolean> endTests(String testsId) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testsid", testsId)
                .build();
        return RequestFactory.getRequestManager().commit("Tests.EndTests", map, true);
    }

    /**
     * Uses valueGet with JSONObject, so the score reply reaches the caller as an untyped JSON
     * object.
     */
    public static Observable<JSONObject> getScoreResult(String testsId) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testsid", testsId)
                .build();
        return RequestFactory.getRequestManager().valueGet("Tests.GetScore", map, JSONObject.class, true);
    }


    /**
     * @param id  分类id
     */
    public static Observable<List<ExamBean>> getExamList(String id, int page) {
        // The category id goes out as "catid" and the page number as "p"; getMyExamList sends the
        // same pair to Tests.GetMyTests instead.
        Map<String, Object> map = MapBuilder.factory()
                .put("catid", id)
                .put("p", page)
                .build();
        return RequestFactory.getRequestManager().get("Tests.GetList", map, ExamBean.class, true);
    }

    public static Observable<List<ExamBean>> getMyExamList(String id, int page) {
        Map<String, Object> map = MapBuilder.factory()
                .put("catid", id)
                .put("p", page)
                .build();
        return RequestFactory.getRequestManager().get("Tests.GetMyTests", map, ExamBean.class, true);
    }

    /**
     * Marks or unmarks a question as a favourite; the test id, question id and type are sent as
     * given.
     */
    public static Observable<Boolean> setFav(String id,String qid,int type) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testid", id)
                .put("qid", qid)
                .put("type", type)
                .build();
        return RequestFactory.getRequestManager()
                .commit("Topic.SetFav", map, true);
    }


    /**
     * The mode picks preset filters. Mode 1 sends every difficulty and category as "1,2,3" with
     * is_random "0". Mode 2 sends the same sets with is_random "1". Any other mode adds no
     * filters, so only classids is sent.
     */
    public static Observable<List<ExamQuestionBean>> getListOfTopic(String classIds,int mode) {
        MapBuilder builder = MapBuilder.factory();
        switch (mode) {
            case 1:
                builder.put("difficultys","1,2,3");
                builder.put("categorys","1,2,3");
                builder.put("is_random","0");
                break;
            case 2:
                //随机
                builder.put("difficultys","1,2,3");
                builder.put("categorys","1,2,3");
                builder.put("is_random","1");
                break;

        }

        // classids is added after the switch so it is present whatever the mode.
        builder.put("classids", classIds);
        Map<String, Object> map = builder.build();
        // Items arrive as raw JSONObjects and are turned into beans by ExamHelper.parseExamList,
        // which drops items without an "answer" object.
        return RequestFactory.getRequestManager().get("Topic.GetList", map, JSONObject.class, false)
                .map(new Function<List<JSONObject>, List<ExamQuestionBean>>() {
                    @Override
                    public List<ExamQuestionBean> apply(List<JSONObject> jsonObjects) throws Exception {
                        return ExamHelper.parseExamList(jsonObjects);
                    }
                });

    }


    public static Observable<Boolean> addWrongBook(int type,String testsId,String qid,String answer,boolean isCorrect) {
        // true maps to status 1 and false to 2; for example, a wrong reply sends status=2 together
        // with the user's answer under "ans".
        int status=isCorrect?1:2;
        Map<String, Object> map = MapBuilder.factory()
                .put("type",type)
                .put("testsid",testsId)
                .put("qid",qid)
                .put("ans",answer)
                .put("status",status)
                .build();
        return RequestFactory.getRequestManager().commit("Wrongbook.SetWrong", map, true);
    }

    /**
     * Uses the same Tests.Check action and parameters as checkTest, but through commit, so the
     * caller only gets a Boolean.
     */
    public static Observable<Boolean> checkTests(String testsId, int type) {

        Map<String, Object> map = MapBuilder.factory()
                .put("testsid", testsId)
                .put("type", type)
                .build();
        return RequestFactory.getRequestManager().commit("Tests.Check", map, true);
    }


    /**
     * Fetches a test's questions as a single JSONObject and returns it without parsing, unlike
     * getListOfTopic.
     */
    public static Observable<JSONObject> getTopicQuestionList(String testsId, int type) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testsid", testsId)
                .put("type", type)
                .build();
        return RequestFactory.getRequestManager().valueGet("Tests.GetTopic",map, JSONObject.class, false);
    }

    /**
     * Sends an empty map; favourites come back as raw JSONObject items for the caller to convert.
     */
    public static Observable<List<JSONObject>> getFavList() {
        Map<String, Object> map = MapBuilder.factory()
                .build();
        return RequestFactory.getRequestManager().get("Topic.GetFavList", map, JSONObject.class, false);
    }

    /**
     * originalRequest returns the Data wrapper as received, so the caller can read the full
     * Tests.Check reply rather than a Boolean.
     */
    public static Observable<Data<JSONObject>> checkTest(String testsId,int type) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testsid",testsId)
                .put("type",type)

                .build();
        return RequestFactory.getRequestManager().originalRequest("Tests.Check", map);
    }

    /**
     * 刷题信息
     */
    public static Observable<List<BrushQuestionBean0>> getBrushTopicBank() {

        Map<String, Object> map = MapBuilder.factory()
                .build();
        // The map step links each child BrushQuestionBean1 back to its parent through setGroup,
        // changing the received beans in place and returning the same list. Each parent's getList
        // must be non-null for the nested loop to run.
        return RequestFactory.getRequestManager().get("Topic.GetClassList", map, BrushQuestionBean0.class, false).map(new Function<List<BrushQuestionBean0>, List<BrushQuestionBean0>>() {
            @Override
            public List<BrushQuestionBean0> apply(List<BrushQuestionBean0> questionBean0s) throws Exception {

                        for (BrushQuestionBean0 bean0 : questionBean0s) {
                            for (BrushQuestionBean1 bean1 : bean0.getList()) {
                                bean1.setGroup(bean0);
                            }

                        }
                        return questionBean0s;

            }
        });
    }

    /**
     * 获取标题
     */
    public static Observable<List<ExamTitleBean>> getExamTitleList() {
        Map<String, Object> map = MapBuilder.factory()
                .build();
        // Sends no parameters and returns the exam title categories as typed beans.
        return RequestFactory.getRequestManager().get("Tests.GetClass", map, ExamTitleBean.class, false);
    }

    /**
     * 获取试卷信息
     * @param id
     */
    public static Observable<ExamBean> getExamDetail(String id) {
        Map<String, Object> map = MapBuilder.factory()
                .put("testsid",id)
                .build();
        // The reply is read as a JSONObject first. fastjson maps the plain fields onto ExamBean,
        // then the "com" and "recom" arrays are replaced with the output of
        // ProjectDataHelper.formatProject.
        return RequestFactory.getRequestManager().valueGet("Tests.GetTests", map, JSONObject.class, false)
                .map(new Function<JSONObject, ExamBean>() {
                    @Override
                    public ExamBean apply(JSONObject jsonObject) throws Exception {
                        ExamBean bean=jsonObject.toJavaObject(ExamBean.class);
                        JSONArray com=jsonObject.getJSONArray("com");
                        bean.setCom(ProjectDataHelper.formatProject(com));
                        JSONArray recom=jsonObject.getJSONArray("recom");
                        bean.setRecom(ProjectDataHelper.formatProject(recom));
                        return bean;
                    }
                });
    }

    /**
     * 获取证书
     */
    public static Observable<List<CertificateBean>> getCertificateList(int type) {
        Map<String, Object> map = MapBuilder.factory()
                .build();
        return RequestFactory.getRequestManager().get("Tests.GetCert", map, CertificateBean.class, false);

    }



    public static Observable<SingleData<PersonalData1Bean>> getPersonalData(int question_class_id) {
        Map<String, Object> map = MapBuilder.factory()
                .put("question_class_id",question_class_id)
                .build();

        // Same action as getPersonalData2; this one maps the reply to PersonalData1Bean, while the
        // other leaves it as a JSONObject.
        return RequestFactory.getRequestManager().singleRequest("App.Topic.GetUserInfo", map, PersonalData1Bean.class);
    }
    public static Observable<SingleData<JSONObject>> getPersonalData2(int question_class_id) {
        Map<String, Object> map = MapBuilder.factory()
                .put("question_class_id",question_class_id)
                .build();
        return RequestFactory.getRequestManager().singleRequest("App.Topic.GetUserInfo", map, JSONObject.class);
    }

    /**
     * All overloads end in getQuestionBankClassifications(int, String), where -1 means no pid and
     * null means no name filter.
     */
    public static Observable<List<QuestionClassificationsBean>> getQuestionBankClassifications() {
        return getQuestionBankClassifications(-1, null);
    }
    public static Observable<List<QuestionClassificationsBean>> getQuestionBankClassifications(int pid) {
        return getQuestionBankClassifications(pid, null);
    }

    public static Observable<List<QuestionClassificationsBean>> getQuestionBankClassificationsByText(String text) {
        return getQuestionBankClassifications(-1, text);
    }
    public static Observable<List<QuestionClassificationsBean>> getQuestionBankClassifications(int pid, String text) {
        // uid and token from CommonAppConfig are put into the map explicitly for this action.
        MapBuilder mapBuilder = MapBuilder.factory()
                .put("uid", CommonAppConfig.getUid())
                .put("token", CommonAppConfig.getToken());
        // name is added only for non-null text; an empty string is still sent.
        if (text!=null) {
            mapBuilder.put("name", text);
        }
        // pid is sent only when it is 0 or more, so the -1 passed by the shorter overloads leaves
        // it out, while pid 0 is sent.
        if (pid>-1) {
            mapBuilder.put("pid", pid);
        }
        Map<String, Object> map = mapBuilder
                .build();
        return RequestFactory.getRequestManager().get("App.Topic.GetClassList", map, QuestionClassificationsBean.class, false)
                ;
    }
    public static Observable<SingleData<QuestionInfoBean>> getQuestionInfo(
            int questionClassId
    ) {
        MapBuilder mapBuilder = MapBuilder.factory()
                .put("uid", CommonAppConfig.getUid())
                .put("token", CommonAppConfig.getToken())
                ;
        // Fixed filters: categories "1,2,3", group "0", and types 0 through 5, which covers every
        // type code that ExamHelper branches on.
        mapBuilder.put("categorys", "1,2,3");
        mapBuilder.put("groupid", "0");
        mapBuilder.put("question_class_id", questionClassId);
        mapBuilder.put("types", "0,1,2,3,4,5");
        Map<String, Object> map = mapBuilder
                .build();

        return RequestFactory.getRequestManager().singleRequest("App.Topic.GetQuestionInfo", map, QuestionInfoBean.class)
                ;
    }


    /**
     * Does the same conversion as the mode-based overload, but sends the caller's map unchanged,
     * so classids and filters are the caller's responsibility.
     */
    public static Observable<List<ExamQuestionBean>> getListOfTopic(Map<String,Object> paramsMap) {
        return RequestFactory.getRequestManager().get("Topic.GetList", paramsMap, JSONObject.class, false)
                .map(new Function<List<JSONObject>, List<ExamQuestionBean>>() {
                    @Override
                    public List<ExamQuestionBean> apply(List<JSONObject> jsonObjects) throws Exception {
                        return ExamHelper.parseExamList(jsonObjects);
                    }
                });
    }

    /**
     * getChapterList and getPastPapersList send the same class id with groupid "0" and pid "0";
     * they differ only in the action name.
     */
    public static Observable<List<ChapterExercisesBean>> getChapterList(int question_class_id) {
        MapBuilder mapBuilder = MapBuilder.factory();
        mapBuilder.put("question_class_id", question_class_id);
        mapBuilder.put("groupid", "0");
        mapBuilder.put("pid", "0");

        Map<String, Object> map = mapBuilder.build();
        return RequestFactory.getRequestManager().get("App.Topic.GetChapterList", map, ChapterExercisesBean.class, true);
    }

    public static Observable<List<ChapterExercisesBean>> getPastPapersList(int question_class_id) {
        MapBuilder mapBuilder = MapBuilder.factory();
        mapBuilder.put("question_class_id", question_class_id);
        mapBuilder.put("groupid", "0");
        mapBuilder.put("pid", "0");
        Map<String, Object> map = mapBuilder.build();
        // pid goes out as the string "0" here, whereas getQuestionBankClassifications puts an int.
        return RequestFactory.getRequestManager().get("App.Topic.GetPastPapersList", map, ChapterExercisesBean.class, true);
    }
}
