// Stand-in for RichText (com.zzhoujay.richtext): called when an image in the text is long-pressed.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageLongClickListener {
    boolean imageLongClicked(List<String> imageUrls, int position);
}
