/*
 * Maps the nine layouts of this module to their generated binding classes. The static block
 * registers each R.layout id against a local number from 1 to 9. getDataBinder looks the id up,
 * requires the root view's tag to be exactly that layout's "layout/<name>_0" string, and builds
 * the matching binding. getLayoutId works the other way, turning such a tag back into an R.layout
 * id through reflection. collectDependencies hands over twelve other mappers.
 */
package com.evtetec.play.activities;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DateSelectorDayBinding;
import app.databinding.DateSelectorYearBinding;
import app.databinding.DetailBinding;
import app.databinding.GraphBinding;
import app.databinding.HeroSectionBinding;
import app.databinding.LandDetailBinding;
import app.databinding.LandInfoBinding;
import app.databinding.PermissionItemBinding;
import app.databinding.RadialChartBinding;
import text.StringConcatenator;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and the
     * code reads 0 as not registered. A new layout needs an unused number, a put in the static
     * block and a case in the switch.
     */
    private static final int LAYOUT_DATESELECTORDAY = 1;

    private static final int LAYOUT_DATESELECTORYEAR = 2;

    private static final int LAYOUT_DETAILSLISTITEM = 3;

    private static final int LAYOUT_HEROSECTION = 4;

    private static final int LAYOUT_LANDINFO = 5;

    private static final int LAYOUT_PERMISSIONITEM = 6;

    private static final int LAYOUT_RADIALCHART = 7;

    private static final int LAYOUT_SINGLELINEGRAPH = 8;

    private static final int LAYOUT_WORLDOVERVIEW = 9;

    private static final SparseIntArray layoutIds;

    static {
        // There are nine entries, one per constant above. The keys are resource ids, and the
        // values are the local numbers.
        layoutIds = new SparseIntArray(9);
        layoutIds.put(R.layout.date_selector_day, LAYOUT_DATESELECTORDAY);
        layoutIds.put(R.layout.date_selector_year, LAYOUT_DATESELECTORYEAR);
        layoutIds.put(R.layout.details_list_item, LAYOUT_DETAILSLISTITEM);
        layoutIds.put(R.layout.hero_section, LAYOUT_HEROSECTION);
        layoutIds.put(R.layout.land_info, LAYOUT_LANDINFO);
        layoutIds.put(R.layout.permission_item, LAYOUT_PERMISSIONITEM);
        layoutIds.put(R.layout.radial_chart, LAYOUT_RADIALCHART);
        layoutIds.put(R.layout.single_line_graph, LAYOUT_SINGLELINEGRAPH);
        layoutIds.put(R.layout.world_overview, LAYOUT_WORLDOVERVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.evtetec.platform.core.DataBinderMapperImpl());
        result.add(new com.evtetec.platform.database.core.DataBinderMapperImpl());
        result.add(new com.evtetec.platform.database.firestore.DataBinderMapperImpl());
        result.add(new com.evtetec.platform.mapper.core.DataBinderMapperImpl());
        result.add(new com.evtetec.platform.mapper.moshi.DataBinderMapperImpl());
        result.add(new com.evtetec.platform.realtime.logger.DataBinderMapperImpl());
        result.add(new com.evtetec.platformauthcore.DataBinderMapperImpl());
        result.add(new com.evtetec.play.api.DataBinderMapperImpl());
        result.add(new com.evtetec.play.app.commons.DataBinderMapperImpl());
        result.add(new com.evtetec.play.commons.DataBinderMapperImpl());
        result.add(new com.evtetec.play.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that is not registered here misses, gives 0, and drops through to the final return
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once and reused both for the null check and for every comparison
            // below.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DATESELECTORDAY: {
                    // Only an exact match passes. For example, a tag of
                    // "layout/date_selector_day_1", or any tag that is not an equal String, fails
                    // equals and reaches the throw.
                    if ("layout/date_selector_day_0".equals(tag)) {
                        return new DateSelectorDayBinding(bindingComponent, view);
                    }
                    // The received tag is put into the message, so a wrong tag shows up in the
                    // exception text.
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for date_selector_day is invalid. Received: ", tag));
                }
                case  LAYOUT_DATESELECTORYEAR: {
                    if ("layout/date_selector_year_0".equals(tag)) {
                        return new DateSelectorYearBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for date_selector_year is invalid. Received: ", tag));
                }
                case  LAYOUT_DETAILSLISTITEM: {
                    if ("layout/details_list_item_0".equals(tag)) {
                        // The binding class name does not follow the layout name:
                        // details_list_item is bound by LandDetailBinding.
                        return new LandDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for details_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_HEROSECTION: {
                    if ("layout/hero_section_0".equals(tag)) {
                        return new HeroSectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for hero_section is invalid. Received: ", tag));
                }
                case  LAYOUT_LANDINFO: {
                    if ("layout/land_info_0".equals(tag)) {
                        return new LandInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for land_info is invalid. Received: ", tag));
                }
                case  LAYOUT_PERMISSIONITEM: {
                    if ("layout/permission_item_0".equals(tag)) {
                        return new PermissionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for permission_item is invalid. Received: ", tag));
                }
                case  LAYOUT_RADIALCHART: {
                    if ("layout/radial_chart_0".equals(tag)) {
                        return new RadialChartBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for radial_chart is invalid. Received: ", tag));
                }
                case  LAYOUT_SINGLELINEGRAPH: {
                    if ("layout/single_line_graph_0".equals(tag)) {
                        // single_line_graph is bound by GraphBinding, not by a class named after
                        // the layout.
                        return new GraphBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for single_line_graph is invalid. Received: ", tag));
                }
                case  LAYOUT_WORLDOVERVIEW: {
                    if ("layout/world_overview_0".equals(tag)) {
                        // world_overview is bound by DetailBinding; here too the class name does
                        // not follow the layout name.
                        return new DetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringConcatenator.concat("The tag for world_overview is invalid. Received: ", tag));
                }
            }
        }
        // This line is reached only for ids not in layoutIds, since every registered local number
        // has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // This overload builds no binding for any layout. For a registered layout it only requires
        // a tag on views[0], then returns null just as in the unregistered case.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // The tag of a layout of the nine above gives its R.layout id; any other tag gives 0.
    @Override
    public int getLayoutId(String tag) {
        // Only tags of the form "layout/<name>_0" can match. A null tag, another prefix or another
        // suffix gives 0 without any reflection.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) drops the seven-character "layout/" prefix and the "_0"
            // suffix, so "layout/hero_section_0" becomes "hero_section". That name's static
            // R.layout field is then read with getInt(null).
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // An R.layout field that exists but is not one of the nine registered layouts still
            // yields 0.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    // The bindings here declare no variable names.
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

}
