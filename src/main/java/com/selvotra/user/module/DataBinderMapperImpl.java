/*
 * Data binding mapper for a module with no layouts of its own. The tag table and layout map are
 * empty, so both getDataBinder overloads only run the tag check and return null, and getLayoutId
 * returns 0 for every tag. BR id 0 is the only one named, as "_all". collectDependencies supplies
 * three other mappers for the data binding runtime to consult.
 */
package com.selvotra.user.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns the default 0 for any layoutId and neither tag check below ever throws.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  
  public static class LayoutIds  {
    public static final HashMap<String,Integer> layoutIdMap = new HashMap<>(0);
  }

  public static class BrNames  {
    /**
     * Initial capacity 1 matches the single entry added in the static block.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<>(1);
    static {
      brIdNames.put(0,"_all");
    }
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    
    int result = tagRequiredIds.get(layoutId);
    if(result > 0) {
      // check if tag required
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    
    // A null or empty array returns early, before views[0] is read.
    if(views == null || views.length == 0) {
    	return null;
    }
    
    int result = tagRequiredIds.get(layoutId);
    if(result > 0) {
      // check if tag required
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    
    if(tag == null) {
      return 0;
    }
    
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    // Returning a null Integer here would throw on unboxing, so a missing tag becomes 0.
    return tmpVal == null?0:tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for unknown ids, so only id 0 gives a name.
    return BrNames.brIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.selvotra.common.mvx.DataBinderMapperImpl());
    return result;
  }
  
}
