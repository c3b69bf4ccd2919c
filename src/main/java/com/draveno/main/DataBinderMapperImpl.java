/*
 * Maps this module's six layout resource ids to their binding classes. A layout id is first turned
 * into a small local index, then the root view's tag is checked against the expected tag string
 * before the matching binding is built. A reverse table turns a tag back into a layout id, a
 * one-entry table names binding id 0, and a dependency list supplies three more mappers. Unknown
 * layouts and tags give null or 0, while a known layout with a missing or wrong tag throws.
 */
package com.draveno.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveno.main.databinding.ActivityQuestionMultiSelectBindingImpl;
import com.draveno.main.databinding.ActivityQuestionSelectBindingImpl;
import com.draveno.main.databinding.CommonViewTitleBindingImpl;
import com.draveno.main.databinding.ViewQuestionSelectHomeBindingImpl;
import com.draveno.main.databinding.ViewQuestionSelectHomeItemBindingImpl;
import com.draveno.main.databinding.ViewQuestionSelectMultiItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYQUESTIONMULTISELECT = 1;

  private static final int LAYOUT_ACTIVITYQUESTIONSELECT = 2;

  private static final int LAYOUT_COMMONVIEWTITLE = 3;

  private static final int LAYOUT_VIEWQUESTIONSELECTHOME = 4;

  private static final int LAYOUT_VIEWQUESTIONSELECTHOMEITEM = 5;

  private static final int LAYOUT_VIEWQUESTIONSELECTMULTIITEM = 6;

  /**
   * Keys are R.layout ids and values are the local indexes above. SparseIntArray.get returns 0 for
   * a missing key, so the indexes start at 1 and 0 can mean "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveno.main.R.layout.activity_question_multi_select, LAYOUT_ACTIVITYQUESTIONMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveno.main.R.layout.activity_question_select, LAYOUT_ACTIVITYQUESTIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveno.main.R.layout.common_view_title, LAYOUT_COMMONVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveno.main.R.layout.view_question_select_home, LAYOUT_VIEWQUESTIONSELECTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveno.main.R.layout.view_question_select_home_item, LAYOUT_VIEWQUESTIONSELECTHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveno.main.R.layout.view_question_select_multi_item, LAYOUT_VIEWQUESTIONSELECTMULTIITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts in the table pass this check; any other id falls through to the final null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so it is treated as an error
      // rather than as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQUESTIONMULTISELECT: {
          // The tag must match exactly, for example "layout/activity_question_multi_select_0". Any
          // other tag for a known layout throws instead of returning null.
          if("layout/activity_question_multi_select_0".equals(tag)) {
            return new ActivityQuestionMultiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_multi_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSELECT: {
          if("layout/activity_question_select_0".equals(tag)) {
            return new ActivityQuestionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONVIEWTITLE: {
          if("layout/common_view_title_0".equals(tag)) {
            return new CommonViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUESTIONSELECTHOME: {
          if("layout/view_question_select_home_0".equals(tag)) {
            return new ViewQuestionSelectHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_select_home is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUESTIONSELECTHOMEITEM: {
          if("layout/view_question_select_home_item_0".equals(tag)) {
            return new ViewQuestionSelectHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_select_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUESTIONSELECTMULTIITEM: {
          if("layout/view_question_select_multi_item_0".equals(tag)) {
            return new ViewQuestionSelectMultiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_select_multi_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout only the first view's tag is checked, and every path of this method
    // ends in null, so no binding is ever built from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unregistered tags both give 0. For example, "layout/common_view_title_0" gives
    // R.layout.common_view_title and "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in the table, so only id 0 yields a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the mappers added below: one from the androidx base adapters
    // library and two from the com.draveno.common and com.draveno.homework packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draveno.common.DataBinderMapperImpl());
    result.add(new com.draveno.homework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means it is filled the first time InnerBrLookup is used,
   * not when the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This table is filled lazily like InnerBrLookup. Each key is the same tag that getDataBinder
   * expects for that layout, so the two tables must be changed together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_question_multi_select_0", com.draveno.main.R.layout.activity_question_multi_select);
      sKeys.put("layout/activity_question_select_0", com.draveno.main.R.layout.activity_question_select);
      sKeys.put("layout/common_view_title_0", com.draveno.main.R.layout.common_view_title);
      sKeys.put("layout/view_question_select_home_0", com.draveno.main.R.layout.view_question_select_home);
      sKeys.put("layout/view_question_select_home_item_0", com.draveno.main.R.layout.view_question_select_home_item);
      sKeys.put("layout/view_question_select_multi_item_0", com.draveno.main.R.layout.view_question_select_multi_item);
    }
  }
}
