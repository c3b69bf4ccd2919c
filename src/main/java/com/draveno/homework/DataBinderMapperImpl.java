/*
 * Turns inflated views of the eleven layouts listed here into their binding classes. A layout
 * resource id is first mapped to a local id from 1 to 11. The root view's tag must then equal
 * "layout/<name>_0" before the matching binding is built, and unknown layouts yield null.
 * getLayoutId() runs the reverse path from tag to resource id, convertBrIdToString() names
 * variable ids, and collectDependencies() lists the mappers for layouts outside this table.
 */
package com.draveno.homework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.databinding.ActivityBrushQuestionBindingImpl;
import com.draveno.homework.databinding.ActivityChapterExercisesBindingImpl;
import com.draveno.homework.databinding.ActivityExamDetailBindingImpl;
import com.draveno.homework.databinding.ActivityMockTestBindingImpl;
import com.draveno.homework.databinding.ActivityTestBdBindingImpl;
import com.draveno.homework.databinding.ActivityTypeTestBindingImpl;
import com.draveno.homework.databinding.ViewCommonTitleBindingImpl;
import com.draveno.homework.databinding.ViewExamQuestionBindingImpl;
import com.draveno.homework.databinding.ViewExamRightAnswerPannelBindingImpl;
import com.draveno.homework.databinding.ViewExamStemTitleBindingImpl;
import com.draveno.homework.databinding.ViewTitleExamBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout not in the table.
   */
  private static final int LAYOUT_ACTIVITYBRUSHQUESTION = 1;

  private static final int LAYOUT_ACTIVITYCHAPTEREXERCISES = 2;

  private static final int LAYOUT_ACTIVITYEXAMDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMOCKTEST = 4;

  private static final int LAYOUT_ACTIVITYTESTBD = 5;

  private static final int LAYOUT_ACTIVITYTYPETEST = 6;

  private static final int LAYOUT_VIEWCOMMONTITLE = 7;

  private static final int LAYOUT_VIEWEXAMQUESTION = 8;

  private static final int LAYOUT_VIEWEXAMRIGHTANSWERPANNEL = 9;

  private static final int LAYOUT_VIEWEXAMSTEMTITLE = 10;

  private static final int LAYOUT_VIEWTITLEEXAM = 11;

  /**
   * Maps resource id to local id. The switch cases in both getDataBinder overloads must use the
   * same constants as these entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brush_question, LAYOUT_ACTIVITYBRUSHQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chapter_exercises, LAYOUT_ACTIVITYCHAPTEREXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_detail, LAYOUT_ACTIVITYEXAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mock_test, LAYOUT_ACTIVITYMOCKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_bd, LAYOUT_ACTIVITYTESTBD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_type_test, LAYOUT_ACTIVITYTYPETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_title, LAYOUT_VIEWCOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_exam_question, LAYOUT_VIEWEXAMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_exam_right_answer_pannel, LAYOUT_VIEWEXAMRIGHTANSWERPANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_exam_stem_title, LAYOUT_VIEWEXAMSTEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_exam, LAYOUT_VIEWTITLEEXAM);
  }

  /**
   * For example, R.layout.activity_mock_test maps to 4, and the view's tag must then be exactly
   * "layout/activity_mock_test_0" or an IllegalArgumentException is thrown. A null tag throws
   * RuntimeException for any listed layout. An unlisted layout returns null before the tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0. A listed layout carrying any other tag is
      // rejected with an exception rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRUSHQUESTION: {
          if("layout/activity_brush_question_0".equals(tag)) {
            return new ActivityBrushQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brush_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAPTEREXERCISES: {
          if("layout/activity_chapter_exercises_0".equals(tag)) {
            return new ActivityChapterExercisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chapter_exercises is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMDETAIL: {
          if("layout/activity_exam_detail_0".equals(tag)) {
            return new ActivityExamDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOCKTEST: {
          if("layout/activity_mock_test_0".equals(tag)) {
            return new ActivityMockTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mock_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTBD: {
          if("layout/activity_test_bd_0".equals(tag)) {
            return new ActivityTestBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_bd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTYPETEST: {
          if("layout/activity_type_test_0".equals(tag)) {
            return new ActivityTypeTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_type_test is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONTITLE: {
          if("layout/view_common_title_0".equals(tag)) {
            return new ViewCommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXAMQUESTION: {
          if("layout/view_exam_question_0".equals(tag)) {
            return new ViewExamQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exam_question is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXAMRIGHTANSWERPANNEL: {
          if("layout/view_exam_right_answer_pannel_0".equals(tag)) {
            return new ViewExamRightAnswerPannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exam_right_answer_pannel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXAMSTEMTITLE: {
          if("layout/view_exam_stem_title_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array.
            return new ViewExamStemTitleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_exam_stem_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEEXAM: {
          if("layout/view_title_exam_0".equals(tag)) {
            return new ViewTitleExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_exam is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only view_exam_stem_title builds a binding here, and only the tag of the first view is
   * checked. Other listed layouts still need a non-null tag on views[0] but then fall through to
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWEXAMSTEMTITLE: {
          if("layout/view_exam_stem_title_0".equals(tag)) {
            return new ViewExamStemTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_exam_stem_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: "layout/view_title_exam_0" gives R.layout.view_title_exam, while null
   * or any tag not in InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for 0 and null for any other id, since SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The dependency mappers resolve layouts and BR ids from the base adapters and from
    // com.draveno.common, which this mapper does not cover.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draveno.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString() first touches
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings tested in getDataBinder. Adding a layout needs an entry
   * here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a new constant and a switch case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_brush_question_0", R.layout.activity_brush_question);
      sKeys.put("layout/activity_chapter_exercises_0", R.layout.activity_chapter_exercises);
      sKeys.put("layout/activity_exam_detail_0", R.layout.activity_exam_detail);
      sKeys.put("layout/activity_mock_test_0", R.layout.activity_mock_test);
      sKeys.put("layout/activity_test_bd_0", R.layout.activity_test_bd);
      sKeys.put("layout/activity_type_test_0", R.layout.activity_type_test);
      sKeys.put("layout/view_common_title_0", R.layout.view_common_title);
      sKeys.put("layout/view_exam_question_0", R.layout.view_exam_question);
      sKeys.put("layout/view_exam_right_answer_pannel_0", R.layout.view_exam_right_answer_pannel);
      sKeys.put("layout/view_exam_stem_title_0", R.layout.view_exam_stem_title);
      sKeys.put("layout/view_title_exam_0", R.layout.view_title_exam);
    }
  }
}
