/*
 * Looks up the three views of one items_file_view row by id, once, at construction, and keeps them
 * in final fields for the list's rows. The binding has no variables and no observed fields, so
 * setVariable and onFieldChange return false and the binding steps do nothing.
 */
package com.cyvetro.viddownloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvetro.viddownloader.R;

/**
 * The binding that the data binding compiler generates for items_file_view: its views, no
 * variables.
 */
public class ItemsFileViewBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final ImageView ivPlay;
    public final RelativeLayout rlMain;

    public ItemsFileViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivImage = root.findViewById(R.id.iv_image);
        ivPlay = root.findViewById(R.id.iv_play);
        rlMain = root.findViewById(R.id.rl_main);
        // setRootTag stores this binding on the root view, so the data binding library can find it
        // from that view later.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
