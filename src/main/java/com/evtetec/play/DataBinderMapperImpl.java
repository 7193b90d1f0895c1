/*
 * Collects the data binding mappers of the modules this module depends on. Its own layout map is
 * empty, so it binds nothing itself and both getDataBinder overloads return null.
 * collectDependencies returns nineteen mappers, among them the platformauthcore and
 * platformauthfirebase mappers. Each of those lists further mappers of its own, so some modules,
 * such as platform.core, appear both here and in those nested lists.
 */
package com.evtetec.play;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * No layout is registered, so the lookups below always read 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);



  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 19 matches the nineteen mappers added below. A new module with bound layouts needs
    // its own line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // Each call creates fresh instances; none is cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.appmode.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.database.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.database.firestore.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.experience.api.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.experience.trivia.api.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.mapper.core.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.mapper.moshi.DataBinderMapperImpl());
    result.add(new com.evtetec.platform.realtime.logger.DataBinderMapperImpl());
    result.add(new com.evtetec.platformauthcore.DataBinderMapperImpl());
    result.add(new com.evtetec.platformauthfirebase.DataBinderMapperImpl());
    result.add(new com.evtetec.play.api.DataBinderMapperImpl());
    result.add(new com.evtetec.play.app.commons.DataBinderMapperImpl());
    result.add(new com.evtetec.play.commons.DataBinderMapperImpl());
    result.add(new com.evtetec.play.dcl.core.DataBinderMapperImpl());
    result.add(new com.evtetec.play.reference.legacy.DataBinderMapperImpl());
    result.add(new com.evtetec.play.ui.DataBinderMapperImpl());
    result.add(new com.evtetec.tohauth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // This is always false with the empty map, so a view without a tag still gets null rather than
    // the exception.
    if(layoutIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before the first view is touched.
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
    // No binding variable names exist here, so every id gives null.
    return null;
  }
}
