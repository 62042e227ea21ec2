/*
 * Maps layout ids to the binding classes that wrap them, for use by DataBindingUtil's inflate and
 * bind calls. The constructor registers a single AppMapper with the merged mapper. AppMapper's
 * switch then builds a new binding around the inflated root view of each listed layout. Unlisted
 * layouts, multi-root views and tag lookups yield null or 0, so DataBindingUtil finds no binding
 * for them.
 */
package androidx.databinding;

import android.view.View;

import com.branetro.learnenglishsentences.R;

/**
 * DataBindingUtil creates this class by name (the data binding compiler writes it for each app):
 * it maps each of the app's layout ids to the binding class written for that layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        // AppMapper is the only mapper added, so every layout lookup goes through its switch
        // below.
        addMapper(new AppMapper());
    }

    static class AppMapper extends DataBinderMapper {

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // Each case builds the binding whose constructor casts that layout's views to its
            // fields, so pairing a layout with another layout's class can make those casts fail.
            switch (layoutId) {
                // one case per layout: case R.layout.x: return new app.databinding.XBindingImpl(component, view);
                case R.layout.activity_home: return new app.databinding.HomeBindingImpl(component, view);
                case R.layout.category_item: return new app.databinding.CategoryItemBindingImpl(component, view);
                case R.layout.activity_main2: return new app.databinding.ActivityMain2BindingImpl(component, view);
                case R.layout.sentence: return new app.databinding.SentenceLearnBindingImpl(component, view);
                case R.layout.sentence_flash_card: return new app.databinding.SentenceRowBindingImpl(component, view);
                case R.layout.activity_sentences: return new app.databinding.CollectionsBindingImpl(component, view);
                case R.layout.activity_notes: return new app.databinding.CollectionsFragmentBinding(component, view);
                case R.layout.note: return new app.databinding.AnnotationItemBinding(component, view);
                case R.layout.word_annotation: return new app.databinding.WordAnnotationItemBinding(component, view);
                case R.layout.annotation: return new app.databinding.AnnotationBindingImpl(component, view);
                case R.layout.activity_premium: return new app.databinding.PremiumFragmentBinding(component, view);
                // Class names do not follow the layout names here (sku_details_row builds
                // PremiumActivityBinding), so look up a layout's binding class in this switch
                // rather than guessing it.
                case R.layout.sku_details_row: return new app.databinding.PremiumActivityBinding(component, view);
                case R.layout.dialog_premium: return new app.databinding.PremiumDialogBinding(component, view);
                case R.layout.dialog_watch_ad: return new app.databinding.WatchAdDialogBindingImpl(component, view);
                case R.layout.activity_stats: return new app.databinding.StatsFragmentBinding(component, view);
                case R.layout.activity_help: return new app.databinding.HelpBindingImpl(component, view);
                case R.layout.activity_about: return new app.databinding.ActivityAboutBinding(component, view);
                case R.layout.dialog_contact: return new app.databinding.ContactDialogBinding(component, view);
                case R.layout.activity_settings: return new app.databinding.CollectionsContentBindingImpl(component, view);
                case R.layout.font_item: return new app.databinding.FontItemBinding(component, view);
                // A layout not listed gets no binding, and DataBindingUtil treats it as a plain
                // layout.
                default:
                    return null;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // Layouts inflated as several root views, such as a merge root, get no binding.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            // Returning 0 means a layout is never resolved from a view's tag, so a binding can't
            // be found from the tag alone.
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            // No variable ids are given names.
            return null;
        }
    }
}
