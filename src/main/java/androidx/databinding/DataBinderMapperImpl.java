package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data-binding compiler makes it per app): it
 * merges the app module's mapper and, through its dependencies, those of the modules it lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evtetec.play.DataBinderMapperImpl());
        addMapper(new com.evtetec.play.activities.DataBinderMapperImpl());
    }
}
