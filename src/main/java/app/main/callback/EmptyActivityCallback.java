/*
 * Supplies a forward save callback that does nothing; the constructor ignores its activity
 * argument.
 */
package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;
import project.vertex.forward.task.ForwardConstants;

public class EmptyActivityCallback implements ForwardConstants.SaveCallback {

	public EmptyActivityCallback(MainActivity activity) {
	}

}
