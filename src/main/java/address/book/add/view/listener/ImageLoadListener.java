/*
 * Glide listener for the add-address-book screen. When an image is ready, it clears the activity's
 * descView text; on failure it adds nothing beyond returning false.
 */
package address.book.add.view.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvotra.user.module.address.book.add.view.AddressBookAddActivity;

public class ImageLoadListener implements RequestListener {
  private final AddressBookAddActivity activity;

  public ImageLoadListener(AddressBookAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
      boolean isFirstResource) {
    return false;//返回 false：该错误还可以往后传递，下一个 RequestListener 也能有机会处理。返回 true ：应用程序已处理此异常且不应通知其他侦听器
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target,
      DataSource dataSource, boolean isFirstResource) {
    activity.descView.setText("");
    // Returning false lets Glide go on and deliver the resource to the target, so the image is
    // still shown after the text is cleared.
    return false;
  }
}
