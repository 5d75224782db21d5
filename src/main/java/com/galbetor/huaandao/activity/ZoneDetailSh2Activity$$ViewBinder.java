/*
 * Butter Knife binder for ZoneDetailSh2Activity that fills each of the activity's view fields with
 * the view found under the matching id in a source, then clears them again on request. bind
 * creates an InnerUnbinder, and that constructor does every lookup. The activity and the returned
 * unbinder share the target reference until unbind nulls every field and drops the target. Calls
 * must come in the order bind, then unbind once.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mygridview;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The bound T may be ZoneDetailSh2Activity or any subclass, since every assignment goes through
 * T's inherited package-visible fields.
 */
public class ZoneDetailSh2Activity$$ViewBinder<T extends ZoneDetailSh2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the constructor, so an Unbinder is returned only after every field
    // below has been assigned; a failed lookup throws out of bind instead.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a non-null target field means the bindings are
   * live.
   */
  protected static class InnerUnbinder<T extends ZoneDetailSh2Activity> implements Unbinder {
    /**
     * Reset to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each call finds the id in source, checks the view is of the given class, and assigns it;
      // the quoted text names the field in the exception if the id is missing or the type differs.
      // The first failure stops the sequence and leaves the fields assigned before it set.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // Mygridview is the app's own grid class, so the layout must declare img_grid, gvImage,
      // gvImage1 and img_grid11 with that class or the type check fails.
      target.img_grid = finder.findRequiredViewAsType(source, R.id.img_grid, "field 'img_grid'", Mygridview.class);
      target.et_pinglun = finder.findRequiredViewAsType(source, R.id.et_pinglun, "field 'et_pinglun'", EditText.class);
      target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      // img_logo and img_logo11 must be RoundedImageView instances in the layout, not plain
      // ImageViews.
      target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", RoundedImageView.class);
      target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
      target.tv_statu = finder.findRequiredViewAsType(source, R.id.tv_statu, "field 'tv_statu'", TextView.class);
      target.tv_like = finder.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.ll_files = finder.findRequiredViewAsType(source, R.id.ll_files, "field 'll_files'", LinearLayout.class);
      target.tv_gongshi = finder.findRequiredViewAsType(source, R.id.tv_gongshi, "field 'tv_gongshi'", TextView.class);
      target.tv_pinglun = finder.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
      target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", Mygridview.class);
      target.img_up = finder.findRequiredViewAsType(source, R.id.img_up, "field 'img_up'", ImageView.class);
      target.tv_create = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.ll_pinglun = finder.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
      target.tv_like1 = finder.findRequiredViewAsType(source, R.id.tv_like1, "field 'tv_like1'", TextView.class);
      target.img_del = finder.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", ImageView.class);
      target.ll_del = finder.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
      target.tv_add = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
      target.tv_edit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
      target.tv_del = finder.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
      target.ll_add = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
      target.tv_name1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
      target.gvImage1 = finder.findRequiredViewAsType(source, R.id.gvImage1, "field 'gvImage1'", Mygridview.class);
      target.ll_files1 = finder.findRequiredViewAsType(source, R.id.ll_files1, "field 'll_files1'", LinearLayout.class);
      target.tv_send1 = finder.findRequiredViewAsType(source, R.id.tv_send1, "field 'tv_send1'", TextView.class);
      target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
      target.tv_jujue = finder.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tv_jujue'", TextView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.et_yijian = finder.findRequiredViewAsType(source, R.id.et_yijian, "field 'et_yijian'", EditText.class);
      target.img_logo11 = finder.findRequiredViewAsType(source, R.id.img_logo11, "field 'img_logo11'", RoundedImageView.class);
      target.tv_name11 = finder.findRequiredViewAsType(source, R.id.tv_name11, "field 'tv_name11'", TextView.class);
      target.tv_statu11 = finder.findRequiredViewAsType(source, R.id.tv_statu11, "field 'tv_statu11'", TextView.class);
      target.tv_create11 = finder.findRequiredViewAsType(source, R.id.tv_create11, "field 'tv_create11'", TextView.class);
      target.tv_num11 = finder.findRequiredViewAsType(source, R.id.tv_num11, "field 'tv_num11'", TextView.class);
      target.tv_content11 = finder.findRequiredViewAsType(source, R.id.tv_content11, "field 'tv_content11'", TextView.class);
      target.img_grid11 = finder.findRequiredViewAsType(source, R.id.img_grid11, "field 'img_grid11'", Mygridview.class);
      target.ll_files11 = finder.findRequiredViewAsType(source, R.id.ll_files11, "field 'll_files11'", LinearLayout.class);
      target.tv_address11 = finder.findRequiredViewAsType(source, R.id.tv_address11, "field 'tv_address11'", TextView.class);
      target.tv_time11 = finder.findRequiredViewAsType(source, R.id.tv_time11, "field 'tv_time11'", TextView.class);
      target.tv_gongshi11 = finder.findRequiredViewAsType(source, R.id.tv_gongshi11, "field 'tv_gongshi11'", TextView.class);
      target.tv_liyou = finder.findRequiredViewAsType(source, R.id.tv_liyou, "field 'tv_liyou'", TextView.class);
      // Bound by the bare id liyou, a different view from tv_liyou above.
      target.liyou = finder.findRequiredViewAsType(source, R.id.liyou, "field 'liyou'", TextView.class);
      target.rl1 = finder.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
      target.tv_line = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local so the null check and all the clearing below work on one
      // reference.
      T target = this.target;
      // A second unbind throws here instead of writing to a target that has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the view tree be collected while the activity object may still be
      // referenced; activity code that runs after unbind sees null in every one of these fields.
      target.ll_back = null;
      target.tv_title = null;
      target.img_grid = null;
      target.et_pinglun = null;
      target.tv_send = null;
      target.tv_name = null;
      target.tv_content = null;
      target.img_logo = null;
      target.tv_num = null;
      target.tv_statu = null;
      target.tv_like = null;
      target.tv_time = null;
      target.ll_files = null;
      target.tv_gongshi = null;
      target.tv_pinglun = null;
      target.gvImage = null;
      target.img_up = null;
      target.tv_create = null;
      target.tv_address = null;
      target.ll_pinglun = null;
      target.tv_like1 = null;
      target.img_del = null;
      target.ll_del = null;
      target.tv_add = null;
      target.tv_edit = null;
      target.tv_del = null;
      target.ll_add = null;
      target.tv_name1 = null;
      target.gvImage1 = null;
      target.ll_files1 = null;
      target.tv_send1 = null;
      target.tv_desc = null;
      target.tv_jujue = null;
      target.tv_submit = null;
      target.et_yijian = null;
      target.img_logo11 = null;
      target.tv_name11 = null;
      target.tv_statu11 = null;
      target.tv_create11 = null;
      target.tv_num11 = null;
      target.tv_content11 = null;
      target.img_grid11 = null;
      target.ll_files11 = null;
      target.tv_address11 = null;
      target.tv_time11 = null;
      target.tv_gongshi11 = null;
      target.tv_liyou = null;
      target.liyou = null;
      target.rl1 = null;
      target.tv_line = null;

      // Dropping the target is what makes the check above trip on a repeated call.
      this.target = null;
    }
  }
}
