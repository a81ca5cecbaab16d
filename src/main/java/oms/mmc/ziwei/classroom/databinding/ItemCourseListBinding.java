/*
 * Abstract data-binding class for the item_course_list layout. It holds one bindable CourseEntity
 * and provides static factories that either inflate that layout or wrap a view that is already
 * inflated. Every factory delegates to ViewDataBinding with a binding component, and the overloads
 * without a component pass DataBindingUtil's default. Subclasses implement setEntity so that
 * storing the entity also schedules a rebind, while getEntity only returns the value last stored,
 * which may be null.
 */
package oms.mmc.ziwei.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oms.mmc.ziwei.classroom.R;
import oms.mmc.ziwei.course.entity.CourseEntity;

public abstract class ItemCourseListBinding extends ViewDataBinding {
    /**
     * Holds the value that subclasses read when binding; it is written only through setEntity in a
     * subclass.
     */
    @Bindable
    protected CourseEntity entity;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks, and it is passed
     * unchanged to ViewDataBinding.
     */
    protected ItemCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEntity(@Nullable CourseEntity entity);

    @Nullable
    public CourseEntity getEntity() {
        return entity;
    }

    @NonNull
    public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_course_list and returns its binding. The cast
        // holds only if that layout maps to a subclass of this type.
        return (ItemCourseListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_course_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so no layout params from a
        // parent are applied to the root.
        return (ItemCourseListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_course_list, null, false, component);
    }

    public static ItemCourseListBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCourseListBinding bind(@NonNull View root, @Nullable Object component) {
        // Binds to a view that is already inflated instead of inflating one, so root must be the
        // top view of item_course_list.
        return (ItemCourseListBinding) ViewDataBinding.bind(component, root, R.layout.item_course_list);
    }

}
