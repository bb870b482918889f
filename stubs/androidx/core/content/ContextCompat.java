// Stand-in for androidx.core's ContextCompat, which Maven Central does not serve: only the member
// that the game calls, handed on to the Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
