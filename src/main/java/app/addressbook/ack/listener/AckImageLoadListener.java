package app.addressbook.ack.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvotra.user.module.address.book.add.ack.view.AddressBookAddAckActivity;

/**
 * Glide request listener for an image on the acknowledgement screen: when the image loads it
 * clears avatarDescView's text, and when loading fails it leaves the text as it is.
 */
public class AckImageLoadListener implements RequestListener<Drawable> {

    public final AddressBookAddAckActivity activity;

    public AckImageLoadListener(AddressBookAddAckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e
            , Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }


    @Override
    public boolean onResourceReady(Drawable resource
            , Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.avatarDescView.setText("");
        // Returning false still lets Glide set the drawable on the target; true would tell Glide
        // this listener had handled it.
        return false;
    }
}
