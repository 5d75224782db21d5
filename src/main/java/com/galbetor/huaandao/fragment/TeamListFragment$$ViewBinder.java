/*
 * Binds the fragment's list and no-data views by id on bind and clears both fields on unbind. A
 * view missing from the layout makes binding fail in the finder instead of leaving the field null.
 */
package com.galbetor.huaandao.fragment;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.XListView;

public class TeamListFragment$$ViewBinder<T extends TeamListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.xListView = null;
      target.view_nodata = null;

      this.target = null;
    }
  }
}
