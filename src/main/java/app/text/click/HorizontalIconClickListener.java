package app.text.click;

import android.view.View;

import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;

public class HorizontalIconClickListener implements View.OnClickListener {

    //水平布局的icon文字view
    public final AwesomeHorizontalIconTextView view;
    //item位置
    public final int position;
    //回调
    public final Callback callback;

    public HorizontalIconClickListener(AwesomeHorizontalIconTextView view, int position, Callback callback){
        this.view=view;
        this.position=position;
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        // The tag is set before the callback because the callback only receives the root layout
        // and reads the item position from its tag.
        view.rootLayout.setTag(position);

        callback.onRootClick(view.rootLayout);

    }

    /**
     * Told of a tap on the row's root layout, which carries the item position as its tag.
     */
    public interface Callback {
        void onRootClick(View root);
    }
}
