// Stands in for Glide 4's TransitionOptions (glide 4.12.0): c is the transition factory.
package d.b.a;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

public abstract class i {
    public TransitionFactory c;

    public abstract TransitionOptions a();
}
