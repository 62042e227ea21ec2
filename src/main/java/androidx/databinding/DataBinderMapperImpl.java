package androidx.databinding;

import android.view.View;

import com.branetro.learnenglishsentences.R;

/**
 * DataBindingUtil creates this class by name (the data binding compiler writes it for each app):
 * it maps each of the app's layout ids to the binding class written for that layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new AppMapper());
    }

    static class AppMapper extends DataBinderMapper {

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            switch (layoutId) {
                // one case per layout: case R.layout.x: return new app.databinding.XBindingImpl(component, view);
                default:
                    return null;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}
