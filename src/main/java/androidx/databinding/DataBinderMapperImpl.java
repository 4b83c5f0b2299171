package androidx.databinding;

import android.view.View;

import com.cyvetro.viddownloader.R;
import com.cyvetro.viddownloader.databinding.ItemsFileViewBinding;

/**
 * The mapper that the data binding compiler generates for the app's bound layouts (there is no
 * Android Gradle plugin in this build): DataBindingUtil creates it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.items_file_view ? new ItemsFileViewBinding(component, view) : null;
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
