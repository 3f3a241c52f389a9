// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding build generates
// for the application: the app module's mapper, whose dependencies are added with it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.peltafen.iotplatform.DataBinderMapperImpl());
        addMapper(new c.i.databinding.AppDataBinderMapper());
    }
}
