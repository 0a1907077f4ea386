/*
 * Supplies the chat-kit image loader for the home screen: each request goes to Glide scoped to the
 * home activity, loading the path into the view and ignoring the extra data argument.
 */
package app.home.listener;

import android.widget.ImageView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.selvotra.mind.module.home.view.HomeActivity;

public class HomeImageLoader implements ImageLoader {
    public final HomeActivity activity;
    public HomeImageLoader(HomeActivity activity) {
        this.activity = activity;
    }

    public void loadImage(ImageView imageView,String imagePath,Object data) {
        com.selvotra.common.mvx.GlideApp.with(activity).load(imagePath).into(imageView);
    }
}
