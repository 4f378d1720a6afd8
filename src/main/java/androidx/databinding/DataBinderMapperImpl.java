package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data-binding compiler generates: it hands on to the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new nl.obrorex.eurail.DataBinderMapperImpl());
    }
}
