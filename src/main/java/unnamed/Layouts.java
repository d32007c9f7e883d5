package unnamed;

import com.nature.cam.edit.R;

/** The layouts the square picture screen inflates. */
public final class Layouts {

    private Layouts() {
    }

    public static final int view_color_scroll = R.layout.view_color_scroll;
    public static final int activity_square_photo = R.layout.activity_square_photo;
}
