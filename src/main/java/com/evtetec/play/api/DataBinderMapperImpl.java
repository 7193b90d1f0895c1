/*
 * Supplies the data binding mapper for this module, which registers no layouts. Its map is empty,
 * so both getDataBinder overloads return null, getLayoutId gives 0 and convertBrIdToString gives
 * null. collectDependencies lists seven other mappers, including the platformauthcore mapper.
 */
package com.evtetec.play.api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This map is left empty, so get yields 0 for every layout id.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);



  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The firestore and reference.legacy mappers appear here. The play module's own list includes
    // this mapper in turn.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.database.firestore.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.realtime.logger.DataBinderMapperImpl());
    result.add(new com.evtetec.platformauthcore.DataBinderMapperImpl());
    result.add(new com.evtetec.play.commons.DataBinderMapperImpl());
    result.add(new com.evtetec.play.reference.legacy.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // This is never true with the empty map, so null is returned whatever the view's tag.
    if(layoutIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This guards views[0] against a null or empty array; the result is null either way.
    if(views == null || views.length == 0) {
            return null;
        }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
  }

  // No layout tags or binding variables are declared here, so none is known.
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
